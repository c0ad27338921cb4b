// Stand-in for Minecraft's SignedMessage (class_7471): the chat line's text.
package net.minecraft;

public record class_7471(String text) {
}
