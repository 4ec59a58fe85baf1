// Stand-in for the SpatialGUI mod's entry class: its settings, registered with AutoConfig.
package org.tastytrash.spatialGUI;

import me.shedaniel.autoconfig.AutoConfig;
import org.tastytrash.spatialGUI.client.SpatialGUIConfig;

public final class SpatialGUI {
    public static SpatialGUIConfig config = new SpatialGUIConfig();

    static {
        AutoConfig.register(SpatialGUIConfig.class, config);
    }

    private SpatialGUI() {
    }
}
