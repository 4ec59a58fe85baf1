// Stand-in for SpatialGUI's settings: the first-person options and its own arm swing.
package org.tastytrash.spatialGUI.client;

public class SpatialGUIConfig {
    public boolean firstPersonModeInventory;
    public boolean firstPersonModeContainers;
    public boolean useCrosshairForFirstPerson;
    public boolean swingArmOnFirstPersonClick = true;
}
