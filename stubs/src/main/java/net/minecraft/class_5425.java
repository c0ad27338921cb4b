// Stand-in for Minecraft's ServerWorldAccess (class_5425).
package net.minecraft;

public interface class_5425 extends class_4538 {}
