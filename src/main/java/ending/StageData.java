/*
 * Builds the Stage for a given stage id. The area, regular monster and rewards come from formulas
 * on the id. A switch then picks the special stages: event stages read GameState.gamePart and
 * GameState.eventStep, and boss stages swap the monster for a boss. The result depends on that
 * shared GameState at the moment of the call, so a Stage built earlier is not updated when those
 * values change.
 */
package ending;

public final class StageData {
    /**
     * Each value is one more than a boss stage id handled in buildStage: 9, 29, 49, 69, 89 and
     * 119.
     */
    public static final Integer[] milestones = {10, 30, 50, 70, 90, 120};
    
    public static final class Stage {
        public final EventData.Event event;
        public final MonsterData.Monster boss;
        
        public final MonsterData.Monster monster;
        
        public final long gold,
                exp;
        
        public final int id;
        
        public final boolean boss_pending;
        public final int area,
                nextStage;
        
        /**
         * Every call in buildStage passes mask 448, which is 0x40|0x80|0x100. So every stage built
         * there ends up with gold 0, exp 0 and nextStage -1, whatever arguments are given.
         */
        public Stage(int id, int area, MonsterData.Monster monsters, EventData.Event event, MonsterData.Monster boss, boolean boss_pending, long gold, long exp, int nextStage, int mask) {
            // bits of the mask replace gold, exp and nextStage with their defaults
            long goldValue = (mask & 0x40) != 0 ? 0L : gold;
            long expValue = (mask & 0x80) != 0 ? 0L : exp;
            int next = (mask & 0x100) != 0 ? -1 : nextStage;
            this.id = id;
            this.area = area;
            this.monster = monsters;
            this.event = event;
            this.boss = boss;
            this.boss_pending = boss_pending;
            this.gold = goldValue;
            this.exp = expValue;
            this.nextStage = next;
        }
    }
    
    /**
     * For id=29: area = 29/4%6 = 7%6 = 1 and mid = 29. Both hp and _boss are 50·841 + 200 − 2900 =
     * 39350. The image number wraps every 48 stages, so monster_0 comes back at stage 48.
     */
    public static Stage buildStage(int id) {
        int area = id/4%6, mid = id%48;
        // gold is computed in int arithmetic before being widened to long. For id=9 it is 9000 +
        // 20250 + 1000 = 30250.
        long gold = id*1000+(id*250*id+1000), _boss = 50L*id*id+200-id*100;
        if (id>30) _boss += (id-30)*2*(id-30)*(id-30);
        long hp = _boss;
        // Attack grows by 1 every 8 stages, for example 8+29/8 = 11. d=192 sets the isBoss
        // argument and turns the cooldown into -1.
        MonsterData.Monster monster = new MonsterData.Monster(id, "monster_" + mid, 1f, hp, 8+id/8, gold, 0, 192);
        // stronger monster that takes the boss slot on stages without a boss
        MonsterData.Monster fallback = new MonsterData.Monster(id, "monster_" + mid, 2.5f, hp*5, 1, gold*3, 12000, 64);
        // boss, event and bossAlive stay at these defaults unless a case below sets them. Only the
        // boss cases reach the return at the end.
        MonsterData.Monster boss = null;
        EventData.Event event = null;
        boolean bossAlive = false;
        switch (id) {
            case 1:
                // Story steps 0 to 4 attach their event here and drop the fallback, but only while
                // gamePart is ahead of eventStep. At gamePart 5, stage 1 keeps no event and keeps
                // the fallback, because step 5 is served by stage 99 instead.
                if (GameState.gamePart>GameState.eventStep&&GameState.gamePart<5) {
                    event = EventData.getEvent(GameState.gamePart);
                    fallback = null;
                }
                if (GameState.gamePart>GameState.eventStep&&GameState.gamePart==6) {
                    event = EventData.getEvent(6);
                    return new Stage(id, area, monster, event, null, false, 0L, 0L, 0, 448);
                }
                return new Stage(id, area, monster, event, fallback, false, 0L, 0L, 0, 448);
            case 9:
                boss = new MonsterData.Monster("boss_0", 2f, _boss*10, 1, gold*20, false, 16000);
                // The boss counts as pending only on the story step that matches this stage. On
                // any other gamePart the boss is still placed, but with bossAlive false.
                if (GameState.gamePart == 0) bossAlive = true;
                break;
            case 29:
                boss = new MonsterData.Monster("boss_1", 2f, _boss*10, 1, gold*20, false, 16000);
                if (GameState.gamePart == 1) bossAlive = true;
                break;
            case 49:
                boss = new MonsterData.Monster("boss_2", 2.5f, _boss*10, 1, gold*20, false, 16000);
                if (GameState.gamePart == 2) bossAlive = true;
                break;
            case 69:
                boss = new MonsterData.Monster("boss_3", 2.5f, _boss*10, 1, gold*20, false, 16000);
                if (GameState.gamePart == 3) bossAlive = true;
                break;
            case 89:
                boss = new MonsterData.Monster("boss_4", 2.5f, _boss*10, 1, gold*20, false, 16000);
                if (GameState.gamePart == 4) bossAlive = true;
                break;
            case 99:
                if (GameState.gamePart>GameState.eventStep&&GameState.gamePart==5) {
                    event = EventData.getEvent(5);
                    return new Stage(id, area, monster, event, null, false, 0L, 0L, 0, 448);
                }
                return new Stage(id, area, monster, event, fallback, false, 0L, 0L, 0, 448);
            case 119:
                boss = new MonsterData.Monster("npc_0", 2f, _boss*20, 1, gold*100, true, 16000);
                if (GameState.gamePart == 5) bossAlive = true;
                break;
            case 129:
                // Stages 129 to 209, in steps of 10, use variant indices 0 to 8 and story steps 6
                // to 14.
                boss = MonsterData.createVariant(id, 0);
                if (GameState.gamePart == 6) bossAlive = true;
                break;
            case 139:
                boss = MonsterData.createVariant(id, 1);
                if (GameState.gamePart == 7) bossAlive = true;
                break;
            case 149:
                boss = MonsterData.createVariant(id, 2);
                if (GameState.gamePart == 8) bossAlive = true;
                break;
            case 159:
                boss = MonsterData.createVariant(id, 3);
                if (GameState.gamePart == 9) bossAlive = true;
                break;
            case 169:
                boss = MonsterData.createVariant(id, 4);
                if (GameState.gamePart == 10) bossAlive = true;
                break;
            case 179:
                boss = MonsterData.createVariant(id, 5);
                if (GameState.gamePart == 11) bossAlive = true;
                break;
            case 189:
                boss = MonsterData.createVariant(id, 6);
                if (GameState.gamePart == 12) bossAlive = true;
                break;
            case 199:
                boss = MonsterData.createVariant(id, 7);
                if (GameState.gamePart == 13) bossAlive = true;
                break;
            case 209:
                boss = MonsterData.createVariant(id, 8);
                if (GameState.gamePart == 14) bossAlive = true;
                break;
            case 249:
                // Unlike the other boss stages, this boss is marked pending regardless of
                // gamePart.
                boss = new MonsterData.Monster("boss_99", 2f, _boss*2, 1, gold*100, false, 24000);
                bossAlive = true;
                break;
            default:
                // Covers every id without a case, including negative ids. Such a stage gets the
                // regular monster, a null event and the fallback in the boss slot.
                return new Stage(id, area, monster, event, fallback, false, 0L, 0L, 0, 448);
        }
        // a boss replaces both the regular monster and any event
        return new Stage(id, area, null, null, boss, bossAlive, 0L, 0L, 0, 448);
    }
}
