/*
 * Describes a monster's stats through the immutable Monster value. createVariant derives the hit
 * points and reward for the late-stage boss variants from the stage id. StageData uses both
 * Monster constructors and createVariant to fill the monster and boss slots of a stage.
 */
package ending;

public final class MonsterData {
    
    public static final class Monster {
        public final String image;
        
        public final float scale;
        
        public final long hp,
                reward;
        
        public final int attack,
                cooldown;
        
        public final boolean isBoss;
        
        /**
         * For example, d=192 (0xC0) gives isBoss true and cooldown -1, while d=64 (0x40) gives
         * isBoss true and keeps cool. The id parameter is not passed on to the other constructor.
         */
        public Monster(int id, String monsterImg, float size, long hp, int attack, long reward, int cool, int d) {
            // bit 0x40 sets the flag, bit 0x80 replaces the cooldown with -1
            this(monsterImg, size, hp, attack, reward, (d & 0x40) != 0, (d & 0x80) != 0 ? -1 : cool);
        }
        
        public Monster(String monsterImg, float size, long hp, int attack, long reward, boolean isBoss, int cool) {
            this.image = monsterImg;
            this.scale = size;
            this.hp = hp;
            this.attack = attack;
            this.reward = reward;
            this.isBoss = isBoss;
            this.cooldown = cool;
        }
    }
    
    /**
     * Uses the same hit-point curve as StageData.buildStage, then multiplies it by 10. For
     * stageId=129: 50·129² + 200 − 12900 = 819350. Then (99)³·2 = 1940598 is added, giving
     * 2759948, and ×10 gives 27599480 hp. The reward is (129000 + 250·129² + 1000)·100 =
     * 429025000. The returned monster always has attack 1, scale 2, isBoss false, cooldown 16000
     * and the image "another_<index>".
     */
    public static Monster createVariant(int stageId, int index) {
        long hp = 50L*stageId*stageId+200-stageId*100;
        if (stageId>30) hp += (stageId-30)*2*(stageId-30)*(stageId-30);
        hp *= 10;
        long reward = (long) (stageId*1000+(stageId*250*stageId+1000))*100;
        
        return new Monster("another_" + index, 2f, hp, 1, reward, false, 16000);
    }
}
