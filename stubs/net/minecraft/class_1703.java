// Stand-in for Minecraft's ScreenHandler: slots and the cursor stack; a click swaps the two.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final List<class_1735> slots = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    public class_1735 addSlot(int x, int y) {
        class_1735 slot = new class_1735(slots.size(), x, y);
        slots.add(slot);
        return slot;
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }

    /**
     * Ignores button and type, only swapping; Minecraft also merges, splits and drops stacks.
     */
    public void onSlotClick(int slotId, int button, class_1713 type, class_1657 player) {
        if (slotId < 0 || slotId >= slots.size()) return;
        class_1735 slot = slots.get(slotId);
        class_1799 taken = slot.getStack();
        slot.setStack(cursorStack);
        cursorStack = taken;
    }
}
