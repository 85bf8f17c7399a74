/*
 * Holds colour pairs that elements paint with, each an ARGB background and an ARGB fill for the
 * selected row, with SIDEBAR the one shared preset.
 */
package com.oblerix.roadworks.ui;

public class ConfigGUI {
    public static final ColorScheme SIDEBAR = new ColorScheme(0xFF101010, 0xFF2E2E2E);

    public static class ColorScheme {
        private final int background;
        private final int selected;

        public ColorScheme(int background, int selected) {
            this.background = background;
            this.selected = selected;
        }

        public int getBackground() {
            return background;
        }

        public int getSelected() {
            return selected;
        }
    }
}
