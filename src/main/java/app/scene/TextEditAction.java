package app.scene;

import app.ui.menu.TextEffect;
import functions.Callback;
import picture.PictureManager;

/**
 * Callback that marks the picture with text.id as updated on the stored manager, and does
 * nothing else.
 */
public final class TextEditAction implements Callback<Object> {
    public final PictureManager manager;
    public final TextEffect text;

    @Override
    public void invoke() {
        manager.markUpdated(text.id);
    }

    public TextEditAction(PictureManager pictureManager, TextEffect textEffect) {
        this.manager = pictureManager;
        this.text = textEffect;
    }
}
