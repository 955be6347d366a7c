// Stand-in for Minecraft's keyframe vector helpers (intermediary class_7187).
// Minecraft is the host program and is not rebuilt here: each vector keeps the three numbers as given.
package net.minecraft;

import org.joml.Vector3f;

/**
 * Minecraft's helpers change the numbers; these keep them unchanged.
 */
public final class class_7187 {
    public static Vector3f method_41823(float x, float y, float z) {
        return new Vector3f(x, y, z);
    }

    public static Vector3f method_41829(float x, float y, float z) {
        return new Vector3f(x, y, z);
    }

    public static Vector3f method_41822(float x, float y, float z) {
        return new Vector3f(x, y, z);
    }
}
