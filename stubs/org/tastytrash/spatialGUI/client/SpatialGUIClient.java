// Stand-in for SpatialGUI's client entry: its renderer and whether the shown screen is in first
// person.
package org.tastytrash.spatialGUI.client;

import org.tastytrash.spatialGUI.render.SpatialGUIRenderer;

public final class SpatialGUIClient {
    private static final SpatialGUIRenderer RENDERER = new SpatialGUIRenderer();
    private static boolean effectiveFirstPersonMode;

    private SpatialGUIClient() {
    }

    public static SpatialGUIRenderer renderer() {
        return RENDERER;
    }

    public static boolean getEffectiveFirstPersonMode() {
        return effectiveFirstPersonMode;
    }

    public static void setEffectiveFirstPersonMode(boolean firstPerson) {
        effectiveFirstPersonMode = firstPerson;
    }
}
