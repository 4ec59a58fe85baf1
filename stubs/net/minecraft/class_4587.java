// Stand-in for Minecraft's MatrixStack: the mod only passes it on.
package net.minecraft;

public class class_4587 {
}
