package app.ui.menu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import layout.GxRect;
import picture.PictureManager;

/** The default-argument fade: a mask without the callback bit still starts the fade. */
public class AlphaEffectTest {
    @Test
    public void fadeWithoutCallbackBitStarts() {
        PictureManager pm = new PictureManager(400, 800);
        AlphaEffect bar = new AlphaEffect();
        bar.id = pm.createPicture(-1L, new GxRect(0, 0, 100, 10));
        AlphaEffect.fadeToDefault(bar, pm, 0.5F, 1.0F, 300, 0);
        assertEquals(1, pm.animations.size());
    }
}
