// Stand-in for Minecraft's Entity: riding, velocity and burning.
package net.minecraft;

public class class_1297 {
    private class_1297 vehicle;
    private class_243 velocity = class_243.field_1353;
    private int fireTicks;

    public class_1297 method_5854() {
        return vehicle;
    }

    /**
     * Always succeeds; Minecraft can refuse and also updates the vehicle's passengers.
     */
    public boolean method_5804(class_1297 vehicle) {
        this.vehicle = vehicle;
        return true;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_20803(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public boolean method_5809() {
        return fireTicks > 0;
    }
}
