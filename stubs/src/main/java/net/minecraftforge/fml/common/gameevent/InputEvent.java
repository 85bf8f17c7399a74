// Stand-in for Forge 1.12.2's InputEvent: posted when a key is pressed with no screen open.
package net.minecraftforge.fml.common.gameevent;

public class InputEvent {
    public static class KeyInputEvent extends InputEvent {
    }
}
