/*
 * Boots with an empty save and checks that only the upgrade list is shown. It then taps every
 * bottom menu button and checks after each tap that exactly its own panel is visible.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ending.GameScreen;
import testutil.GameDriver;

/** J18: each [menu_btn_*] shows its own panel and only that one. */
@RunWith(RobolectricTestRunner.class)
public class J18BottomMenuTest {
    /**
     * BUTTONS and PANELS are parallel arrays: button i shows panel i, so their orders must stay
     * matched.
     */
    private static final String[] BUTTONS = {"menu_btn_upgrade", "menu_btn_skill", "menu_btn_equip",
            "menu_btn_dungeon", "menu_btn_chest", "menu_btn_setting"};
    private static final String[] PANELS = {"list", "list_skill", "list_equip", "list_dungeon", "frame_shop",
            "list_setting"};
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void eachButtonShowsOnlyItsPanel() {
        GameSave.write();
        game = GameDriver.start();
        game.waitForScene(GameScreen.class, 20000);
        assertEquals(List.of("list"), shownPanels());

        // Walking backwards starts with the settings button, so the first tap moves away from the
        // default list and the last tap, upgrade, returns to it.
        for (int i = BUTTONS.length - 1; i >= 0; i--) {
            game.tap(BUTTONS[i]);
            assertEquals(BUTTONS[i], List.of(PANELS[i]), shownPanels());
        }
    }

    /**
     * Collects the shown panels in PANELS order, so a single expected entry also proves that no
     * other panel is visible.
     */
    private List<String> shownPanels() {
        List<String> shown = new ArrayList<>();
        for (String panel : PANELS) {
            if (game.isShown(panel)) {
                shown.add(panel);
            }
        }
        return shown;
    }
}
