/*
 * Draws a fixed-height black box with its text on one row, cut to the width minus the padding.
 * Keys change the text only while the box is editable, so a read-only box just shows what setText
 * puts there.
 */
package com.oblerix.roadworks.ui.element;

import com.oblerix.roadworks.ui.advent.AdventOfCode;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import org.lwjgl.input.Keyboard;

// A one-line box. An editable box takes typed and pasted text, newlines kept; Enter hands it to the listener.
public class InputElement extends Element<AdventOfCode> {
    private static final int HEIGHT = 12;

    private final int width;
    private final Consumer<InputElement> listener;
    // Read and written by solver threads too
    private volatile String text;
    private boolean editable = true;

    public InputElement(AdventOfCode gui, int x, int y, int width, String text, Consumer<InputElement> listener) {
        super(gui, x, y);
        this.width = width;
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void draw() {
        Gui.func_73734_a(this.x, this.y, this.x + this.width, this.y + HEIGHT, 0xFF000000);
        // A null text draws as empty, and swapping newlines keeps pasted multi-line input on one
        // row.
        String line = this.text == null ? "" : this.text.replace('\n', ' ');
        this.drawText(Minecraft.func_71410_x().field_71466_p.func_78269_a(line, this.width - 4), this.x + 2, this.y + 2);
    }

    @Override
    public void key(char typedChar, int keyCode) {
        if (!this.editable) return;
        if (keyCode == Keyboard.KEY_RETURN) {
            this.listener.accept(this);
        } else if (keyCode == Keyboard.KEY_BACK) {
            // Backspace on an empty box does nothing instead of calling substring with -1.
            if (!this.text.isEmpty()) this.text = this.text.substring(0, this.text.length() - 1);
        } else if (GuiScreen.func_175279_e(keyCode)) {
            this.text = this.text + GuiScreen.func_146277_j();
        } else if (typedChar >= ' ' && typedChar != 127) {
            this.text = this.text + typedChar;
        }
    }
}
