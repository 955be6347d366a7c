/*
 * Loads a geometry animation JSON file named by the first argument with Gson, prints the platform
 * target, then builds and prints each animation it contains.
 */
package cybetro.lib.example;

import architectury_inject_vzling_common_4fef7184f75542dda0ebe72c67e14d0f_076378c7fdfa99de4a63975d9d44bdada609c1809b9a0f9de0fe25290d452d30vzling075devjar.PlatformMethods;
import com.google.gson.Gson;
import cybetro.lib.client.json.GeoAnimationBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

public class AnimationExample {
    public static void main(String[] args) throws IOException {
        System.out.println("target: " + PlatformMethods.getCurrentTarget());
        GeoAnimationBuilder.GeometryAnimation geoAnim;
        // The reader closes before building begins; with no argument, args[0] throws before any
        // file is opened.
        try (Reader reader = Files.newBufferedReader(Path.of(args[0]))) {
            geoAnim = new Gson().fromJson(reader, GeoAnimationBuilder.GeometryAnimation.class);
        }
        for (String animationId : geoAnim.animations.keySet()) {
            // Each line shows an animation id next to the built definition's record text.
            System.out.println(animationId + ": " + GeoAnimationBuilder.build(geoAnim, animationId));
        }
    }
}
