/*
 * Two scenarios for the artifact button, each booting from its own save. One walks the dialog and
 * its confirm dialog, then checks that the candidates join the artifacts while stage, jewels,
 * story part and upgrade levels reset, and that the save and stage label follow. The other has no
 * candidates and checks that a toast refuses the step and nothing changes. The driver field is set
 * in each test and finished in end.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import ending.GameState;
import localization.Strings;
import testutil.GameDriver;

/** J16: [btn_artifact] → OK → confirm: the candidates become artifacts and the progress is wiped. */
@RunWith(RobolectricTestRunner.class)
public class J16ArtifactTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void confirmBanksCandidatesAndWipesProgress() {
        // upgradeLevel holds 20 slash-separated levels with the first at 7, so the reset of slot 0
        // can be observed.
        GameSave.write("stage", "30", "jewel", "900", "gamePart", "2", "eventStep", "2", "artifact", "1",
                "artifactCandidate", "2", "upgradeLevel", "7/" + GameSave.list(19));
        game = GameDriver.start();
        game.waitForScene(GameScreen.class, 20000);

        game.tap("btn_artifact");
        game.run(700);
        assertTrue(game.describe(), game.isShown("artifact_dialog_frame"));
        game.tap("artifact_dialog_btn_ok");
        game.run(700);
        assertTrue(game.describe(), game.isShown("artifact_confirm_dialog_frame"));
        game.tap("artifact_confirm_dialog_btn_ok");
        game.run(200);

        // 1 held artifact plus 2 candidates gives 3.
        assertEquals(3, GameState.artifact);
        assertEquals(0, GameState.artifactCandidate);
        assertEquals(0, GameState.stage);
        assertEquals(0L, GameState.jewel);
        assertEquals(0, GameState.gamePart);
        assertEquals(0, (int) GameState.upgradeLevels[0]);
        assertEquals("3", GameSave.saved("artifact"));
        assertEquals("Stage 1", game.text("text_stage"));
    }

    @Test
    public void noCandidateGivesTheLeakToast() {
        GameSave.write("stage", "30", "artifact", "1", "artifactCandidate", "0");
        game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 20000);

        game.tap("btn_artifact");
        game.run(700);
        game.tap("artifact_dialog_btn_ok");
        // The toast is read right after the OK tap, with no run in between, and the confirm dialog
        // must stay hidden.
        assertEquals(Strings.get("artifact_leak"), GameSave.toast(game, screen));
        assertFalse(game.isShown("artifact_confirm_dialog_frame"));
        assertEquals(1, GameState.artifact);
        // Stage 30 and the single artifact survive the refusal.
        assertEquals(30, GameState.stage);
    }
}
