package jobs;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dynamite.ipc.DynamiteUtil;
import app.ending.GameScreen;
import app.upgrade.ItemListPanel;
import ending.GameState;
import localization.Strings;
import testutil.GameDriver;

/** J19: a stat upgrade row's button buys a level with coins; too few coins do nothing; the limit gives its toast. */
@RunWith(RobolectricTestRunner.class)
public class J19UpgradesTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void buyingCriticalPowerLevels() {
        // stage 40: the monsters outlast the test, so no kill pays coins meanwhile
        GameSave.write("stage", "40");
        game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 20000);
        ItemListPanel list = screen.getItemListPanel();
        long button = list.getButtons().get(1).lastTick;
        game.run(500); // the rows settle into the list

        GameState.coin = 999L;
        game.tapPicture(button);
        assertEquals(0, (int) GameState.upgradeLevels[1]);
        assertEquals(999L, GameState.coin);

        // level 0 -> 1 costs 1000; the row then shows its level, the next bonus and the next price (1300)
        GameState.coin = 5000L;
        game.tapPicture(button);
        assertEquals(1, (int) GameState.upgradeLevels[1]);
        assertEquals(4000L, GameState.coin);
        assertEquals("Lv 1", String.join("", game.texts(list.getTextEffects().get(5).id)));
        assertEquals(Strings.get("upgrade_description_critical_power") + " 105.0% -> 110.0%",
                String.join("", game.texts(list.getTextEffects().get(6).id)));
        assertEquals(DynamiteUtil.formatCount(1300L), String.join("", game.texts(list.getTextEffects().get(7).id)));
        assertEquals("0/1/", GameSave.saved("upgradeLevel").substring(0, 4));

        // attack power (kind 0) and skill effect (kind 3) at level 1 cost 2 + 10 + 10 + 100 = 122 and
        // 250 + 500 + 5000 = 5750
        GameState.upgradeLevels[0] = 1;
        GameState.upgradeLevels[3] = 1;
        GameState.coin = 10000L;
        game.tapPicture(list.getButtons().get(0).lastTick);
        game.tapPicture(list.getButtons().get(3).lastTick);
        assertEquals(10000L - 122 - 5750, GameState.coin);
        GameState.coin = 4000L;

        // 200 is critical power's limit while no artifact is held
        GameState.upgradeLevels[1] = 200;
        game.tapPicture(button);
        assertEquals(Strings.get("upgrade_limit_msg"), GameSave.toast(game, screen));
        assertEquals(200, (int) GameState.upgradeLevels[1]);
        assertEquals(4000L, GameState.coin);
    }
}
