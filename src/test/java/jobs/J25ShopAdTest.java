package jobs;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import app.shop.ShopScene;
import ending.GameState;
import localization.Strings;
import testutil.GameDriver;

/** J25: the shop's ad button rolls 40 free weapons after a rewarded ad; with no watches left it says wait_for_ad. */
@RunWith(RobolectricTestRunner.class)
public class J25ShopAdTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void adRollThenNoWatchesLeft() {
        GameSave.write("stage", "40");
        game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 20000);
        game.tap("menu_btn_chest");
        game.run(300);
        ShopScene shop = screen.getBottomMenu();
        // a save with no watches and a past cooldown gets ten watches
        assertEquals(10, (int) GameState.adTimes[0]);

        game.tapPicture(shop.getBuyButton3().lastTick);
        game.runUntil(() -> GameState.history[5] == 40L, 3000, "the free roll");
        assertEquals(0L, GameState.jewel);
        assertEquals(9, (int) GameState.adTimes[0]);
        // the button's text is rebuilt once a second
        game.runUntil(() -> game.text("shop_price_text3").equals(Strings.get("watch_ad") + " : 9"), 1500, "9 watches left");

        // the result panel covers the buttons until it hides (80 x 40 + 2000 ms)
        game.runUntil(() -> !game.isShown(shop.getResultBackId()), 7000, "the results hidden");
        GameState.adTimes[0] = 0;
        GameState.adTimes[1] = (int) (System.currentTimeMillis() / 1000) + 1800;
        game.tapPicture(shop.getBuyButton3().lastTick);
        assertEquals(Strings.get("wait_for_ad"), GameSave.toast(game, screen));
        assertEquals(40L, (long) GameState.history[5]);
    }
}
