package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ending.GameScreen;
import app.scene.BattleScreen;
import app.skill.SkillBarDrawer;
import ending.GameState;
import testutil.GameDriver;
import world.SpriteDrawer;

/** J21: a skill button casts the skill on the target (damage, cooldown overlay); auto mode casts by itself. */
@RunWith(RobolectricTestRunner.class)
public class J21SkillUseTest {
    private GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    @Test
    public void castByTapThenByAutoMode() {
        // skills 0 and 1 at level 1; stage 40's monsters (78200 hp) outlast both casts
        GameSave.write("stage", "40", "skillLevel", "1/1/" + GameSave.list(18));
        game = GameDriver.start();
        GameScreen screen = game.waitForScene(GameScreen.class, 20000);
        BattleScreen battle = screen.getBattle();
        SkillBarDrawer bar = screen.getSkillPanel();
        game.runUntil(() -> battle.target != null, 10000, "a target");

        // skill 0 at level 1 hits for (long) (1.1 * 3000) = 3300, plus the hero's 100 of the hit pass
        BattleScreen.Monster target = battle.target;
        long hp = target.hp;
        game.tap("btn_skill_0");
        assertTrue("hp " + target.hp, hp - target.hp >= 3400L);
        // the effect plays every frame of its sheet, and none past it
        SpriteDrawer effect = (SpriteDrawer) screen.currentOwner().active.get(screen.currentOwner().active.size() - 1);
        assertEquals(effect.cols * effect.rows - 1, (int) effect.frames[effect.frames.length - 1]);
        assertTrue(game.isShown("btn_skill_gray_0"));
        game.runUntil(() -> game.text("txt_skill_0").matches("1[45]"), 2000, "the cooldown seconds");

        // auto mode casts the first ready learned skill, skill 1, by itself
        game.tap("auto_back");
        assertTrue(bar.getAutoState().getAutoOn());
        assertTrue(game.isShown("auto_char"));
        assertEquals(1, GameState.isAutoSkill);
        game.runUntil(() -> bar.getCooldowns().get(1) > 0f, 3000, "skill 1 cast by auto mode");
        assertTrue(game.isShown("btn_skill_gray_1"));
    }
}
