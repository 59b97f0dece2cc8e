package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dynamite.ipc.DynamiteUtil;
import app.ending.GameScreen;
import app.scene.BattleScreen;
import ending.GameState;
import testutil.GameDriver;

/** J9: by itself the hero walks to the monsters and swings; a kill pays coins, shown and saved. */
@RunWith(RobolectricTestRunner.class)
public class J9AutoBattleTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void firstKillPaysAndShowsCoins() {
        GameSave.write();
        game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 20000);
        long coin = GameState.coin;
        game.runUntil(() -> screen.getBattle().target != null, 10000, "a target");
        BattleScreen.Monster first = screen.getBattle().target;
        // stage 0 monsters: 200 hp, 2 swings of 100 each
        game.runUntil(() -> GameState.history[0] >= 1, 15000, "a kill");
        game.run(100);
        // the killed monster's health bar goes, background and fill
        assertNull(game.pm().getPicture(first.hpBar.id));
        assertNull(game.pm().getPicture(first.hpBar.startId));

        assertTrue(screen.getBattle().hero.posX > 5f);
        assertEquals(coin + 1000L * GameState.history[0], GameState.coin);
        assertEquals("+" + DynamiteUtil.formatCount(1000L), game.text("text_add_coin_now"));
        assertEquals(DynamiteUtil.formatCount(GameState.coin), game.text("text_res1"));
        assertEquals(String.valueOf(GameState.coin), GameSave.saved("coin"));
    }
}
