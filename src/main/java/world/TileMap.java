package world;

import java.util.ArrayList;

import layout.GxRect;

/**
 * The battle field's ground: a grid of tile indexes (tiles[row][col]) drawn with the tile images tileIds
 * under bgId, a picture moved by the camera inside parentId (the map picture, whose bounds are frame).
 */
public final class TileMap {
    /** Bounds of the map picture the ground is seen through. */
    public GxRect frame;
    public int tileW;
    public int tileH;
    public Integer[][] tiles = new Integer[0][];
    /** Canvas id of tile image n at index n. */
    public final ArrayList<Long> tileIds = new ArrayList<>();
    /** The tile pictures placed under bgId by the last stage load. */
    public final ArrayList<Long> pictures = new ArrayList<>();
    public long bgId = -1L;
    public long parentId = -1L;
    /** Lowest camera offsets: the frame size minus the ground size (negative when the ground is larger). */
    public float minX;
    public float minY;
}
