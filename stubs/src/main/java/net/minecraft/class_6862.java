// Stand-in for Minecraft's TagKey (class_6862): each tag is one constant, compared by identity.
package net.minecraft;

public final class class_6862<T> {
}
