package app.scene;

import ending.EventData;
import app.ui.menu.TextEffect;
import picture.PictureManager;

public final class LineRenderer {
    public TextEffect textLayout;

    public long start;
    public long end;
    public long lineWidth;
    /**
     * The default event has id -1 and no options, so showLine fails on any index until lines is
     * replaced.
     */
    public EventData.Event lines = new EventData.Event(-1, "", "", false, new EventData.EventOption[0]);
    public boolean active;
    public float elapsed;
    public int lineIndex;

    /**
     * Shows the text of the chosen option, then shows exactly one of the start and end pictures:
     * start for type 0, end for any other type.
     */
    public void showLine(int segmentIndex, PictureManager canvas, boolean isFocused) {
        if (isFocused) {
            TextEffect.setTextDefaults(textLayout, canvas, lines.options[segmentIndex].text, 0.0F, 0,0,124);
        } else {
            TextEffect.setTextWithDefaults(textLayout, canvas, lines.options[segmentIndex].text, 50, 0.0F, 0,0,248);
        }
        if(lines.options[segmentIndex].type  == 0){
            canvas.setPictureVisible(start, true);
            canvas.setPictureVisible(end, false);
        }else{
            canvas.setPictureVisible(start, false);
            canvas.setPictureVisible(end, true);
        }

    }

    /**
     * Hiding also hides both markers and clears the text. Showing reveals only the lineWidth
     * picture.
     */
    public void drawPlaceholder(PictureManager canvas, boolean visible) {
        canvas.setPictureVisible(this.lineWidth, visible);
        if (!visible) {
            canvas.setPictureVisible(this.start, false);
            canvas.setPictureVisible(this.end, false);
            TextEffect.setTextDefaults(textLayout, canvas, "", 0.0F, 0,0,124);
        }
    }
}
