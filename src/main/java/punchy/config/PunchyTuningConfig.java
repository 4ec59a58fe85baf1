/*
 * Parses tuning.json on the first request into nested holders: one spatialGuiCompat entry with arm
 * and item poses for the left and right sides, each turned into an ArmToolTuning or ToolTuning
 * profile when asked for. The parsed tree is kept for the rest of the run.
 */
package punchy.config;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.joml.Vector3f;

import punchy.client.render.ToolTuning;
import punchy.client.renderer.layer.ArmToolTuning;

/**
 * The placement tuning shipped in assets/punchy/tuning.json, read once.
 */
public final class PunchyTuningConfig {
    private static Tuning tuning;

    private PunchyTuningConfig() {
    }

    public static EmptyHandEntry getSpatialGuiCompatTuning() {
        return tuning().spatialGuiCompat;
    }

    /**
     * Synchronized, so threads racing on the first call parse the file once and all get the same
     * tree.
     */
    private static synchronized Tuning tuning() {
        if (tuning == null) {
            try (InputStream in = PunchyTuningConfig.class.getResourceAsStream("/assets/punchy/tuning.json");
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                tuning = new Gson().fromJson(reader, Tuning.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return tuning;
    }

    private static final class Tuning {
        EmptyHandEntry spatialGuiCompat;
    }

    /**
     * The arm and the held item, each for either side.
     */
    public static final class EmptyHandEntry {
        public Sides armTransforms;
        public Sides transforms;
    }

    public static final class Sides {
        public Pose left;
        public Pose right;
    }

    public static final class Pose {
        /**
         * Defaults for keys a pose leaves out: no translation or rotation, unit scale.
         */
        public float[] translation = {0f, 0f, 0f};
        public float[] rotation = {0f, 0f, 0f};
        public float[] scale = {1f, 1f, 1f};

        public ArmToolTuning.Profile toArm() {
            return new ArmToolTuning.Profile(vector(translation), vector(rotation), vector(scale));
        }

        public ToolTuning.Profile toTool() {
            return new ToolTuning.Profile(vector(translation), vector(rotation), vector(scale));
        }

        /**
         * Uses the first three entries; a shorter array throws ArrayIndexOutOfBoundsException.
         * Each call builds a new vector, so changing a profile's vector leaves the pose unchanged.
         */
        private static Vector3f vector(float[] xyz) {
            return new Vector3f(xyz[0], xyz[1], xyz[2]);
        }
    }
}
