// Stand-in for Minecraft's CreativeInventoryScreen: a slot click takes a copy of the slot's stack
// onto an empty cursor, or drops the cursor stack; releasing the mouse on the tab row above the
// screen (26 wide each) selects that tab.
package net.minecraft;

import java.util.List;

public class class_481 extends class_465<class_481.class_483> {
    public static final List<class_1761> TABS = List.of(new class_1761(), new class_1761());
    private static class_1761 selectedTab = TABS.get(0);

    public class_481() {
        super(new class_483());
    }

    public static class_1761 getSelectedTab() {
        return selectedTab;
    }

    @Override
    public void method_2383(class_1735 slot, int slotId, int button, class_1713 type) {
        boolean take = slot != null && field_2797.method_34255().method_7960();
        field_2797.method_34254(take ? slot.getStack().method_7972() : class_1799.field_8037);
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        int tab = (int) Math.floor(mouseX / 26);
        if (mouseY >= 0 || tab < 0 || tab >= TABS.size()) return false;
        method_2466(TABS.get(tab));
        return true;
    }

    private void method_2466(class_1761 tab) {
        selectedTab = tab;
    }

    public static class class_483 extends class_1703 {
    }
}
