/*
 * Boots at story part 1 and opens hero select from the face image. A locked hero is tapped to
 * check the toast and the unchanged selection; then hero 1 is picked and confirmed, and the state,
 * the save and the name label are checked.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import ending.GameState;
import ending.HeroData;
import localization.Strings;
import testutil.GameDriver;

/** J17: [face_img] → a locked hero gives the toast; an unlocked one → OK becomes the player's hero. */
@RunWith(RobolectricTestRunner.class)
public class J17HeroSelectTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void lockedHeroToastThenPickHeroTwo() {
        GameSave.write("gamePart", "1", "eventStep", "1");
        game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 20000);

        game.tap("face_img");
        game.run(700);
        assertTrue(game.describe(), game.isShown("charselect_dialog_frame"));
        // Hero 3 is locked at part 1, so the tap leaves selectedIndex at its initial 0.
        game.tap("charselect_dialog_char_3");
        assertEquals(Strings.get("char_select_dialog_dont"), GameSave.toast(game, screen));
        assertEquals(0, screen.getCharDialog().selectedIndex);

        game.tap("charselect_dialog_char_1");
        // The OK tap commits the selection, and no run is needed between the two taps.
        game.tap("charselect_dialog_ok");
        game.run(100);
        assertEquals(1, GameState.userCharNum);
        assertEquals("1", GameSave.saved("userCharNum"));
        // The name label ends with hero 1's name from HeroData.
        assertTrue(game.text("text_name"), game.text("text_name").endsWith(HeroData.heroes[1].name));
    }
}
