package canvas;

import java.util.ArrayList;

import gl.ImageData;
import image.CanvasImage;

/**
 * A drawing recorded as a list of ops, replayed into CanvasImages by CanvasRenderer.replayDraw and
 * turned into an ImageData (the texture pictures show). The op list has three names (commands,
 * drawPaths, operations); see DrawPath for the op codes.
 */
public final class CanvasLayer {
    public final ArrayList<DrawPath> commands = new ArrayList<>();
    /** The same list as commands. */
    public final ArrayList<DrawPath> drawPaths = commands;
    public final ArrayList<DrawPath> operations = commands;
    /** Kept by name: shared into the next scene's PictureManager, and its texture kept. */
    public boolean cached;
    public boolean opaque;
    /** Images of a replay in progress. */
    public final ArrayList<CanvasImage> images = new ArrayList<>();
    /** The current texture (null until the first replay). */
    public ImageData imageData;
    /** Replaced textures, deleted on the GL thread. */
    public final ArrayList<ImageData> pendingTextures = new ArrayList<>();

    // Kotlin (CanvasRenderer) names
    public ImageData getResult() {
        return imageData;
    }

    public void setResult(ImageData result) {
        imageData = result;
    }

    public ArrayList<ImageData> getPrevious() {
        return pendingTextures;
    }

    public boolean getFlag() {
        return opaque;
    }

    /** Starts a new blank width x height image (op 1). */
    public void setTextSize(int width, int height) {
        DrawPath path = new DrawPath();
        path.type = 1;
        path.setWidth(width);
        path.setHeight(height);
        commands.add(path);
    }

    /** Fills the whole current image with an ARGB colour (ops 85 and 31); 0 clears it. */
    public void fill(int color) {
        DrawPath colour = new DrawPath();
        colour.type = 85;
        colour.colorValue = color;
        commands.add(colour);
        DrawPath rect = new DrawPath();
        rect.type = 31;
        rect.sizeFromImage = true;
        commands.add(rect);
    }

    /** Fills the canvas with the colour given (a confetti piece of the ending). */
    public void setLayerId(int color) {
        fill(color);
    }

    /** Draws text over the whole current image with the colour/size/alignment ops before it (op 41). */
    public static void drawText(CanvasLayer layer, String text) {
        DrawPath path = new DrawPath();
        path.type = 41;
        path.text = text;
        layer.commands.add(path);
    }

    /**
     * One op. type: 1 new blank width x height image; 2 named image; 23 decoded image (text = name);
     * 11 draw a decoded image at x, y (width 0: natural size); 13 / 14 the decoded / named image
     * sliced (style 1 three across, 2 three down, 3 nine with corners x floatValue); 21 alpha
     * (colorValue); 31 fill / 32 stroke the rectangle x, y, width, height; 41 draw text (42 scaled);
     * 81 text size floatValue px, 82 text size floatValue x image height; 83 alignment intValue;
     * 84 letter spacing floatValue; 85 colour colorValue; 90 reset; 112 flush; 900 release.
     * sizeFromImage: width and height become the current image's.
     */
    public static class DrawPath {
        public int type;
        public String text = "";
        public int style;
        public float floatValue;
        public int colorValue;
        public int intValue;
        public int x;
        public int y;
        private int w;
        private int h;
        public boolean sizeFromImage;

        public int getOp() {
            return type;
        }

        public String getName() {
            return text;
        }

        public int getSplit() {
            return style;
        }

        public float getScale() {
            return floatValue;
        }

        public int getArg() {
            return colorValue;
        }

        public int getMode() {
            return intValue;
        }

        public int getWidth() {
            return w;
        }

        public void setWidth(int width) {
            w = width;
        }

        public int getHeight() {
            return h;
        }

        public void setHeight(int height) {
            h = height;
        }
    }

    /** PictureManager's name for an op. */
    public static final class Command extends DrawPath {
    }

    /** TextEffect's name for an op. */
    public static final class Operation extends DrawPath {
    }
}
