/*
 * Draws one string at its own x and y in the screen's text colour; setText changes what the next
 * frame shows.
 */
package com.oblerix.roadworks.ui.element;

import com.oblerix.roadworks.ui.ElementGui;

public class LabelElement<T extends ElementGui> extends Element<T> {
    private String text;

    public LabelElement(T gui, String text, int x, int y) {
        super(gui, x, y);
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void draw() {
        this.drawText(this.text, this.x, this.y);
    }
}
