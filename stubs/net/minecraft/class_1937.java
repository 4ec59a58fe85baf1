// Stand-in for Minecraft's World: the mod only passes it on.
package net.minecraft;

public class class_1937 {
}
