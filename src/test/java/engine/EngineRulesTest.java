/*
 * Starts the game up to its game screen before each test and finishes it after each one. The tests
 * exercise the picture manager through the running frame loop: tween delays, repeats and end
 * values; how a tap is routed among nested touchable pictures to a drawer bound to the scene's
 * cache; how a long gap between frames is counted; and how image sizes are read, including a
 * missing image.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ads.AdHolder;
import app.ending.GameScreen;
import decoder.ImageDecoder;
import drawer.GxDrawer;
import image.CanvasImage;
import layout.GxRect;
import picture.Picture;
import picture.PictureManager;
import testutil.GameDriver;
import tween.Tween;

/** The engine's own rules, through the running game's frame loop. */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {
    private GameDriver game;
    private PictureManager pm;
    private final ArrayList<String> events = new ArrayList<>();

    @Before
    public void startGame() {
        game = GameDriver.start();
        game.waitForScene(GameScreen.class, 20000);
        pm = game.pm();
    }

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void tweenRepeatsSkipTheOpeningDelayAndLandOnTheirEnds() {
        long pic = pm.createPicture(-1L, new GxRect(0, 0, 10, 10));
        ArrayList<Long> runs = new ArrayList<>();
        Tween blink = new Tween();
        // This opening delay runs once. The repeats start after it, which is what the gap check
        // below measures.
        blink.delay(300, 0);
        blink.call(() -> runs.add(AdHolder.elapsedTime));
        blink.delay(100, -1);
        // Two repeats plus the first pass make three calls within the 900 ms run.
        blink.repeat(2);
        pm.addAnimation(pic, blink, true);
        long start = AdHolder.elapsedTime;
        game.run(900);
        assertEquals(3, runs.size());
        assertTrue(runs.get(0) - start >= 300);
        long gap = runs.get(1) - runs.get(0);
        // A gap of at least 100 ms but under 300 ms shows that the repeat waited only the inner
        // 100 ms delay, not the opening 300 ms again.
        assertTrue("gap " + gap, gap >= 100 && gap < 300);

        Tween move = new Tween();
        // The move shifts the 0..10 rect right by 30 and down by 5, so left ends at 30 and bottom
        // at 15.
        move.translateBy(30, 5, 100);
        move.scale(1, 2, 100);
        move.setVisible(false);
        pm.addAnimation(pic, move, true);
        game.run(400);
        Picture p = pm.pictures.get(pic);
        assertEquals(30f, p.bounds.left, 0.001f);
        assertEquals(15f, p.bounds.bottom, 0.001f);
        assertEquals(2f, p.factor, 0f);
        assertFalse(p.visible);
        // A finished tween must leave the animation list, so no remaining animation targets this
        // picture.
        assertTrue(pm.animations.isEmpty() || pm.animations.stream().noneMatch(a -> a.target == pic));
    }

    @Test
    public void clickGoesToTheTopmostTouchablePictureInsideItsParent() {
        long box = touchable(-1, new GxRect(20, 20, 120, 120));
        long button = touchable(box, new GxRect(10, 10, 60, 60));
        // The label skips the touchable helper, so it is never marked dirty and gets no events in
        // the taps below.
        long label = pm.createPicture(-1L, new GxRect(10, 10, 60, 60));
        pm.reparentPicture(label, button);
        // Relative to the box, this rect lies below the box's 100-pixel height, so a tap on it
        // falls outside its parent.
        long outside = touchable(box, new GxRect(10, 150, 60, 190));
        game.scene().cache.bindChild(new GxDrawer() {
            @Override
            public void onEvent(PictureManager m, long id, int type, float x, float y, int pointer) {
                if (id == box || id == button || id == label || id == outside) {
                    events.add((id == box ? "box" : id == button ? "button" : id == label ? "label" : "outside") + type);
                }
            }

            @Override
            public void onFrame(PictureManager m) {
            }
        });

        game.tap(50, 50);
        // The box and the button each get types 11 and 13, and only the button, the topmost
        // picture, gets 21.
        assertEquals("[box11, button11, box13, button13, button21]", events.toString());

        events.clear();
        game.tap(50, 190);
        // Tapping the child that lies outside its parent's rect reaches nobody, not even the
        // parent.
        assertEquals("[]", events.toString());

        events.clear();
        game.touch(MotionEvent.ACTION_DOWN, 50, 50);
        game.frame();
        game.touch(MotionEvent.ACTION_MOVE, 110, 50);
        game.frame();
        // The press starts on the button but the release lands at x 110, off the button yet still
        // inside the box, so the button gets 13 but not 21.
        game.touch(MotionEvent.ACTION_UP, 110, 50);
        game.frame();
        assertFalse(events.toString(), events.contains("button21"));
        assertTrue(events.contains("button13"));
    }

    private long touchable(long parent, GxRect rect) {
        long id = pm.createPicture(-1L, rect);
        if (parent >= 0) {
            pm.reparentPicture(id, parent);
        }
        pm.markPictureDirty(id);
        return id;
    }

    @Test
    public void aLongGapCountsAsOneFrame() throws InterruptedException {
        game.frame();
        // A 400 ms pause is far longer than a frame.
        Thread.sleep(400);
        long before = AdHolder.elapsedTime;
        game.frame();
        // The next frame counts as 16 ms instead of the real pause, so elapsed time moves by one
        // frame only.
        assertEquals(16L, AdHolder.frameDelta);
        assertEquals(before + 16, AdHolder.elapsedTime);
    }

    @Test
    public void imagesTakeTheirSizeFromThePngHeader() {
        // The 16 by 32 size comes from the asset's PNG header, not from decoding the pixels.
        CanvasImage image = ImageDecoder.decode("back_building");
        assertEquals(16, image.width);
        assertEquals(32, image.height);
        try {
            ImageDecoder.decode("no_such_image");
            // This line is reached only if decode returned. The catch accepts only an
            // IllegalArgumentException that names the image.
            throw new AssertionError("a missing image must not decode");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("no_such_image"));
        }
    }
}
