/*
 * Holds a static app id and unit ids; AdManager parses each unit id as a DU placement id.
 */
package master.app.libad.config;

public class DapConfig {
    public static String appId;
    public static String[] unitIds;
}
