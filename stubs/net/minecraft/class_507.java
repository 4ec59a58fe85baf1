// Stand-in for Minecraft's RecipeBookWidget: takes a click inside its 147x166 panel.
package net.minecraft;

public class class_507 implements class_364 {
    private final int left;
    private final int top;

    public class_507(int left, int top) {
        this.left = left;
        this.top = top;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return mouseX >= left && mouseX < left + 147 && mouseY >= top && mouseY < top + 166;
    }
}
