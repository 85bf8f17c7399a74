/*
 * Reads the mod's colours from roadworks.json in the Forge config directory into the static
 * CONFIG, then registers the J key binding and subscribes this object to the event bus. On each
 * key input event the binding is checked, and when it has counted a press a new AdventOfCode
 * screen opens.
 */
package com.oblerix.roadworks;

import com.google.gson.Gson;
import com.oblerix.roadworks.ui.advent.AdventOfCode;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import org.lwjgl.input.Keyboard;

@Mod(modid = "roadworks", name = "Roadworks", version = "1.0")
public class Roadworks {
    public static RoadworksConfig CONFIG;

    private static final KeyBinding ADVENT_OF_CODE = new KeyBinding("Advent of Code", Keyboard.KEY_J, "Roadworks");

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) throws IOException {
        File file = new File(event.getModConfigurationDirectory(), "roadworks.json");
        // Defaults come first, so a missing file keeps them, and so does an empty file, which Gson
        // reads as null.
        CONFIG = new RoadworksConfig();
        if (file.isFile()) {
            try (Reader reader = new FileReader(file)) {
                RoadworksConfig config = new Gson().fromJson(reader, RoadworksConfig.class);
                if (config != null) CONFIG = config;
            }
        }
        ClientRegistry.registerKeyBinding(ADVENT_OF_CODE);
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // Uses up one counted press per event, so each press opens one screen.
        if (ADVENT_OF_CODE.func_151468_f()) {
            Minecraft.func_71410_x().func_147108_a(new AdventOfCode());
        }
    }
}
