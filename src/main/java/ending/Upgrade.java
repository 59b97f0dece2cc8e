/*
 * Stores one upgrade's fixed settings and works out its price and display text from the per-skill
 * levels in the shared GameState.skillLevels array, using level as the index. getBasePrice doubles
 * a fixed base price for each level already bought. describeUpgrade shows the damage value,
 * growing by 1.1 per level and multiplied by a bonus from GameState, before and after the next
 * level.
 */
package ending;

import app.dynamite.ipc.DynamiteUtil;

public final class Upgrade {

    /**
     * The parameter names do not match the fields: label goes into name, caption into label, id
     * into rank, rank into tier, type into slot, and val0, val and start into scale, speed and
     * power.
     */
    public Upgrade(int level, String label, long cost, int rank, String iconKey,
                    String caption, int id, int type,
                    float val0, float val, float start) {
        this.level = level;
        this.name = label;
        this.baseCost = cost;
        this.tier = rank;
        this.iconKey = iconKey;
        this.label = caption;
        this.rank = id;
        this.slot = type;
        this.scale = val0;
        this.speed = val;
        this.power = start;
    }

    public final int level,
            tier,
            rank,
            slot;

    public final String name,
            iconKey,
            label;

    public final float scale,
            speed,
            power;

    public final long baseCost;

    /**
     * id must be a valid index into GameState.skillLevels. The doubling uses float, so very large
     * prices are rounded to float precision before being truncated to long. For example, base 1000
     * at level 3 gives 1000·2³ = 8000.
     */
    public static long scaleByLevel(int id, long base) {
        return (long) ((float) base * (float) Math.pow(2.0F, GameState.skillLevels[id]));
    }

    /**
     * Levels 0 to 6 each choose a base price and index skillLevels at that same position. For
     * example, level 2 with skillLevels[2]=1 returns 50000·2 = 100000. Any other level returns the
     * fixed 99999999999999 without looking up skillLevels.
     */
    public final long getBasePrice() {
        int id;
        long base;
        switch (level) {
            case 0:
                id = 0;
                base = 1000L;
                break;
            case 1:
                id = 1;
                base = 10000L;
                break;
            case 2:
                id = 2;
                base = 50000L;
                break;
            case 3:
                id = 3;
                base = 1000000L;
                break;
            case 4:
                id = 4;
                base = 200000000L;
                break;
            case 5:
                id = 5;
                base = 500000000L;
                break;
            case 6:
                id = 6;
                base = 50000000000L;
                break;
            default:
                return 99999999999999L;
        }
        return scaleByLevel(id, base);
    }

    public final String describeUpgrade() {
        int currentLevel = GameState.skillLevels[level];
        // baseCost·1.1ⁿ is truncated to a whole number before it is stored in a float. For
        // example, baseCost 100 at n=2 gives 121.
        float currentTotal = (long) (Math.pow(1.1, currentLevel) * baseCost);
        // The bonus multiplier from GameState.getBonus(3, 0, 6) is applied after the truncation.
        // The product is truncated again before formatCount turns it into text.
        String currentText = DynamiteUtil.formatCount((long) (GameState.getBonus(3, 0, 6) * currentTotal));

        int nextLevel = GameState.skillLevels[level] + 1;
        float nextTotal = (long) (Math.pow(1.1, nextLevel) * baseCost);
        String nextText = DynamiteUtil.formatCount((long) (GameState.getBonus(3, 0, 6) * nextTotal));

        // At level 0 only the value after the upgrade is shown. From level 1 onward the text reads
        // "current -> next".
        if (GameState.skillLevels[level] > 0) {
            return "데미지 " + currentText + " -> " + nextText;
        }
        return "데미지 " + nextText;
    }

    /**
     * Returns "Lv " followed by the level, for example "Lv 4", or an empty string while the skill
     * level is 0.
     */
    public final String levelText() {
        if (GameState.skillLevels[level] != 0) {
            return new StringBuilder("Lv ").append(GameState.skillLevels[level]).toString();
        }

        return "";
    }
}
