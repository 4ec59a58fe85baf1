// Stand-in for Minecraft's HandledScreen: a container screen. A click that no element takes goes to
// the 16x16 slot under the mouse; a drag with a carried stack adds the slot under the mouse.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected final Set<class_1735> field_2793 = new HashSet<>();

    public class_465(T handler) {
        this.field_2797 = handler;
    }

    public T method_17577() {
        return field_2797;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        class_1735 slot = slotAt(mouseX, mouseY);
        if (slot == null) return false;
        method_2383(slot, slot.id, button, class_1713.field_7790);
        return true;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        class_1735 slot = slotAt(mouseX, mouseY);
        if (slot == null || field_2797.method_34255().method_7960()) return false;
        field_2793.add(slot);
        return true;
    }

    public void method_2383(class_1735 slot, int slotId, int button, class_1713 type) {
        field_2797.onSlotClick(slot == null ? slotId : slot.id, button, type, class_310.method_1551().field_1724);
    }

    private class_1735 slotAt(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.slots) {
            if (mouseX >= slot.x && mouseX < slot.x + 16 && mouseY >= slot.y && mouseY < slot.y + 16) return slot;
        }
        return null;
    }
}
