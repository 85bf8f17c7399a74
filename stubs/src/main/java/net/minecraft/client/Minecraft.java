// Stand-in for the Minecraft 1.12.2 client with Forge: main() loads a mod, then plays lines of input as a player
// would and draws the open screen after each, on a 640x360 screen of scaled GUI pixels. See the README.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import org.lwjgl.input.Keyboard;

public class Minecraft {
    private static Minecraft instance;
    public final FontRenderer field_71466_p = new FontRenderer();
    public GuiScreen field_71462_r;
    // The host's input that the screen reads: the last key, the last click, Ctrl and the clipboard
    public char eventCharacter;
    public int eventKey;
    public int mouseX;
    public int mouseY;
    public boolean controlDown;
    public String clipboard = "";

    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * Null leaves no screen open in this stub, while the real client opens the main menu when no
     * world is loaded.
     */
    public void func_147108_a(GuiScreen screen) {
        if (this.field_71462_r != null) this.field_71462_r.func_146281_b();
        this.field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, 640, 360);
    }

    // args: the mod class, and the game directory (the current one by default)
    public static void main(String[] args) throws Exception {
        Minecraft game = start(Class.forName(args[0]), new File(args.length > 1 ? args[1] : "."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(game.play(line));
        }
        System.exit(0);
    }

    public static Minecraft start(Class<?> modClass, File gameDir) throws Exception {
        instance = new Minecraft();
        Object mod = modClass.newInstance();
        FMLPreInitializationEvent event = new FMLPreInitializationEvent(new File(gameDir, "config"));
        for (Method method : modClass.getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class)) method.invoke(mod, event);
        }
        return instance;
    }

    // Plays one line of input, then draws a frame; returns what the frame drew when the line is "look"
    public String play(String line) throws Exception {
        String[] words = line.split(" ", 2);
        String argument = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "key":
                this.press((char) 0, Keyboard.getKeyIndex(argument));
                break;
            case "type":
                for (char character : argument.toCharArray()) this.press(character, Keyboard.KEY_NONE);
                break;
            case "paste":
                this.clipboard = new String(Files.readAllBytes(Paths.get(argument)), StandardCharsets.UTF_8);
                this.controlDown = true;
                this.press((char) 22, Keyboard.KEY_V);
                this.controlDown = false;
                break;
            case "click":
                String[] position = argument.split(" ");
                this.mouseX = Integer.parseInt(position[0]);
                this.mouseY = Integer.parseInt(position[1]);
                if (this.field_71462_r != null) this.field_71462_r.func_146274_d();
                break;
        }
        Gui.frame = words[0].equals("look") ? new StringBuilder() : null;
        if (this.field_71462_r != null) this.field_71462_r.func_73863_a(this.mouseX, this.mouseY, 0);
        String drawn = Gui.frame == null ? "" : Gui.frame.toString();
        Gui.frame = null;
        return drawn;
    }

    private void press(char character, int key) throws Exception {
        this.eventCharacter = character;
        this.eventKey = key;
        if (this.field_71462_r != null) {
            this.field_71462_r.func_146282_l();
        } else {
            KeyBinding.func_74507_a(key);
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
    }
}
