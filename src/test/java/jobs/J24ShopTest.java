package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import app.shop.ShopScene;
import ending.GameState;
import localization.Strings;
import testutil.GameDriver;

/** J24: the shop's buy-5 button rolls five weapons for jewels and shows them; too few jewels gives the toast. */
@RunWith(RobolectricTestRunner.class)
public class J24ShopTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    private static int owned() {
        int n = 0;
        for (Integer count : GameState.equipCounts) {
            n += count;
        }
        return n;
    }

    @Test
    public void buyFive() {
        GameSave.write("stage", "40");
        game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 20000);
        game.tap("menu_btn_chest");
        game.run(300);
        ShopScene shop = screen.getBottomMenu();
        assertTrue(game.isShown("frame_shop"));
        assertEquals("Lv. 1", game.text("shop_level_text"));

        // five items at shop level 0 cost 5 x 100 jewels
        GameState.jewel = 499L;
        game.tapPicture(shop.getBuyButton0().lastTick);
        assertEquals(Strings.get("leak_jewel"), GameSave.toast(game, screen));
        assertEquals(0, owned());

        GameState.jewel = 600L;
        game.tapPicture(shop.getBuyButton0().lastTick);
        assertEquals(100L, GameState.jewel);
        assertEquals(5, owned());
        assertEquals(5L, (long) GameState.history[5]);
        assertEquals("100", GameSave.saved("jewel"));
        assertTrue(game.isShown(shop.getResultList().startId));
        assertEquals(5, shop.getResultList().children.size());

        // the level bar fills to 5/80 over a second; the results hide and empty after 80 x 5 + 2000 ms
        game.run(2600);
        assertEquals(5f / 80, game.pm().pictures.get(shop.getLevelProgress().id).clipInput.right, 0.001f);
        assertEquals(0, shop.getResultList().children.size());
    }
}
