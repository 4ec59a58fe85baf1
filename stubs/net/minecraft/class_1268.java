// Stand-in for Minecraft's Hand: only what the mod and the stand-ins use.
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
