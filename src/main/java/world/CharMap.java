package world;

import java.util.HashMap;

import layout.GxRect;
import picture.Picture;
import picture.PictureManager;

/**
 * A grid layer of the battle field (characters, effects): pictures are placed by cell (col, row) on a
 * layer picture cols x rows cells large inside the map picture parentId; follow() scrolls the layer so a
 * cell position is centred, clamped to the map's edges like the ground (BattleScreen.updateCamera).
 * Pictures are placed at cell 0 first (every caller creates them at 0,0), then moved by whole-cell
 * deltas, so their own offsets and running moves (sprite frames, shakes, rising numbers) are kept.
 */
public final class CharMap {
    public long parentId = -1L;
    public long layerId = -1L;
    public float cellSize;
    public float rows = 7.0F;
    public float cols = 100.0F;
    /** Surface position of cell (0, 0): the map picture's position plus the scroll. */
    public float offsetX;
    public float offsetY;
    /** Cell position each placed picture was last moved to. */
    public final HashMap<Long, float[]> cells = new HashMap<>();

    public void setup(PictureManager pm, long parentId, float cellSize, float rows, float cols) {
        this.parentId = parentId;
        this.cellSize = cellSize;
        this.rows = rows;
        this.cols = cols;
        this.cells.clear();
        this.layerId = pm.createPicture(-1L, new GxRect(0.0F, 0.0F, cols * cellSize, rows * cellSize));
        pm.reparentPicture(this.layerId, parentId);
        scrollTo(pm, 0.0F, 0.0F);
    }

    /** Puts a picture on the layer at cell (col, row); a picture already placed moves there. */
    public void place(PictureManager pm, long pictureId, float col, float row) {
        float[] at = cells.get(pictureId);
        if (at == null) {
            cells.keySet().removeIf(id -> !pm.pictures.containsKey(id));
            pm.reparentPicture(pictureId, layerId);
            at = new float[2];
            cells.put(pictureId, at);
        }
        GxRect bounds = pm.getPictureBounds(pictureId);
        float dx = (col - at[0]) * cellSize;
        float dy = (row - at[1]) * cellSize;
        bounds.left += dx;
        bounds.right += dx;
        bounds.top += dy;
        bounds.bottom += dy;
        at[0] = col;
        at[1] = row;
    }

    public void moveTo(PictureManager pm, long pictureId, float col, float row) {
        place(pm, pictureId, col, row);
    }

    /** Scrolls the layer so cell position (cx, cy) sits in the middle of the map picture. */
    public void follow(PictureManager pm, float cx, float cy) {
        GxRect frame = pm.getPictureBounds(parentId);
        float w = frame.right - frame.left;
        float h = frame.bottom - frame.top;
        float x = Math.max(Math.min(w / 2.0F - cx * cellSize, 0.0F), Math.min(w - cols * cellSize, 0.0F));
        float y = Math.max(Math.min(h / 2.0F - cy * cellSize, 0.0F), Math.min(h - rows * cellSize, 0.0F));
        scrollTo(pm, x, y);
    }

    private void scrollTo(PictureManager pm, float x, float y) {
        GxRect layer = pm.getPictureBounds(layerId);
        layer.right += x - layer.left;
        layer.bottom += y - layer.top;
        layer.left = x;
        layer.top = y;
        float originX = 0.0F;
        float originY = 0.0F;
        long id = parentId;
        for (int depth = 0; id > 0L && depth < 64 && pm.pictures.containsKey(id); depth++) {
            Picture picture = pm.pictures.get(id);
            originX += picture.bounds.left;
            originY += picture.bounds.top;
            id = picture.parentId;
        }
        offsetX = originX + x;
        offsetY = originY + y;
    }
}
