/*
 * Boots with five copies of weapon 0, opens its detail from the equipment list, and exercises
 * equip, level up and composite in that order. Each step is checked through state and the toast
 * that follows. The order matters: composite consumes the five copies, which drops the equipped
 * weapon.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import equip.EquipDialogDrawer;
import ending.GameState;
import game.WeaponData;
import localization.Strings;
import testutil.GameDriver;

/** J22: an owned weapon opens its detail; equip, level up with jewels and composite 5 into the next, with refusals. */
@RunWith(RobolectricTestRunner.class)
public class J22EquipmentTest {
    private GameDriver game;
    /**
     * Kept as a field so the toast helper can reach the screen.
     */
    private GameScreen screen;

    @After
    public void end() {
        game.finish();
    }

    /**
     * Reads the most recent toast for this screen through GameSave.
     */
    private String toast() {
        return GameSave.toast(game, screen);
    }

    @Test
    public void equipLevelUpAndComposite() {
        // equipCount is 100 slash-separated counts with 5 in slot 0.
        GameSave.write("stage", "40", "equipCount", "5/" + GameSave.list(99));
        game = GameDriver.start();
        screen = game.waitForScene(GameScreen.class, 20000);
        game.tap("menu_btn_equip");
        game.run(500);
        EquipDialogDrawer equip = screen.getEquipListPanel();

        game.tapPicture(equip.getItemIds().get(0));
        assertTrue(game.isShown("equip_dialog_frame"));
        // The dialog title is weapon 0's name.
        assertEquals(WeaponData.weaponNames.get(0), game.text("equip_dialog_title"));

        // Button 3 equips, button 1 levels up and button 2 composites.
        game.tap("equip_dialog_btn_3");
        assertEquals(0, GameState.equipIndex);
        assertEquals(Strings.get("equip_item_equip_description"), toast());

        // level 0 -> 1 costs 100 jewels
        GameState.jewel = 99L;
        game.tap("equip_dialog_btn_1");
        assertEquals(Strings.get("leak_jewel"), toast());
        assertEquals(0, (int) GameState.equipLevels[0]);
        // 150 − 100 leaves 50 jewels.
        GameState.jewel = 150L;
        game.tap("equip_dialog_btn_1");
        assertEquals(1, (int) GameState.equipLevels[0]);
        assertEquals(50L, GameState.jewel);
        // The label shows Lv 2 for a stored level of 1.
        assertEquals("Lv 2", game.text("equip_dialog_level"));
        assertEquals(Strings.get("equip_item_upgrade_description"), toast());

        // five copies make one of the next weapon; the equipped one is gone, so nothing is equipped
        game.tap("equip_dialog_btn_2");
        assertEquals(0, (int) GameState.equipCounts[0]);
        assertEquals(1, (int) GameState.equipCounts[1]);
        assertEquals(-1, GameState.equipIndex);
        assertEquals(Strings.get("equip_item_composite_description"), toast());
        // A second composite has no copies of weapon 0 left to use, so it fails and weapon 1's
        // count stays 1.
        game.tap("equip_dialog_btn_2");
        assertEquals(Strings.get("equip_item_composite_fail_description"), toast());
        assertEquals(1, (int) GameState.equipCounts[1]);
        // The save lists weapon 0 at 0 copies and weapon 1 at 1.
        assertEquals("0/1/", GameSave.saved("equipCount").substring(0, 4));
    }
}
