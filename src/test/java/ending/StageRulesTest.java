package ending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Stage building and story-event rules of StageData / EventData, and the upgrade price formulas. */
public class StageRulesTest {
    @Test
    public void storyEventOnStage2ShowsUntilFinished() {
        // event step 6 appears on stage index 1 while gamePart 6 is ahead of eventStep
        GameState.gamePart = 6;
        GameState.eventStep = 5;
        StageData.Stage stage = StageData.buildStage(1);
        assertNotNull(stage.event);
        assertNull(stage.boss);
        // finishing the dialogue stores its id as eventStep (BattleScreen.onEvent): then it is done
        GameState.eventStep = stage.event.id;
        assertNull(StageData.buildStage(1).event);
        assertNotNull(StageData.buildStage(1).boss);
    }

    @Test
    public void storyBossIsPendingOnlyInItsPart() {
        GameState.gamePart = 2;
        StageData.Stage boss = StageData.buildStage(49);
        assertTrue(boss.boss_pending);
        assertEquals("boss_2", boss.boss.image);
        assertNull(boss.monster);
        GameState.gamePart = 3;
        assertFalse(StageData.buildStage(49).boss_pending);
        // an ordinary stage: 8 + s/8 monsters with the stage formulas, and a 12 s boss worth five of them
        StageData.Stage plain = StageData.buildStage(10);
        assertEquals(9, plain.monster.attack);
        assertEquals(4200L, plain.monster.hp);
        assertEquals(36000L, plain.monster.reward);
        assertEquals(21000L, plain.boss.hp);
        assertEquals(12000, plain.boss.cooldown);
    }

    @Test
    public void upgradePrices() {
        GameState.upgradeLevels = new Integer[20];
        GameState.skillLevels = new Integer[20];
        java.util.Arrays.fill(GameState.upgradeLevels, 0);
        java.util.Arrays.fill(GameState.skillLevels, 0);
        UpgradeItem critRate = new UpgradeItem(2, "icon_arrow", "critical_rate");
        UpgradeItem money = new UpgradeItem(5, "icon_money", "earn_money_rate");
        assertEquals(1000L, critRate.cost());
        GameState.upgradeLevels[2] = 2;
        assertEquals(6600L, critRate.cost());
        GameState.upgradeLevels[5] = 200;
        assertEquals(320000100L, money.cost());
        // above level 200 the money rate adds 5 (l - 100)^4
        GameState.upgradeLevels[5] = 201;
        assertEquals(40L * 201 * 201 * 201 + 100 + 5L * 101 * 101 * 101 * 101, money.cost());
        // a skill level doubles the price
        GameState.skillLevels[1] = 3;
        assertEquals(80000L, SkillTable.skills[1].getBasePrice());
        assertEquals("Lv 3", SkillTable.skills[1].levelText());
    }
}
