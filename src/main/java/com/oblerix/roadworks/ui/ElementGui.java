/*
 * Keeps the elements of a Minecraft screen in a list that is rebuilt each time the screen is
 * initialised. The subclass draws its own backdrop first, then each element draws over it in
 * insertion order. A click goes to the elements in order until one reports it handled. A key first
 * gets the base screen's handling, then reaches every element.
 */
package com.oblerix.roadworks.ui;

import com.oblerix.roadworks.ui.element.Element;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;

// A screen made of elements. Elements are added and removed while they draw, click and type: each walk is over a copy.
public abstract class ElementGui extends GuiScreen {
    private final List<Element<?>> elements = new ArrayList<>();

    protected abstract void initElements();

    public abstract void drawScreen(float mouseX, float mouseY, float partialTicks);

    public abstract int getTextColor();

    public void addElement(Element<?> element) {
        this.elements.add(element);
    }

    public void removeElement(Element<?> element) {
        this.elements.remove(element);
    }

    @Override
    public void func_73866_w_() {
        // Clearing first keeps a second initialisation from doubling the elements.
        this.elements.clear();
        this.initElements();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.drawScreen(mouseX, mouseY, partialTicks);
        new ArrayList<>(this.elements).forEach(Element::draw);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        for (Element<?> element : new ArrayList<>(this.elements)) {
            if (element.click(mouseX, mouseY)) break;
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        super.func_73869_a(typedChar, keyCode);
        new ArrayList<>(this.elements).forEach(element -> element.key(typedChar, keyCode));
    }
}
