/*
 * Seeds a save at story part 2, boots the game and waits for the game screen. It then opens the
 * devil info dialog, checks its frame and description text, and closes it with the X button.
 */
package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import localization.Strings;
import testutil.GameDriver;

/** J13: [btn_devil_info] opens the devil dialog for the current part; [devil_dialog_btn_x] closes it. */
@RunWith(RobolectricTestRunner.class)
public class J13DevilInfoTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void opensWithPartTwoDevilAndCloses() {
        // The save must be written before GameDriver.start so the booted game loads part 2 and
        // event step 2.
        GameSave.write("gamePart", "2", "eventStep", "2");
        game = GameDriver.start();
        game.waitForScene(GameScreen.class, 20000);

        game.tap("btn_devil_info");
        // Advances 700 ms so the dialog has finished opening before its visibility is checked.
        game.run(700);
        assertTrue(game.describe(), game.isShown("devil_dialog_frame"));
        String text = game.text("devil_dialog_text_description");
        // The description is checked in three pieces: it starts with the part-2 name on its own
        // line, contains the title template with %s filled by 3, and ends with the destination
        // template with %s filled by 50.
        assertTrue(text, text.startsWith(Strings.get("devil_load_name_2") + "\n"));
        assertTrue(text, text.contains(Strings.get("devil_title").replace("%s", "3")));
        assertTrue(text, text.endsWith(Strings.get("devil_destination").replace("%s", "50")));

        game.tap("devil_dialog_btn_x");
        game.run(600);
        assertFalse(game.describe(), game.isShown("devil_dialog_frame"));
    }
}
