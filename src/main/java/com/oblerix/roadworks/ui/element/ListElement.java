/*
 * Paints a background from the colour scheme, then one text row per item in 12-pixel steps. A
 * click maps to a row by integer division. selectedIndex starts at 0, so with persistence on the
 * first row is highlighted before any click.
 */
package com.oblerix.roadworks.ui.element;

import com.oblerix.roadworks.ui.ElementGui;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.gui.Gui;

// One row an item from the top; a click on a row selects it and is handled if the callback says so
public class ListElement<T extends ElementGui> extends Element<T> {
    private static final int ROW_HEIGHT = 12;

    private final int width;
    private final int height;
    private final List<String> items;
    private final Predicate<ListElement<T>> callback;
    private int selectedIndex;
    private boolean persistence;

    public ListElement(T gui, int x, int y, int width, int height, List<String> items, Predicate<ListElement<T>> callback) {
        super(gui, x, y);
        this.width = width;
        this.height = height;
        this.items = items;
        this.callback = callback;
    }

    // Keeps the selected row highlighted
    public ListElement<T> withPersistence(boolean persistence) {
        this.persistence = persistence;
        return this;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void draw() {
        Gui.func_73734_a(this.x, this.y, this.x + this.width, this.y + this.height, this.colorScheme.getBackground());
        int top = this.y + this.selectedIndex * ROW_HEIGHT;
        if (this.persistence) {
            Gui.func_73734_a(this.x, top, this.x + this.width, top + ROW_HEIGHT, this.colorScheme.getSelected());
        }
        for (int index = 0; index < this.items.size(); index++) {
            this.drawText(this.items.get(index), this.x + 4, this.y + index * ROW_HEIGHT + 2);
        }
    }

    @Override
    public boolean click(int mouseX, int mouseY) {
        if (mouseX < this.x || mouseX >= this.x + this.width || mouseY < this.y) return false;
        // Example: with y at 40, a click at 70 gives (70 - 40) / 12 = 2, the third row; a click
        // below the last item returns false, so the screen offers it to the next element.
        int index = (mouseY - this.y) / ROW_HEIGHT;
        if (index >= this.items.size()) return false;
        // The index is set before the callback runs, so the callback reads the new row through
        // getSelectedIndex.
        this.selectedIndex = index;
        return this.callback.test(this);
    }
}
