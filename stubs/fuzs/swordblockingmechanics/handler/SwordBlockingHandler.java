// Stand-in for Sword Blocking Mechanics' use handler: using a sword starts blocking with that hand,
// and stopping the use ends it.
package fuzs.swordblockingmechanics.handler;

import fuzs.puzzleslib.api.event.v1.core.EventResult;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1937;

public final class SwordBlockingHandler {
    private SwordBlockingHandler() {
    }

    public static EventResult onUseItem(class_1657 player, class_1937 level, class_1268 hand) {
        if (!(player.method_5998(hand).method_7909() instanceof class_1829)) return EventResult.PASS;
        player.method_6019(hand);
        return EventResult.INTERRUPT;
    }

    public static EventResult onUseItemStop(class_1309 entity, class_1799 stack, int remainingUseDuration) {
        entity.method_6021();
        return EventResult.PASS;
    }
}
