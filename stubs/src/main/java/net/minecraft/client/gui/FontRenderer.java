// Stand-in for Minecraft 1.12.2's FontRenderer: prints text when the frame is looked at; every character is 6 pixels wide.
package net.minecraft.client.gui;

public class FontRenderer {
    private static final int CHARACTER_WIDTH = 6;

    public int func_78276_b(String text, int x, int y, int color) {
        Gui.draw(String.format("text %d,%d #%08X %s", x, y, color, text));
        return x + text.length() * CHARACTER_WIDTH;
    }

    public String func_78269_a(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / CHARACTER_WIDTH));
    }
}
