// Stand-in for Minecraft's HeldItemRenderer: draws nothing, but counts each time the first-person
// hands are drawn.
package net.minecraft;

public class class_759 {
    private int handsDrawn;

    public void method_22976(float tickDelta, class_4587 matrices, class_4597.class_4598 consumers,
                             class_746 player, int light) {
        handsDrawn++;
    }

    public int getHandsDrawn() {
        return handsDrawn;
    }
}
