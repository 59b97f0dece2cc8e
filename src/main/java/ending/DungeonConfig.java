package ending;

import localization.Strings;

/**
 * The four dungeons of the dungeon panel, in button order (dungeon_0 .. dungeon_3). GameScreen builds
 * each run from the entry's index: 0 gold (monster_N), 1 jewels (egg_N), 2 boss (boss_N), 3 another
 * (another_N). Names and descriptions are looked up once, when this class initializes.
 */
public final class DungeonConfig {

    public static final class Dungeon {
        /** Index into GameState.dungeonLevels; equal to the entry's place in the table. */
        public final int levelIndex;
        /** Label on the list button. */
        public final String name;
        /** Title of the dungeon dialog. */
        public final String title;
        public final String description;

        public Dungeon(int levelIndex, String name, String title, String description) {
            this.levelIndex = levelIndex;
            this.name = name;
            this.title = title;
            this.description = description;
        }
    }

    public static final Dungeon[] dungeons = new Dungeon[] {
            new Dungeon(0, Strings.get("dungeon_name_0"), Strings.get("dungeon_name_0"), Strings.get("dungeon_description_0")),
            new Dungeon(1, Strings.get("dungeon_name_1"), Strings.get("dungeon_name_1"), Strings.get("dungeon_description_1")),
            new Dungeon(2, Strings.get("dungeon_name_2"), Strings.get("dungeon_name_2"), Strings.get("dungeon_description_2")),
            new Dungeon(3, Strings.get("dungeon_name_3"), Strings.get("dungeon_name_3"), Strings.get("dungeon_description_3")),
    };

    /**
     * Levels per dungeon, by index. A clear of level L raises dungeonLevels[i] only while L is below
     * stageCounts[i] - 1. The counts keep GameScreen's int formulas in range: the cubic stamina term
     * 2 * (L' - 30)^3 stays below 2^31 up to monster level 1053, which dungeons 0 and 1 (5 * level) pass
     * after level 210, dungeon 2 (20 * level + 10) after 52 and dungeon 3 (10 * level + 130) after 92.
     */
    public static final Integer[] stageCounts = new Integer[] { 200, 200, 50, 90 };
}
