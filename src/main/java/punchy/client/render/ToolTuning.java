package punchy.client.render;

import org.joml.Vector3f;

public final class ToolTuning {
    private ToolTuning() {
    }

    /**
     * How a held item is placed: translation, rotation in degrees, and scale.
     */
    public record Profile(Vector3f translation, Vector3f rotation, Vector3f scale) {
    }
}
