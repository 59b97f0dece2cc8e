/*
 * Plain holder for a reward text, close button and two long ids.
 */
package app.scene;

import app.ui.menu.ScaleEffect;
import app.ui.menu.TextEffect;

public final class TextRun {
    public TextEffect rewardText;
    public ScaleEffect btnClose;
    public long frameId;
    public long rewardIconId;
}
