// Stand-in for Minecraft's animation channel (intermediary class_7179): a target and its keyframes,
// with the interpolation (class_7180, class_7181) and target (class_7183) constants that callers name.
// Minecraft is the host program and is not rebuilt here: nothing is interpolated.
package net.minecraft;

import java.util.List;

/**
 * Minecraft's channel holds a keyframe array; this stub holds a List.
 */
public record class_7179(class_7179.class_7183 target, List<class_7186> keyframes) {
    public class_7179(class_7183 target, class_7186... keyframes) {
        this(target, List.of(keyframes));
    }

    public interface class_7180 {
    }

    public enum class_7181 implements class_7180 {
        field_37884("linear"),
        field_37885("catmullrom");

        private final String name;

        class_7181(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum class_7183 {
        field_37886("position"),
        field_37887("rotation"),
        field_37888("scale");

        private final String name;

        class_7183(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
