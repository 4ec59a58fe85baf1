package punchy.client.render;

/**
 * Implemented on boats: whether the local player holds this boat in first person, and its
 * vertical speed.
 */
public interface BoatLidState {
    boolean punchy$isInHand();

    double punchy$getVy();
}
