/*
 * Boots at 0-based stage 40, opens the skill menu and buys levels through the skill list panel's
 * buttons. It checks coins, row texts, the skill bar button and the save, then checks that too few
 * coins, or a skill locked by the story part, each leave state unchanged.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dynamite.ipc.DynamiteUtil;
import app.ending.GameScreen;
import app.skill.SkillListPanel;
import ending.GameState;
import localization.Strings;
import testutil.GameDriver;

/** J20: the skill list buys skill levels with coins; a skill beyond the story part is locked. */
@RunWith(RobolectricTestRunner.class)
public class J20SkillLevelsTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    /**
     * A row text can be drawn as several pieces, so the pieces are joined before comparing.
     */
    private String text(long pictureId) {
        return String.join("", game.texts(pictureId));
    }

    @Test
    public void buyingTheFirstSkillAndTheLockedSecond() {
        GameSave.write("stage", "40");
        game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 20000);
        game.tap("menu_btn_skill");
        game.run(500);
        SkillListPanel list = screen.getSkillListPanel();
        // The skill bar's button for skill 0 appears only once the skill is learned.
        assertFalse(game.isShown("btn_skill_0"));

        // skill 0 costs 1000 at level 0; its row then shows level 1, the damage 3300 -> 3630 and the doubled price
        GameState.coin = 1500L;
        // 1500 − 1000 leaves 500 coins.
        game.tapPicture(list.getButtons().get(0).lastTick);
        assertEquals(1, (int) GameState.skillLevels[0]);
        assertEquals(500L, GameState.coin);
        // Text effects 1, 2 and 3 of the panel hold the level, damage and price of skill 0's row.
        assertEquals("Lv 1", text(list.getTextEffects().get(1).id));
        assertEquals("데미지 " + DynamiteUtil.formatCount(3300L) + " -> " + DynamiteUtil.formatCount(3630L),
                text(list.getTextEffects().get(2).id));
        // The next price is 2000, double the 1000 just paid, which the 500 coins left cannot
        // cover.
        assertEquals(DynamiteUtil.formatCount(2000L), text(list.getTextEffects().get(3).id));
        assertTrue(game.isShown("btn_skill_0"));
        // The saved skill levels start with skill 0 at 1 and skill 1 at 0.
        assertEquals("1/0/", GameSave.saved("skillLevel").substring(0, 4));

        // too few coins for level 2: nothing changes
        game.tapPicture(list.getButtons().get(0).lastTick);
        assertEquals(1, (int) GameState.skillLevels[0]);
        assertEquals(500L, GameState.coin);

        // skill 1 opens with story part 1
        GameState.coin = 50000L;
        game.tapPicture(list.getButtons().get(1).lastTick);
        assertEquals(Strings.get("skill_upgrade_disabled_msg"), GameSave.toast(game, screen));
        assertEquals(0, (int) GameState.skillLevels[1]);
        // The refused purchase keeps all 50000 coins.
        assertEquals(50000L, GameState.coin);
    }
}
