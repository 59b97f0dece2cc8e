package app.ending;

import app.ui.menu.TextEffect;

/**
 * Plain holder of a text effect with its offsets and frame id.
 */
public final class FloatingTextState {
    public TextEffect textView;
    public float offsetX;
    public float offsetY;
    public float shownY;
    public long frameId;
}
