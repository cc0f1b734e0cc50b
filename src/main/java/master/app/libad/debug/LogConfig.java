/*
 * A global flag that the library's init, start and run methods check before each Log.d.
 */
package master.app.libad.debug;

public class LogConfig {
    /**
     * The ad library logs only when this is true. SuperJumpApplication sets it from its test flag.
     */
    public static boolean testMode = false;
}
