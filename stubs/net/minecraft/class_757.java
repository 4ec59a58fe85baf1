// Stand-in for Minecraft's GameRenderer: method_3172 is its hand pass, which keeps its matrix stack
// in local 4 and turns the lightmap on; with a shader pack the held items are drawn by the pack's
// hand passes instead.
package net.minecraft;

import org.joml.Matrix4f;

public class class_757 {
    public final class_759 field_4012 = new class_759();
    private final class_4599 field_20948 = new class_4599();
    private final class_765 lightmap = new class_765();

    public void method_3172(class_4184 camera, float tickDelta, Matrix4f positionMatrix) {
        class_4587 matrices = new class_4587();
        lightmap.method_3315();
    }
}
