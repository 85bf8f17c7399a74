// Stand-in for Minecraft 1.12.2's KeyBinding: every binding made hears the presses of its key.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> KEYBINDS = new ArrayList<>();
    private final int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
        KEYBINDS.add(this);
    }

    // onTick: a press of the key
    public static void func_74507_a(int keyCode) {
        for (KeyBinding binding : KEYBINDS) {
            if (binding.keyCode == keyCode) binding.pressTime++;
        }
    }

    public boolean func_151468_f() {
        if (this.pressTime == 0) return false;
        this.pressTime--;
        return true;
    }
}
