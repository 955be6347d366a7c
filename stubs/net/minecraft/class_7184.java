// Stand-in for Minecraft's animation definition (intermediary class_7184) and its builder (class_7185).
// Minecraft is the host program and is not rebuilt here: this holds what a builder is handed, nothing more.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public record class_7184(float length, boolean looping, Map<String, List<class_7179>> boneAnimations) {
    public static class class_7185 {
        private final float length;
        private boolean looping;
        private final Map<String, List<class_7179>> boneAnimations = new LinkedHashMap<>();

        private class_7185(float length) {
            this.length = length;
        }

        public static class_7185 method_41818(float length) {
            return new class_7185(length);
        }

        public class_7185 method_41817() {
            looping = true;
            return this;
        }

        public class_7185 method_41820(String bone, class_7179 channel) {
            boneAnimations.computeIfAbsent(bone, k -> new ArrayList<>()).add(channel);
            return this;
        }

        public class_7184 method_41821() {
            return new class_7184(length, looping, boneAnimations);
        }
    }
}
