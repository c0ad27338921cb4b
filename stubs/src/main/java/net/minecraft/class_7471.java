// Stand-in for Minecraft's SignedMessage (class_7471): a chat line.
package net.minecraft;

public final class class_7471 {
}
