package markup;

import android.graphics.Color;

import layout.GxRect;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One element line of a layout, as LayoutScene tokenizes it:
 * {@code <type> <name> <left> <top> <right> <bottom> [key value]...}. The four numbers are
 * fractions (0..1) of the parent rect; RectLayout.computeRect turns them into px.
 */
public final class LayoutElement {
    public final String type;
    public final String name;
    public final GxRect rect;
    public final HashMap<String, String> hash = new HashMap<>();

    public LayoutElement(ArrayList<String> tokens) {
        type = tokens.get(0);
        name = tokens.get(1);
        rect = new GxRect(Float.parseFloat(tokens.get(2)), Float.parseFloat(tokens.get(3)),
                Float.parseFloat(tokens.get(4)), Float.parseFloat(tokens.get(5)));
        // Key/value pairs; a key left without a value at the end of the line maps to "".
        for (int i = 6; i < tokens.size(); i += 2) {
            hash.put(tokens.get(i), i + 1 < tokens.size() ? tokens.get(i + 1) : "");
        }
    }

    /** The text keys of an element: text, textSize (fraction of the rect height), textColor (ARGB), textAlign. */
    public static final class TextParams {
        public final String text;
        public final float textSize;
        public final int textColor;
        public final int textAlign;

        public TextParams(HashMap<String, String> hash) {
            text = hash.containsKey("text") ? hash.get("text") : "";
            // -1 keeps TextEffect's own size; a positive value is a fraction of the rect height.
            textSize = hash.containsKey("textSize") ? Float.parseFloat(hash.get("textSize")) : -1.0F;
            // Decimal ARGB; both the signed (-1) and the unsigned (4294967295) spelling are read.
            textColor = hash.containsKey("textColor") ? (int) Long.parseLong(hash.get("textColor")) : Color.BLACK;
            textAlign = hash.containsKey("textAlign") ? Integer.parseInt(hash.get("textAlign")) : 1;
        }
    }
}
