/*
 * Loads the native library jnilib and exposes its string lookup by key.
 */
package net.au.jn.jumpjump.manager;

public class JniUtils {
    static {
        System.loadLibrary("jnilib");
    }

    public static native String readID(String call);
}
