// Stand-in for Minecraft's MinecraftClient: the local player, the open screen, the options and the
// game renderer. The host calls method_1574 once per client tick.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_757 field_1773 = new class_757();
    private final class_898 entityRenderDispatcher = new class_898();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }

    public void method_1574() {
        // The stand-in world has nothing of its own to advance; the mod's tick hook runs here.
    }
}
