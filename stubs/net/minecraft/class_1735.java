// Stand-in for Minecraft's Slot: a stack at a position of a container screen.
package net.minecraft;

public class class_1735 {
    public final int id;
    public final int x;
    public final int y;
    private class_1799 stack = class_1799.field_8037;

    public class_1735(int id, int x, int y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public class_1799 getStack() {
        return stack;
    }

    public void setStack(class_1799 stack) {
        this.stack = stack;
    }
}
