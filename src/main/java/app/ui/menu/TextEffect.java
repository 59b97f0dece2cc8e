/*
 * Draws a string into a canvas-backed picture, optionally revealing it one character at a time.
 * initText stores the bounds, applies the style, registers an 8 by 8 placeholder canvas and
 * creates the picture. setText and setTextDefaults draw the whole string at once, while
 * setTextWithDefaults records startTime and sets dirty so onFrame calls drawText on each frame
 * until the full string shows. drawText builds a new canvas the size of bounds, queues colour,
 * size, alignment and spacing operations, draws the visible prefix and copies the commands into
 * the registered canvas.
 */
package app.ui.menu;

import android.graphics.Color;

import canvas.CanvasLayer;
import drawer.GxDrawer;
import engine.EngineHolder;
import kotlin.jvm.internal.Intrinsics;
import layout.GxRect;
import picture.PictureManager;

public final class TextEffect implements GxDrawer {
    /**
     * The canvas registered by initText; every redraw copies its commands into this one.
     */
    public long layoutId = -1;
    /**
     * True while a character-by-character reveal is still running; onFrame redraws only then.
     */
    public boolean dirty;
    /**
     * Time in milliseconds from which drawText counts revealed characters.
     */
    public long startTime = -1;

    public long id = -1;
    public float spacing;
    public float textSize = 50.0F;
    public int alignment = 1;
    public int color = Color.BLACK;

    public String text = "";

    /**
     * Milliseconds per revealed character; drawText divides by it, so it must be nonzero.
     */
    public int charInterval = 100;

    public GxRect bounds = new GxRect();

    // Replaces the arguments whose bits are set in mask with their defaults.
    public static void setTextWithDefaults(TextEffect self, PictureManager dm, String text, int charInterval, float sizeRatio, int color, int alignment, int mask) {
        if ((mask & 4) != 0) {
            charInterval = self.charInterval;
        }

        float textSize;
        // This method has no text-size argument, so without bit 8 the size passed to setStyle is 0
        // unless a positive sizeRatio replaces it.
        if ((mask & 8) != 0) {
            textSize = self.textSize;
        } else {
            textSize = 0.0F;
        }

        if ((mask & 16) != 0) {
            sizeRatio = -1.0F;
        }

        if ((mask & 32) != 0) {
            color = self.color;
        }

        if ((mask & 64) != 0) {
            alignment = self.alignment;
        }

        // Without bit 128 the letter spacing becomes 0 rather than the current value.
        float letterSpacingPx;
        if ((mask & 128) != 0) {
            letterSpacingPx = self.spacing;
        } else {
            letterSpacingPx = 0.0F;
        }

        Intrinsics.checkNotNullParameter(text, "text");
        self.text = text;
        self.setStyle(charInterval, textSize, sizeRatio, color, alignment, letterSpacingPx);
        // Non-empty text starts a reveal that onFrame carries out; empty text instead copies a
        // freshly created canvas of the bounds' size, with no operations added here, over the
        // previous drawing.
        if (text.length() > 0) {
            self.startTime = System.currentTimeMillis();
            self.dirty = true;
            return;
        }

        GxRect r = self.bounds;
        int w = (int) (r.right - r.left);
        int h = (int) (r.bottom - r.top);
        CanvasLayer layoutBuilder = EngineHolder.createCanvas(w, h);
        dm.copyCanvasCommands(self.layoutId, layoutBuilder);
    }

    public static void initText(TextEffect self, PictureManager dm, GxRect rect, float textSize, float sizeRatio, int color, int alignment, float letterSpacingPx, int mask) {
        // Without bit 4, the effect keeps its current charInterval (100 when new).
        int charInt = self.charInterval;
        // Without bit 4 the effect keeps its current charInterval, which is 100 on a new effect.
        if ((mask & 4) != 0) charInt = 100;
        float txtSize = textSize;
        if ((mask & 8) != 0) txtSize = 50.0F;
        float ratio = sizeRatio;
        if ((mask & 16) != 0) ratio = -1.0F;
        int textColor = color;
        if ((mask & 32) != 0) textColor = Color.BLACK;
        int align = alignment;
        if ((mask & 64) != 0) align = self.alignment;
        float spacing = letterSpacingPx;
        // The default spacing is -1, unlike the 0 used by the other setters.
        if ((mask & 128) != 0) spacing = -1.0F;
        Intrinsics.checkNotNullParameter(dm, "dm");
        // bounds is set before setStyle so a positive sizeRatio is taken from the new rectangle's
        // height.
        self.bounds = rect;
        self.setStyle(charInt, txtSize, ratio, textColor, align, spacing);
        // The registered canvas starts as an 8 by 8 placeholder; drawText later copies in commands
        // from a canvas the size of bounds.
        CanvasLayer placeholderLayer = EngineHolder.createCanvas(8, 8);
        self.layoutId = dm.registerCanvas(placeholderLayer, "");
        self.id = PictureManager.createPicture(dm, self.layoutId, rect, 12);
    }

    public final void drawText(PictureManager dm, boolean immediate) {
        String str = this.text;
        String displayText = "";
        // Null or empty text draws an empty string, clearing the picture.
        if (str != null && str.length() != 0) {
            if (immediate) {
                this.dirty = false;
                displayText = this.text;
            } else {
                // Reveals one more character every charInterval milliseconds.
                long now = System.currentTimeMillis();
                // Elapsed time divided by charInterval is the number of characters shown; 350 ms
                // at 100 ms per character shows 3.
                int width = (int) ((now - this.startTime) / (long) this.charInterval);
                // Once the count reaches the text length the full string is drawn and dirty is
                // cleared, ending the reveal.
                if (width < this.text.length()) {
                    displayText = this.text.substring(0, width);
                    Intrinsics.checkNotNullExpressionValue(displayText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                } else {
                    this.dirty = false;
                    displayText = this.text;
                }
            }
        }

        int borderWidth = (int) (bounds.right - bounds.left);
        int borderHeight = (int) (bounds.bottom - bounds.top);

        // A new canvas on each call, filled with 0, keeps earlier text from piling up; the style
        // operations are queued before the text so it is drawn with them.
        CanvasLayer layoutBuilder = EngineHolder.createCanvas(borderWidth, borderHeight);
        layoutBuilder.fill(0);
        int color = this.color;
        CanvasLayer.Operation setColorOperation = new CanvasLayer.Operation();
        setColorOperation.type = 85;
        setColorOperation.colorValue = color;
        layoutBuilder.operations.add(setColorOperation);
        float textSizePx = this.textSize;
        CanvasLayer.Operation setSizeOperation = new CanvasLayer.Operation();
        setSizeOperation.type = 81;
        setSizeOperation.floatValue = textSizePx;
        layoutBuilder.operations.add(setSizeOperation);
        int alignment = this.alignment;
        CanvasLayer.Operation setAlignmentOperation = new CanvasLayer.Operation();
        setAlignmentOperation.type = 83;
        setAlignmentOperation.intValue = alignment;
        layoutBuilder.operations.add(setAlignmentOperation);
        float letterSpacingPx = this.spacing;
        CanvasLayer.Operation setSpacingOperation = new CanvasLayer.Operation();
        setSpacingOperation.type = 84;
        setSpacingOperation.floatValue = letterSpacingPx;
        layoutBuilder.operations.add(setSpacingOperation);
        CanvasLayer.drawText(layoutBuilder, displayText);
        dm.copyCanvasCommands(this.layoutId, layoutBuilder);
    }

    public final void setStyle(int charInterval, float textSize, float sizeRatio, int color, int alignment, float spacing) {
        this.charInterval = charInterval;
        this.textSize = textSize;
        // A positive sizeRatio replaces textSize with that fraction of the bounds' height; height
        // 80 and ratio 0.5 give 40, while -1 keeps the given size.
        if (sizeRatio > 0.0F) this.textSize = (this.bounds.bottom - this.bounds.top) * sizeRatio;
        this.color = color;
        this.alignment = alignment;
        this.spacing = spacing;
    }

    // Replaces the arguments whose bits are set in mask with their defaults.
    public static void setTextDefaults(TextEffect self, PictureManager dm, String text, float sizeRatio, int color, int alignment, int mask) {
        float tSz;
        if ((mask & 4) != 0) tSz = self.textSize;
        else tSz = 0.0F;
        float tRatio = sizeRatio;
        if ((mask & 8) != 0) tRatio = -1.0F;
        int tColor = color;
        if ((mask & 16) != 0) tColor = self.color;
        int tAlign = alignment;
        if ((mask & 32) != 0) tAlign = self.alignment;
        float tSpacing;
        if ((mask & 64) != 0) tSpacing = self.spacing;
        else tSpacing = 0.0F;
        Intrinsics.checkNotNullParameter(dm, "dm");
        Intrinsics.checkNotNullParameter(text, "text");
        self.text = text;
        // The current charInterval is kept, and the immediate draw clears dirty, so no reveal
        // runs.
        self.setStyle(self.charInterval, tSz, tRatio, tColor, tAlign, tSpacing);
        self.drawText(dm, true);
    }

    @Override
    public final void onEvent(PictureManager dm, long id, int eventType, float x, float y, int pointerId) {
    }

    @Override
    public final void onFrame(PictureManager dm) {
        if (this.dirty) this.drawText(dm, false);
    }

    public static void setText(TextEffect self, PictureManager dm, String text, float sizeRatio, int color, int alignment, int mask) {
        // Delegates with the same mask, so bits 4 to 64 select the defaults in setTextDefaults.
        setTextDefaults(self, dm, text, sizeRatio, color, alignment, mask);
    }
}
