package punchy.client.renderer.layer;

import org.joml.Vector3f;

public final class ArmToolTuning {
    private ArmToolTuning() {
    }

    /**
     * How the arm is placed: translation, rotation in degrees, and scale.
     */
    public record Profile(Vector3f translation, Vector3f rotation, Vector3f scale) {
    }
}
