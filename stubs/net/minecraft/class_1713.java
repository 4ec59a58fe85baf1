// Stand-in for Minecraft's SlotActionType: the pickup click and the quick-craft (drag) click.
package net.minecraft;

public enum class_1713 {
    field_7790,
    field_7789
}
