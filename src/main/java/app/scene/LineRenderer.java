package app.scene;

import ending.EventData;
import app.ui.menu.TextEffect;
import picture.PictureManager;

public final class LineRenderer {
    public TextEffect textMessage;

    public long leftCharId;
    public long rightCharId;
    public long backId;
    /**
     * The default event has id -1 and no options, so showLine fails on any index until lines is
     * replaced.
     */
    public EventData.Event lines = new EventData.Event(-1, "", "", false, new EventData.EventOption[0]);
    public boolean active;
    public float elapsed;
    public int lineIndex;

    /**
     * Shows the text of the chosen option, then shows exactly one of the two character pictures:
     * the left one for type 0, the right one for any other type.
     */
    public void showLine(int segmentIndex, PictureManager canvas, boolean isFocused) {
        if (isFocused) {
            TextEffect.setTextDefaults(textMessage, canvas, lines.options[segmentIndex].text, 0.0F, 0,0,124);
        } else {
            TextEffect.setTextWithDefaults(textMessage, canvas, lines.options[segmentIndex].text, 50, 0.0F, 0,0,248);
        }
        if(lines.options[segmentIndex].type  == 0){
            canvas.setPictureVisible(leftCharId, true);
            canvas.setPictureVisible(rightCharId, false);
        }else{
            canvas.setPictureVisible(leftCharId, false);
            canvas.setPictureVisible(rightCharId, true);
        }

    }

    /**
     * Hiding also hides both markers and clears the text. Showing reveals only the backId
     * picture.
     */
    public void setVisible(PictureManager canvas, boolean visible) {
        canvas.setPictureVisible(this.backId, visible);
        if (!visible) {
            canvas.setPictureVisible(this.leftCharId, false);
            canvas.setPictureVisible(this.rightCharId, false);
            TextEffect.setTextDefaults(textMessage, canvas, "", 0.0F, 0,0,124);
        }
    }
}
