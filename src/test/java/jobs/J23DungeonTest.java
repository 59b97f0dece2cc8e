/*
 * Boots with attack upgrade level 40, opens the dungeon menu and checks that dungeon 1 is refused
 * with a toast. It then enters dungeon 0 at level 1, plays it to the clear, and checks the reward
 * dialog, the coins and the saved dungeon levels.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dynamite.ipc.DynamiteUtil;
import app.ending.GameScreen;
import ending.GameState;
import localization.Strings;
import testutil.GameDriver;

/** J23: a locked dungeon gives its toast; the gold dungeon at lv.1 is won: reward dialog, level up, saved. */
@RunWith(RobolectricTestRunner.class)
public class J23DungeonTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void lockedToastThenWinGoldDungeon() {
        // Only the first of the 20 upgrade levels is raised, to 40.
        GameSave.write("upgradeLevel", "40/" + GameSave.list(19));
        game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 20000);
        game.tap("menu_btn_dungeon");

        game.tap("dungeon_1");
        assertEquals(Strings.get("dungeon_can_enter"), GameSave.toast(game, screen));

        game.tap("dungeon_0");
        game.run(500);
        assertTrue(game.describe(), game.isShown("dungeon_dialog"));
        assertEquals(Strings.get("dungeon_name_0"), game.text("dungeon_dialog_text_title"));
        assertEquals("lv.1", game.text("dungeon_dialog_text_level"));
        // Coins are sampled before the start so the rewards can be measured as a difference.
        long coin = GameState.coin;
        game.tap("dungeon_dialog_btn_start");
        // Starting the dungeon sets the battle's retrying flag.
        assertTrue(screen.getBattle().retrying);

        // three 1000-hp monsters against 1300 damage; each kill and the clear of lv.1 pay 10000 coins
        game.runUntil(() -> GameState.dungeonLevels[0] == 1, 20000, "the dungeon clear");
        // The level changes before the reward dialog shows, so 700 more ms pass first.
        game.run(700);
        assertTrue(game.describe(), game.isShown("dungeon_fin_dialog"));
        assertEquals(DynamiteUtil.formatCount(10000L), game.text("dungeon_fin_dialog_text_reward"));
        // Three kills plus the clear reward give 4 × 10000.
        assertEquals(coin + 4 * 10000L, GameState.coin);
        // The saved dungeon levels start with dungeon 0 at 1.
        assertTrue(GameSave.saved("dungeonLevel").startsWith("1/"));
    }
}
