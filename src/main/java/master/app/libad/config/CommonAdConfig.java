/*
 * Holds static string settings shared by the ad library; every field starts as null and keeps
 * whatever a caller assigns.
 */
package master.app.libad.config;

public class CommonAdConfig {
    public static String appId;
    public static String admobClickToken;
    public static String admobShowToken;
    public static String test123Token;
    public static String appSecretId;
    public static String secretInfo1;
    public static String secretInfo2;
    public static String secretInfo3;
    public static String secretInfo4;
}
