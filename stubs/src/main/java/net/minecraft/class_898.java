// Stand-in for Minecraft's EntityRenderDispatcher (class_898): only the target of the mod's mixin.
package net.minecraft;

public class class_898 {}
