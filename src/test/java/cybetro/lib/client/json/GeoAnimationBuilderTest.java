/*
 * Checks GeoAnimationBuilder against inline JSON snippets. Each snippet is parsed with Gson into a
 * GeometryAnimation and built under the id "anim". The tests then read the resulting length,
 * looping flag, per-bone channel lists and keyframes. They cover keyframe ordering, both value
 * forms, lerp-mode names, uniform scale and empty input.
 */
package cybetro.lib.client.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import architectury_inject_vzling_common_4fef7184f75542dda0ebe72c67e14d0f_076378c7fdfa99de4a63975d9d44bdada609c1809b9a0f9de0fe25290d452d30vzling075devjar.PlatformMethods;
import com.google.gson.Gson;
import java.util.List;
import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class GeoAnimationBuilderTest {
    private static class_7184 build(String animationJson) {
        // Swapping single quotes for double quotes lets the tests write JSON inside Java strings
        // without escapes; the snippet becomes the value of the one "anim" entry.
        String json = "{\"animations\": {\"anim\": " + animationJson.replace('\'', '"') + "}}";
        return GeoAnimationBuilder.build(new Gson().fromJson(json, GeoAnimationBuilder.GeometryAnimation.class), "anim");
    }

    /**
     * Time is read through comp_600 and compared exactly as a float, and Vector3f equality is per
     * component, so 2 and 2.0f match.
     */
    private static void assertKeyframe(class_7186 keyframe, float time, Vector3f vector, class_7179.class_7180 lerp) {
        assertEquals(time, keyframe.comp_600());
        assertEquals(vector, keyframe.vector());
        assertEquals(lerp, keyframe.interpolation());
    }

    @Test
    void buildsLengthLoopAndEachBonesChannels() {
        class_7184 definition = build("{'loop': true, 'animation_length': 1.5, 'bones': {'arm': {"
                + "'rotation': {'0.0': [10, 20, 30]}, 'position': [1, 2, 3], 'scale': {'0.0': {'post': [2, 2, 2]}}}}}");

        assertEquals(1.5f, definition.length());
        assertTrue(definition.looping());
        List<class_7179> channels = definition.boneAnimations().get("arm");
        // The JSON lists rotation, position, scale, and channels are expected in that same order.
        assertEquals(List.of(class_7179.class_7183.field_37887, class_7179.class_7183.field_37886,
                class_7179.class_7183.field_37888), channels.stream().map(class_7179::target).toList());
        // A channel given as a keyframe map, a bare array, or a map entry holding only "post" each
        // produces one linear keyframe at time 0.
        assertKeyframe(channels.get(0).keyframes().get(0), 0, new Vector3f(10, 20, 30), class_7179.class_7181.field_37884);
        assertKeyframe(channels.get(1).keyframes().get(0), 0, new Vector3f(1, 2, 3), class_7179.class_7181.field_37884);
        assertKeyframe(channels.get(2).keyframes().get(0), 0, new Vector3f(2, 2, 2), class_7179.class_7181.field_37884);
    }

    @Test
    void platformTargetIsFabric() {
        assertEquals("fabric", PlatformMethods.getCurrentTarget());
    }

    @ParameterizedTest
    @ValueSource(strings = {"rotation", "position", "scale"})
    void keyframeMapIsSortedAndReadsBothValueFormsAndLerpModes(String channel) {
        // Keys are written out of time order (2.0, 0.5, 1.0, 0.0) and mix the bare-array and
        // object forms. The same snippet runs once for each channel name.
        class_7184 definition = build("{'animation_length': 2, 'bones': {'b': {'" + channel + "': {"
                + "'2.0': {'post': [4, 5, 6], 'lerp_mode': 'CatmullRom'},"
                + "'0.5': {'lerp_mode': 'catmullrom'},"
                + "'1.0': {'post': [7, 8, 9], 'lerp_mode': 'step'},"
                + "'0.0': [1, 2, 3]}}}}");

        List<class_7186> keyframes = definition.boneAnimations().get("b").get(0).keyframes();
        assertEquals(4, keyframes.size());
        assertKeyframe(keyframes.get(0), 0, new Vector3f(1, 2, 3), class_7179.class_7181.field_37884);
        // When an entry has no "post" value, the expected vector is zeros for rotation and
        // position but ones for scale.
        Vector3f missingPost = channel.equals("scale") ? new Vector3f(1, 1, 1) : new Vector3f(0, 0, 0);
        // Both "CatmullRom" and "catmullrom" are expected to give the catmullrom mode, so the name
        // is matched without regard to case.
        assertKeyframe(keyframes.get(1), 0.5f, missingPost, class_7179.class_7181.field_37885);
        // "step" is expected to come out as linear.
        assertKeyframe(keyframes.get(2), 1, new Vector3f(7, 8, 9), class_7179.class_7181.field_37884);
        assertKeyframe(keyframes.get(3), 2, new Vector3f(4, 5, 6), class_7179.class_7181.field_37885);
    }

    @Test
    void scaleGivenAsOneNumberIsUniform() {
        // Scale written as one number, whether as a map value, a "post" value or the whole
        // channel, should fill all three axes, so 2 becomes (2, 2, 2).
        class_7184 definition = build("{'animation_length': 1, 'bones': {"
                + "'keys': {'scale': {'0.0': 2, '1.0': {'post': 3}}}, 'whole': {'scale': 1.5}}}");

        List<class_7186> keyframes = definition.boneAnimations().get("keys").get(0).keyframes();
        assertKeyframe(keyframes.get(0), 0, new Vector3f(2, 2, 2), class_7179.class_7181.field_37884);
        assertKeyframe(keyframes.get(1), 1, new Vector3f(3, 3, 3), class_7179.class_7181.field_37884);
        assertKeyframe(definition.boneAnimations().get("whole").get(0).keyframes().get(0), 0,
                new Vector3f(1.5f, 1.5f, 1.5f), class_7179.class_7181.field_37884);
    }

    @Test
    void noLoopAndBonesWithoutChannelsAddNothing() {
        // A bone with no channels adds no map entry, and a missing "bones" key leaves the map
        // empty.
        class_7184 emptyBone = build("{'loop': false, 'animation_length': 1, 'bones': {'idle': {}}}");
        assertFalse(emptyBone.looping());
        assertTrue(emptyBone.boneAnimations().isEmpty());

        assertTrue(build("{'animation_length': 1}").boneAnimations().isEmpty());
    }
}
