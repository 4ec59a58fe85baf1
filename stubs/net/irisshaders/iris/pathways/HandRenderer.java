// Stand-in for Iris's hand renderer: its solid and translucent passes each draw the local player's
// first-person hands through the game's held-item renderer.
package net.irisshaders.iris.pathways;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4599;
import net.minecraft.class_757;

public class HandRenderer {
    public static final HandRenderer INSTANCE = new HandRenderer();
    private final class_4599 buffers = new class_4599();

    public void renderSolid(float tickDelta, class_757 gameRenderer) {
        draw(tickDelta, gameRenderer);
    }

    public void renderTranslucent(float tickDelta, class_757 gameRenderer) {
        draw(tickDelta, gameRenderer);
    }

    private void draw(float tickDelta, class_757 gameRenderer) {
        class_310 client = class_310.method_1551();
        gameRenderer.field_4012.method_22976(tickDelta, new class_4587(), buffers.method_23000(), client.field_1724,
                client.method_1561().method_23839(client.field_1724, tickDelta));
    }
}
