// Stand-in for Minecraft 1.12.2's Gui: draws a rectangle by printing it when the frame is looked at.
package net.minecraft.client.gui;

public class Gui {
    // What the current frame draws, one line a call, or null when nobody looks at it
    public static StringBuilder frame;

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        draw(String.format("rect %d,%d %d,%d #%08X", left, top, right, bottom, color));
    }

    static void draw(String line) {
        if (frame != null) frame.append(line).append('\n');
    }
}
