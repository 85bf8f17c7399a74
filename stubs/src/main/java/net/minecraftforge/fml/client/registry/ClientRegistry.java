// Stand-in for Forge 1.12.2's ClientRegistry. The stand-in game has no controls screen to list key bindings on:
// a KeyBinding hears its key from the moment it is made, as in the game.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    public static void registerKeyBinding(KeyBinding key) {
    }
}
