// Stand-in for Minecraft's InGameOverlayRenderer: draws the fire overlay while the player burns,
// counting each draw.
package net.minecraft;

public class class_4603 {
    private static int fireOverlaysDrawn;

    public static void method_23067(class_310 client, class_4587 matrices) {
        if (client.field_1724 != null && client.field_1724.method_5809()) {
            method_23070(client, matrices);
        }
    }

    private static void method_23070(class_310 client, class_4587 matrices) {
        fireOverlaysDrawn++;
    }

    public static int getFireOverlaysDrawn() {
        return fireOverlaysDrawn;
    }
}
