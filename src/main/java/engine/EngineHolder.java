package engine;

import android.util.Log;

import canvas.CanvasLayer;
import decoder.ImageDecoder;
import image.CanvasImage;
import logging.MessageLogger;
import runtime.GameRuntime;

/**
 * Engine-wide holders (set by SceneHost) and the canvas factories. instance logs (through the
 * DynamiteUtil logger when set) and makes the images a canvas replay draws into.
 */
public final class EngineHolder implements MessageLogger {
    public static final EngineHolder instance = new EngineHolder();
    public static GameRuntime runtime;
    public static MessageLogger dynamiteUtil;

    @Override
    public void logInfo(String message) {
        MessageLogger logger = dynamiteUtil;
        if (logger != null) {
            logger.logInfo(message);
        } else {
            Log.i("GxEngine", message);
        }
    }

    /** A blank width x height image. */
    public CanvasImage create(int width, int height) {
        return new CanvasImage(width, height);
    }

    /** The image of the given name. */
    public CanvasImage createNamed(String name) {
        return ImageDecoder.decode(name);
    }

    /** A canvas that starts with a blank width x height image. */
    public static CanvasLayer createCanvas(int width, int height) {
        CanvasLayer layer = new CanvasLayer();
        layer.setTextSize(width, height);
        return layer;
    }

    public static CanvasLayer createLayer(int width, int height) {
        return createCanvas(width, height);
    }

    /**
     * A layout element's canvas: a width x height image with image drawn over it (drawType 0
     * stretched, 1 / 2 three slices across / down, 3 nine slices with corners x edgeScale), then
     * text in textColor, textAlign, textSize x height px. isSmooth makes it opaque, isGlobal
     * cached (kept by name across scenes).
     */
    public static CanvasLayer createTextImage(int width, int height, String image, String text, float textSize, int textColor,
                                              int textAlign, boolean isSmooth, int drawType, float edgeScale, boolean isGlobal) {
        CanvasLayer layer = createCanvas(width, height);
        layer.opaque = isSmooth;
        layer.cached = isGlobal;
        if (image != null && !image.isEmpty()) {
            CanvasLayer.DrawPath draw = new CanvasLayer.DrawPath();
            if (drawType > 0) {
                draw.type = 13;
                draw.style = drawType;
                draw.floatValue = edgeScale;
            } else {
                draw.type = 11;
                draw.sizeFromImage = true;
            }
            draw.text = image;
            layer.commands.add(draw);
        }
        if (text != null && !text.isEmpty()) {
            addText(layer, text, textSize, textColor, textAlign);
        }
        return layer;
    }

    /** A button's canvas: the image at its own size with text centred on it. */
    public static CanvasLayer createButtonLayer(String image, String text) {
        CanvasLayer layer = new CanvasLayer();
        CanvasLayer.DrawPath draw = new CanvasLayer.DrawPath();
        draw.type = 23;
        draw.text = image;
        layer.commands.add(draw);
        addText(layer, text, 0.4F, 0xFFFFFFFF, 7);
        return layer;
    }

    private static void addText(CanvasLayer layer, String text, float sizeRatio, int color, int align) {
        CanvasLayer.DrawPath colour = new CanvasLayer.DrawPath();
        colour.type = 85;
        colour.colorValue = color;
        layer.commands.add(colour);
        CanvasLayer.DrawPath size = new CanvasLayer.DrawPath();
        size.type = 82;
        size.floatValue = sizeRatio > 0.0F ? sizeRatio : 0.5F;
        layer.commands.add(size);
        CanvasLayer.DrawPath alignment = new CanvasLayer.DrawPath();
        alignment.type = 83;
        alignment.intValue = align;
        layer.commands.add(alignment);
        CanvasLayer.drawText(layer, text);
    }
}
