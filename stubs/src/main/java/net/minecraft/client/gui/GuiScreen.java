// Stand-in for Minecraft 1.12.2's GuiScreen: hands the host's input to the screen and closes it on Escape.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import org.lwjgl.input.Keyboard;

public class GuiScreen extends Gui {
    protected Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;

    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) this.field_146297_k.func_147108_a(null);
    }

    public void func_146281_b() {
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
    }

    public void func_146282_l() {
        this.func_73869_a(this.field_146297_k.eventCharacter, this.field_146297_k.eventKey);
    }

    public void func_146274_d() {
        this.func_73864_a(this.field_146297_k.mouseX, this.field_146297_k.mouseY, 0);
    }

    /**
     * In this stub the clipboard comes from Minecraft's field, not the system clipboard.
     */
    public static String func_146277_j() {
        return Minecraft.func_71410_x().clipboard;
    }

    /**
     * Unlike the real Ctrl+V test, Shift and Alt go unchecked.
     */
    public static boolean func_175279_e(int keyCode) {
        return keyCode == Keyboard.KEY_V && Minecraft.func_71410_x().controlDown;
    }
}
