// Stand-in for Minecraft's LightmapTextureManager.
package net.minecraft;

public class class_765 {
    public void method_3315() {
        // The stand-in draws nothing, so there is no lightmap to turn on.
    }
}
