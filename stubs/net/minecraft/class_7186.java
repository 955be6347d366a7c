// Stand-in for Minecraft's animation keyframe (intermediary class_7186): time, vector and interpolation.
// Minecraft is the host program and is not rebuilt here.
package net.minecraft;

import org.joml.Vector3f;

public record class_7186(float comp_600, Vector3f vector, class_7179.class_7180 interpolation) {
}
