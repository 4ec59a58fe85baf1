// Stand-in for Minecraft's PlayerEntity: the main arm.
package net.minecraft;

public class class_1657 extends class_1309 {
    private class_1306 mainArm = class_1306.field_6183;

    @Override
    public class_1306 method_6068() {
        return mainArm;
    }

    public void method_7283(class_1306 mainArm) {
        this.mainArm = mainArm;
    }
}
