// Stand-in for Minecraft's RaftEntityModel: its root part holds the two paddles, which method_45711
// sets to their resting pitch.
package net.minecraft;

import java.util.Map;

public class class_7754 {
    private static final float PADDLE_REST_PITCH = -0.2617994F;
    private final class_630 root;

    public class_7754() {
        this.root = new class_630(Map.of(
                "left_paddle", new class_630(Map.of()),
                "right_paddle", new class_630(Map.of())));
    }

    public class_630 paddle(String name) {
        return root.method_32086(name);
    }

    public void method_45711(class_1690 boat, float limbAngle, float limbDistance, float animationProgress,
                             float headYaw, float headPitch) {
        paddle("left_paddle").field_3654 = PADDLE_REST_PITCH;
        paddle("right_paddle").field_3654 = PADDLE_REST_PITCH;
    }
}
