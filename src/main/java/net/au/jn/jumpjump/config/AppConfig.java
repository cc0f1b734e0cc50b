/*
 * Process-wide static switches that other classes read directly.
 */
package net.au.jn.jumpjump.config;

public class AppConfig {
    public static boolean testMode = false;
    public static int sessionLimit = 1;
}
