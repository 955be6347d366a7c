/*
 * Returns the fixed platform target string "fabric" from a single static method.
 */
package architectury_inject_vzling_common_4fef7184f75542dda0ebe72c67e14d0f_076378c7fdfa99de4a63975d9d44bdada609c1809b9a0f9de0fe25290d452d30vzling075devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
