package gl;

import java.util.ArrayList;

/**
 * A texture made by ImageProcessor.process: its GL name (texture[0]) and, since the stand-in
 * renderer keeps no pixels, the texts drawn into it, in order.
 */
public final class ImageData {
    public int[] texture;
    public final int width;
    public final int height;
    public final ArrayList<String> texts;

    public ImageData(int textureName, int width, int height, ArrayList<String> texts) {
        this.texture = new int[]{textureName};
        this.width = width;
        this.height = height;
        this.texts = texts;
    }
}
