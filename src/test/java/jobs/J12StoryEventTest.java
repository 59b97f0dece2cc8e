/*
 * Saves stage 1 with eventStep -1 and attack level 40, starts the game and waits for the message
 * box. It then checks that taps page through event 0's lines, that the box closes, and that
 * eventStep becomes 0 both in memory and in the save file.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import ending.EventData;
import ending.GameState;
import testutil.GameDriver;

/** J12: on stage 2 the first story event opens the message box; taps page its lines; eventStep advances. */
@RunWith(RobolectricTestRunner.class)
public class J12StoryEventTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void tapsPageTheLinesToTheEnd() {
        // An attack level of 40 lets the stage be cleared quickly, so the story event comes within
        // the wait limits below.
        GameSave.write("stage", "1", "eventStep", "-1", "upgradeLevel", "40/" + GameSave.list(19));
        game = GameDriver.start();
        game.waitForScene(GameScreen.class, 20000);
        game.runUntil(() -> game.isShown("msg_back"), 30000, "the message box");
        EventData.EventOption[] lines = EventData.getEvent(0).options;

        game.runUntil(() -> game.text("msg_text").equals(lines[0].text), 10000, "the first line");
        game.tap("msg_back");
        game.runUntil(() -> game.text("msg_text").equals(lines[1].text), 10000, "the second line");
        // The cap of twice the line count stops the loop if taps never close the box, so the
        // assertion below fails with the scene's description.
        for (int i = 0; i < 2 * lines.length && game.isShown("msg_back"); i++) {
            game.tap("msg_back");
        }
        assertFalse(game.describe(), game.isShown("msg_back"));
        assertEquals(0, GameState.eventStep);
        game.runUntil(() -> GameState.stage == 2, 5000, "stage 3");
        // The save is read only after the stage has advanced, so the file checked is one written
        // after the dialogue ended.
        assertEquals("0", GameSave.saved("eventStep"));
    }
}
