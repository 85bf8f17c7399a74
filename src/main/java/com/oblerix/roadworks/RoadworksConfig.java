package com.oblerix.roadworks;

// Read from config/roadworks.json; a key that the file leaves out keeps its default
public class RoadworksConfig {
    /**
     * Colours are ARGB ints, given in the file as signed decimals: -16744448 is 0xFF008000.
     */
    private int primaryColor = 0xFFE67E22;
    private String colorMode = "dark";
    private int textColor = 0xFFFFFFFF;

    public int getPrimaryColor() {
        return primaryColor;
    }

    public String getColorMode() {
        return colorMode;
    }

    public int getTextColor() {
        return textColor;
    }
}
