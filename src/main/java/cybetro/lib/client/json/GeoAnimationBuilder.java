/*
 * Turns an animation description, read into the nested public-field classes here (the
 * SerializedName annotations are Gson's), into a class_7184 through the builder that
 * class_7184.class_7185.method_41818 returns. build looks up one named animation and sets its
 * length and looping. It then walks each bone and turns the bone's rotation, position and scale
 * entries into sorted arrays of class_7186 keyframes, with one channel per property. Each property
 * may be written as a map from time strings to frames or as a bare list, and scale may also be a
 * bare number; parseInterpolation picks the interpolation for each frame. build only reads the
 * parsed objects and keeps no state between calls.
 */
package cybetro.lib.client.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;
import net.minecraft.class_7187;

public class GeoAnimationBuilder {
    /**
     * Root of the parsed document: animations maps each animation id to its definition, and each
     * call to build reads exactly one of them.
     */
    public static class GeometryAnimation {
        public Map<String, Animation> animations;

        public static class Animation {
            public boolean loop;

            @SerializedName("animation_length")
            public float animationLength;

            /**
             * Keyed by bone name, which becomes the name each channel is registered under; when
             * null, build returns an animation with no channels.
             */
            public Map<String, BoneAnimation> bones;
        }

        public static class BoneAnimation {
            /**
             * Declared as Object so that whatever the JSON reader produced (a map, a list or a
             * number) is kept and sorted out by runtime type in build; null means the bone has no
             * channel of that kind.
             */
            public Object rotation;
            public Object position;
            public Object scale;
        }

        public static class Key {
            public float[] post;

            @SerializedName("lerp_mode")
            public String lerpMode;
        }
    }

    /**
     * animationId must be a key of geoAnim.animations; otherwise get returns null and reading
     * animationLength throws NullPointerException. Every keyframe vector needs at least three
     * numbers, because only indices 0 to 2 are read and a shorter list throws
     * ArrayIndexOutOfBoundsException; extra values are ignored.
     */
    public static class_7184 build(GeometryAnimation geoAnim, String animationId) {
        GeometryAnimation.Animation animation = geoAnim.animations.get(animationId);
        class_7184.class_7185 builder = class_7184.class_7185.method_41818(animation.animationLength);

        // The looping flag is set on the builder only when loop is true; false simply leaves the
        // builder as created.
        if (animation.loop) {
            builder.method_41817();
        }

        if (animation.bones != null) {
            for (Map.Entry<String, GeometryAnimation.BoneAnimation> boneEntry : animation.bones.entrySet()) {
                String boneName = boneEntry.getKey();
                GeometryAnimation.BoneAnimation boneAnim = boneEntry.getValue();

                // Rotation
                if (boneAnim.rotation != null) {
                    List<class_7186> frames = new ArrayList<>();
                    // Map form: each key is a time written as a string, so "0.5" parses to 0.5f,
                    // and a non-numeric key makes parseFloat throw NumberFormatException. Each
                    // value is either an object with post and an optional lerp_mode, or a bare
                    // list.
                    if (boneAnim.rotation instanceof Map<?, ?> map) {
                        for (Map.Entry<?, ?> entry : map.entrySet()) {
                            float time = Float.parseFloat(entry.getKey().toString());
                            Object value = entry.getValue();
                            float[] post;
                            String lerpMode = null;
                            if (value instanceof Map<?, ?> valMap) {
                                Object postObj = valMap.get("post");
                                if (postObj instanceof List<?> postList) {
                                    post = new float[postList.size()];
                                    for (int i = 0; i < postList.size(); i++) {
                                        post[i] = ((Number) postList.get(i)).floatValue();
                                    }
                                } else {
                                    // An object without a post list falls back to zero rotation,
                                    // {0, 0, 0}.
                                    post = new float[]{0, 0, 0};
                                }
                                Object lerpObj = valMap.get("lerp_mode");
                                // Any lerp_mode value is taken through toString; when it is
                                // absent, null is passed on and parseInterpolation treats it like
                                // any other non-catmullrom mode.
                                lerpMode = lerpObj != null ? lerpObj.toString() : null;
                            } else if (value instanceof List<?> postList) {
                                post = new float[postList.size()];
                                for (int i = 0; i < postList.size(); i++) {
                                    post[i] = ((Number) postList.get(i)).floatValue();
                                }
                            } else {
                                // A value that is neither an object nor a list, such as a bare
                                // number, also becomes {0, 0, 0} for rotation.
                                post = new float[]{0, 0, 0};
                            }
                            class_7179.class_7180 lerp = parseInterpolation(lerpMode);
                            frames.add(new class_7186(time, class_7187.method_41829(post[0], post[1], post[2]), lerp));
                        }
                    } else if (boneAnim.rotation instanceof List<?> list) {
                        float[] post = new float[list.size()];
                        for (int i = 0; i < list.size(); i++) post[i] = ((Number) list.get(i)).floatValue();
                        frames.add(new class_7186(0, class_7187.method_41829(post[0], post[1], post[2]), class_7179.class_7181.field_37884));
                    }
                    // Orders the frames by comp_600 before they become an array, so the result
                    // does not depend on the order in which the map entries were iterated.
                    frames.sort(Comparator.comparing(kf -> kf.comp_600()));
                    class_7186[] rotationFrames = frames.toArray(new class_7186[0]);
                    // If rotation held neither a map nor a list (a string, say), or the map was
                    // empty, there are no frames and no channel is added for this bone.
                    if (rotationFrames.length > 0) {
                        // field_37887 marks this channel as rotation; the position and scale
                        // blocks below use field_37886 and field_37888.
                        builder.method_41820(boneName, new class_7179(class_7179.class_7183.field_37887, rotationFrames));
                    }
                }

                // Position
                if (boneAnim.position != null) {
                    // Parsed exactly like rotation, with zero defaults, except that each vector is
                    // built with method_41823 instead of method_41829.
                    List<class_7186> frames = new ArrayList<>();
                    if (boneAnim.position instanceof Map<?, ?> map) {
                        for (Map.Entry<?, ?> entry : map.entrySet()) {
                            float time = Float.parseFloat(entry.getKey().toString());
                            Object value = entry.getValue();
                            float[] post;
                            String lerpMode = null;
                            if (value instanceof Map<?, ?> valMap) {
                                Object postObj = valMap.get("post");
                                if (postObj instanceof List<?> postList) {
                                    post = new float[postList.size()];
                                    for (int i = 0; i < postList.size(); i++) {
                                        post[i] = ((Number) postList.get(i)).floatValue();
                                    }
                                } else {
                                    post = new float[]{0, 0, 0};
                                }
                                Object lerpObj = valMap.get("lerp_mode");
                                lerpMode = lerpObj != null ? lerpObj.toString() : null;
                            } else if (value instanceof List<?> postList) {
                                post = new float[postList.size()];
                                for (int i = 0; i < postList.size(); i++) {
                                    post[i] = ((Number) postList.get(i)).floatValue();
                                }
                            } else {
                                post = new float[]{0, 0, 0};
                            }
                            class_7179.class_7180 lerp = parseInterpolation(lerpMode);
                            frames.add(new class_7186(time, class_7187.method_41823(post[0], post[1], post[2]), lerp));
                        }
                    } else if (boneAnim.position instanceof List<?> list) {
                        float[] post = new float[list.size()];
                        for (int i = 0; i < list.size(); i++) post[i] = ((Number) list.get(i)).floatValue();
                        frames.add(new class_7186(0, class_7187.method_41823(post[0], post[1], post[2]), class_7179.class_7181.field_37884));
                    }
                    frames.sort(Comparator.comparing(kf -> kf.comp_600()));
                    class_7186[] positionFrames = frames.toArray(new class_7186[0]);
                    if (positionFrames.length > 0) {
                        builder.method_41820(boneName, new class_7179(class_7179.class_7183.field_37886, positionFrames));
                    }
                }

                // Scale
                if (boneAnim.scale != null) {
                    // Differs from position in two ways: a missing or unreadable value defaults to
                    // {1, 1, 1} instead of zeros, and a single number stands for all three axes,
                    // so post 2 becomes {2, 2, 2}.
                    List<class_7186> frames = new ArrayList<>();
                    if (boneAnim.scale instanceof Map<?, ?> map) {
                        for (Map.Entry<?, ?> entry : map.entrySet()) {
                            float time = Float.parseFloat(entry.getKey().toString());
                            Object value = entry.getValue();
                            float[] post;
                            String lerpMode = null;
                            if (value instanceof Map<?, ?> valMap) {
                                Object postObj = valMap.get("post");
                                if (postObj instanceof List<?> postList) {
                                    post = new float[postList.size()];
                                    for (int i = 0; i < postList.size(); i++) {
                                        post[i] = ((Number) postList.get(i)).floatValue();
                                    }
                                } else if (postObj instanceof Number number) {
                                    // A numeric post inside a frame object is spread over all
                                    // three axes, the same as a bare numeric frame value.
                                    post = new float[]{number.floatValue(), number.floatValue(), number.floatValue()};
                                } else {
                                    post = new float[]{1, 1, 1};
                                }
                                Object lerpObj = valMap.get("lerp_mode");
                                lerpMode = lerpObj != null ? lerpObj.toString() : null;
                            } else if (value instanceof List<?> postList) {
                                post = new float[postList.size()];
                                for (int i = 0; i < postList.size(); i++) {
                                    post[i] = ((Number) postList.get(i)).floatValue();
                                }
                            } else if (value instanceof Number number) {
                                post = new float[]{number.floatValue(), number.floatValue(), number.floatValue()};
                            } else {
                                post = new float[]{1, 1, 1};
                            }
                            class_7179.class_7180 lerp = parseInterpolation(lerpMode);
                            frames.add(new class_7186(time, class_7187.method_41822(post[0], post[1], post[2]), lerp));
                        }
                    } else if (boneAnim.scale instanceof List<?> list) {
                        float[] post = new float[list.size()];
                        for (int i = 0; i < list.size(); i++) post[i] = ((Number) list.get(i)).floatValue();
                        frames.add(new class_7186(0, class_7187.method_41822(post[0], post[1], post[2]), class_7179.class_7181.field_37884));
                    } else if (boneAnim.scale instanceof Number number) {
                        // A bare number as the whole scale, e.g. 1.5, gives one uniform frame
                        // {1.5, 1.5, 1.5} at time 0 with field_37884.
                        frames.add(new class_7186(0, class_7187.method_41822(number.floatValue(), number.floatValue(), number.floatValue()), class_7179.class_7181.field_37884));
                    }
                    frames.sort(Comparator.comparing(kf -> kf.comp_600()));
                    class_7186[] scaleFrames = frames.toArray(new class_7186[0]);
                    if (scaleFrames.length > 0) {
                        builder.method_41820(boneName, new class_7179(class_7179.class_7183.field_37888, scaleFrames));
                    }
                }
            }
        }
        // Finishes the builder after all bones are processed; channels were added in the bones
        // map's iteration order, and for each bone in the order rotation, position, scale.
        return builder.method_41821();
    }

    /**
     * Only "catmullrom", matched without regard to case, selects field_37885. Null, "linear" or
     * any other text falls back to field_37884, so an unknown mode never fails: "CatmullRom" gives
     * field_37885 and "step" gives field_37884.
     */
    private static class_7179.class_7180 parseInterpolation(String lerpMode) {
        if (lerpMode == null) return class_7179.class_7181.field_37884;
        if (lerpMode.equalsIgnoreCase("catmullrom")) return class_7179.class_7181.field_37885;
        return class_7179.class_7181.field_37884;
    }
}
