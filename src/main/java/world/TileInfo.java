package world;

import layout.GxRect;

/**
 * How the coins of a defeated monster fly: imageName drifts by a random offset within spread px over
 * moveDuration ms, waits loops ms, then flies to the centre of destination in landDuration ms.
 */
public final class TileInfo {
    public String imageName = "coin";
    public GxRect destination = new GxRect();
    public int spread;
    public int moveDuration;
    public int loops;
    public int landDuration;
}
