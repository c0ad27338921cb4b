// Stand-in for Minecraft's Pool (class_9920).
package net.minecraft;

public class class_9920 implements class_9922 {
}
