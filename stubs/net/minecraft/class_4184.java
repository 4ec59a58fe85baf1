// Stand-in for Minecraft's Camera: the mod only passes it on.
package net.minecraft;

public class class_4184 {
}
