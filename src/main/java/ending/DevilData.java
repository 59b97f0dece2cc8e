package ending;

/**
 * Where each part's devil waits, as the stage number the player sees (stage id + 1), indexed by
 * GameState.gamePart 0..14. These are the story boss stages of StageData.buildStage: ids 9, 29, 49,
 * 69, 89 (boss_0..4), 119 (npc_0) and 129..209 (another_0..8).
 */
public final class DevilData {
    public static final Integer[] destinations = {10, 30, 50, 70, 90, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210};
}
