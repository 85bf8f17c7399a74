/*
 * Base for a widget at a fixed x and y in an ElementGui: subclasses implement draw and may
 * override click and key, which ignore input by default, and text uses the screen's colour.
 */
package com.oblerix.roadworks.ui.element;

import com.oblerix.roadworks.ui.ConfigGUI;
import com.oblerix.roadworks.ui.ElementGui;

import net.minecraft.client.Minecraft;

public abstract class Element<T extends ElementGui> {
    protected final T gui;
    protected final int x;
    protected final int y;
    /**
     * Null until withColorScheme sets it, so elements that paint with it need it set before their
     * first draw.
     */
    protected ConfigGUI.ColorScheme colorScheme;

    public Element(T gui, int x, int y) {
        this.gui = gui;
        this.x = x;
        this.y = y;
    }

    public abstract void draw();

    // True if the click was handled
    public boolean click(int mouseX, int mouseY) {
        return false;
    }

    public void key(char typedChar, int keyCode) {
    }

    public Element<T> withColorScheme(ConfigGUI.ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
        return this;
    }

    protected void drawText(String text, int x, int y) {
        Minecraft.func_71410_x().field_71466_p.func_78276_b(text, x, y, this.gui.getTextColor());
    }
}
