/*
 * Holds a static app id and unit ids, both null until something assigns them.
 */
package master.app.libad.config;

public class MopubConfig {
    public static String appId;
    public static String[] unitIds;
}
