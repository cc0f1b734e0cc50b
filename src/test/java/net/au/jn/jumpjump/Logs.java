/*
 * Counts the log lines Robolectric's ShadowLog captured under an exact tag whose message contains
 * the text anywhere, so "times=1" also matches "times=10"; has() is a count above zero, and lines
 * from before the last ShadowLog.clear() are not seen.
 */
package net.au.jn.jumpjump;

import org.robolectric.shadows.ShadowLog;

/**
 * Reads what the app and its stand-ins logged in this test.
 */
public class Logs {
    public static int count(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    public static boolean has(String tag, String text) {
        return count(tag, text) > 0;
    }
}
