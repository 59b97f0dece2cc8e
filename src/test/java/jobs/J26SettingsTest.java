/*
 * Boots at stage 40, opens the settings panel and toggles the speaker on and off. Each time it
 * checks the saved setting, the runtime's playing flag and track, and the speaker icon's canvas.
 * It then taps the first credits row and checks the view intent it starts.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import app.settings.SettingsScene;
import core.GameLoop;
import ending.CreditData;
import ending.GameState;
import runtime.GameRuntime;
import testutil.GameDriver;

/** J26: the speaker buttons start and stop the music; a credits row's button opens its link. */
@RunWith(RobolectricTestRunner.class)
public class J26SettingsTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void speakerAndCreditLink() {
        GameSave.write("stage", "40");
        game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 20000);
        game.tap("menu_btn_setting");
        game.run(300);
        SettingsScene settings = screen.getSettingPanel();
        // GameRuntime.instance is read as the GameLoop whose playing flag and track the asserts
        // check.
        GameLoop sound = GameRuntime.instance;
        // The icon's picture id is fetched once, because the two toggles swap its canvas, not the
        // picture.
        long icon = settings.getSpeakerIconId();

        game.tap("setting_btn_speaker_on");
        assertEquals(1, (int) GameState.settings[0]);
        assertTrue(sound.playing);
        assertEquals("Wallpaper.mp3", sound.track);
        // createCanvas is called with the icon name to get the canvas id to compare against.
        assertEquals(game.pm().createCanvas("icon_speaker"), game.pm().pictures.get(icon).canvasId);

        game.tap("setting_btn_speaker_off");
        assertEquals(0, (int) GameState.settings[0]);
        assertFalse(sound.playing);
        assertEquals(game.pm().createCanvas("icon_speaker_off"), game.pm().pictures.get(icon).canvasId);

        // the first credits row is the developer's
        game.tapPicture(settings.getLicenseButtons().get(0).lastTick);
        // Robolectric's shadow activity records started intents, and the next one should carry the
        // link.
        Intent opened = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The intent's data is the first developer's link from CreditData.
        assertEquals(CreditData.developers.get(0).link, opened.getDataString());
    }
}
