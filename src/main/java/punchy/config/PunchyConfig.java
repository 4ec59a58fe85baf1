/*
 * Keeps the user's settings in one Values object that load replaces as a whole; the static block
 * loads it when the class is first used, and each getter reads the current object.
 */
package punchy.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The user's settings from config/punchy.json in the game directory. A missing file, or a missing
 * key, keeps the default.
 */
public final class PunchyConfig {
    /**
     * Relative to the working directory, the same file Host.config writes in the tests.
     */
    private static final Path FILE = Path.of("config", "punchy.json");
    private static Values values = new Values();

    static {
        load();
    }

    private PunchyConfig() {
    }

    /**
     * Reads the file again; an unreadable file leaves every setting at its default.
     */
    public static void load() {
        Values loaded = null;
        if (Files.exists(FILE)) {
            try (Reader reader = Files.newBufferedReader(FILE)) {
                // Gson returns null for an empty file, which the assignment below turns into
                // defaults.
                loaded = new Gson().fromJson(reader, Values.class);
            } catch (IOException | JsonParseException e) {
                System.err.println("[punchy] Could not read " + FILE + ", using the defaults: " + e);
            }
        }
        // values is replaced in one assignment after the read, and a failed or empty read discards
        // any earlier settings rather than keeping them.
        values = loaded == null ? new Values() : loaded;
    }

    public static boolean isModEnabled() {
        return values.modEnabled;
    }

    public static boolean isSpatialGuiCompatEnabled() {
        return values.spatialGuiCompat;
    }

    public static boolean disableBoatFirstPersonAnimations() {
        return values.disableBoatFirstPersonAnimations;
    }

    public static boolean disableEnhancedFireArmEffects() {
        return values.disableEnhancedFireArmEffects;
    }

    public static float animationSpeed() {
        return values.animationSpeed;
    }

    private static final class Values {
        boolean modEnabled = true;
        boolean spatialGuiCompat = true;
        boolean disableBoatFirstPersonAnimations;
        boolean disableEnhancedFireArmEffects;
        float animationSpeed = 1f;
    }
}
