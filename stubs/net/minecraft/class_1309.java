// Stand-in for Minecraft's LivingEntity: the stacks in hand and using an item.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1268, class_1799> stacksInHand = new EnumMap<>(class_1268.class);
    private class_1268 activeHand = class_1268.field_5808;
    private boolean usingItem;

    public abstract class_1306 method_6068();

    public class_1799 method_5998(class_1268 hand) {
        return stacksInHand.getOrDefault(hand, class_1799.field_8037);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        stacksInHand.put(hand, stack);
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    /**
     * Starts use even with an empty hand; Minecraft ignores an empty stack.
     */
    public void method_6019(class_1268 hand) {
        activeHand = hand;
        usingItem = true;
    }

    public void method_6021() {
        usingItem = false;
    }

    public boolean method_6115() {
        return usingItem;
    }

    public class_1268 method_6058() {
        return activeHand;
    }
}
