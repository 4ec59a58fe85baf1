/*
 * Loads a clip's length from its bundled JSON resource and keeps it with the name, which toString
 * returns so clips can be printed or compared by name.
 */
package punchy.client.animation.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * One animation as shipped under assets/punchy/animations/NAME.json; only its length in seconds
 * is read.
 */
public final class AnimationClip {
    private static final Gson GSON = new Gson();

    private final String name;
    private final float length;

    private AnimationClip(String name, float length) {
        this.name = name;
        this.length = length;
    }

    /**
     * Null when no clip of that name is shipped.
     */
    public static AnimationClip load(String name) {
        // A missing resource returns null, and computeIfAbsent in PunchyAnimationManager stores no
        // entry for null, so a missing name is looked up again on each call.
        try (InputStream in = AnimationClip.class.getResourceAsStream("/assets/punchy/animations/" + name + ".json")) {
            if (in == null) return null;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new AnimationClip(name, GSON.fromJson(reader, Data.class).length);
            }
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("Unreadable animation clip " + name, e);
        }
    }

    /**
     * In seconds.
     */
    public float getLength() {
        return length;
    }

    @Override
    public String toString() {
        return name;
    }

    private static final class Data {
        /**
         * Gson leaves it 0 when the key is absent; PoseAnimationHandler stops such a clip on its
         * first tick, even when looping, since it wraps only lengths above 0.
         */
        float length;
    }
}
