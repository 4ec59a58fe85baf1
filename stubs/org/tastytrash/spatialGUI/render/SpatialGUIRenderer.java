// Stand-in for SpatialGUI's renderer: it shows every open container screen in the world.
package org.tastytrash.spatialGUI.render;

import net.minecraft.class_310;
import net.minecraft.class_465;

public class SpatialGUIRenderer {
    public class_465<?> getHookedScreen() {
        class_310 client = class_310.method_1551();
        return client != null && client.field_1755 instanceof class_465<?> screen ? screen : null;
    }
}
