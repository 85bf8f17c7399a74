// Stand-in for Forge 1.12.2's FMLPreInitializationEvent: tells the mod where its config lives.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File configDirectory;

    public FMLPreInitializationEvent(File configDirectory) {
        this.configDirectory = configDirectory;
    }

    public File getModConfigurationDirectory() {
        return this.configDirectory;
    }
}
