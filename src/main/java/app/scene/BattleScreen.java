/*
 * Runs one battle screen: loadStage builds a 7 by 100 tile background and scatters trees, then
 * updateStageState uses phase, stage and the retrying flag to spawn regular monsters, a boss or an
 * event character, or to finish the stage and load the next one. Taps reach onEvent, which steps
 * the event dialog and closes the reward panel, while onFrame ticks every animated sprite and
 * auto-advances dialog lines. attackMonsters and useSkill take hit points from monsters, pay coins
 * for each kill and remove dead monsters, and selectTarget and moveTowardTarget walk the hero to
 * the nearest one. Before loadStage runs, tileSize must be set and tileMap.frame initialized,
 * because loadStage and updateCamera throw while that frame is null.
 */
package app.scene;

import drawer.DrawerCache;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.dynamite.ipc.DynamiteUtil;
import app.ending.FloatingTextState;
import app.ui.menu.AlphaEffect;
import app.ui.menu.ScaleEffect;
import app.ui.menu.TextEffect;
import app.ui.menu.Toast2;

import action.ActionScheduler;
import action.CompletionHandler;

import tween.Tween;

import core.GameLoop;
import layout.GxRect;

import ending.DungeonConfig;
import ending.EventData;
import ending.GameState;
import ending.HeroData;
import ending.MonsterData;
import ending.SkillTable;
import ending.StageData;
import ending.Upgrade;

import functions.Callback;

import localization.Strings;

import picture.PictureManager;

import runtime.GameRuntime;

import random.Dice;

import drawer.GxDrawer;

import text.StringFormatter;

import ads.AdHolder;

import world.Callbacks;
import world.CharMap;
import world.RemovePictureAction;
import world.SpriteDrawer;
import world.TileInfo;
import world.TileMap;

/**
 * Main gameplay screen: the side-scrolling battle field, hero, monsters and stage
 * progression.
 */
public final class BattleScreen implements GxDrawer {
    /**
     * Monster the hero walks toward and skills strike. selectTarget sets it; a kill,
     * clearMonsters, resetStage and updateStageState set it back to null.
     */
    public Monster target;
    public boolean skipAnim;
    public boolean defeated;
    /**
     * Hit damage, crit chance and crit multiplier are written only by updateStats, so they stay
     * stale until it runs again.
     */
    public long damage;
    public float critChance;
    public float critMultiplier;
    public Toast2 toast;
    public FloatingTextState topDialog;
    public long shadowPic;
    public float tileSize;
    public boolean shouldShowStage;
    /**
     * Coins paid for the most recent kill, after the bonus multiplier.
     */
    public long pendingCoins;
    /**
     * Stage step that updateStageState works from: 0 for the regular wave, 1 for the boss, 2 for
     * the event dialog. loadStage resets it to 0.
     */
    public int phase;
    /**
     * Set instead of finishing the stage when the stage has boss_pending set.
     */
    public boolean stageClear;
    /**
     * True while a stage loaded by startRetry is played. updateStageState then pays that stage's
     * gold or exp and keeps GameState.stage unchanged.
     */
    public boolean retrying;
    /**
     * Set while the reward animation after an event dialog plays; updateStageState clears it.
     */
    public boolean busy;
    public final String[] treeImageNames = {"tree_0", "tree_1", "tree_2", "tree_3", "tree_4"};
    public final AlphaEffect progressBar = new AlphaEffect();
    public final AlphaEffect progressFill = new AlphaEffect();
    public final TileMap tileMap = new TileMap();
    public final CharMap charMap = new CharMap();
    public final CharMap effectMap = new CharMap();
    public final LineRenderer timer = new LineRenderer();
    public final TileInfo tileInfo = new TileInfo();
    public final TextRun btnPanel = new TextRun();
    public final ActionScheduler rewardEffect = new ActionScheduler();
    /**
     * Defaults value 15 sets all four bits, so the hero starts with typeId 0, position (0, 0) and
     * size 1.0.
     */
    public final Monster hero = new Monster(0L, 0.0F, 0.0F, 15);
    /**
     * Live monsters. attackMonsters refers to them by index, so only the end of that method
     * removes any.
     */
    public final ArrayList<Monster> monsters = new ArrayList<>();
    public StageData.Stage stage;
    public MonsterData.Monster stageInfo;
    /**
     * Tree pictures of the current stage, unloaded and refilled by each loadStage.
     */
    public final ArrayList<Long> treePics;
    public boolean canAttack;
    public final GxRect viewport;

    public BattleScreen() {
        // Builds stage 0 so that stage and stageInfo are never null before the first loadStage.
        // checkNotNull throws if stage 0 has no regular monster.
        MonsterData.Monster monster = (this.stage = StageData.buildStage(0)).monster;
        Intrinsics.checkNotNull(monster);
        this.stageInfo = monster;
        this.treePics = new ArrayList<>();
        this.canAttack = true;
        this.viewport = new GxRect(0.5F, -1.5F, 2.0F, 1.5F);
    }

    /** Whether the battle takes input; the end of the boss timer turns it off (DisableAndNotifyAction). */
    public static boolean inputEnabled = true;

    public static void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    /**
     * Plays nothing when the first setting is 0. Otherwise the boss track plays, or one of two
     * field tracks chosen by a roll of nextInt(2). GameRuntime.instance must already be set, or an
     * uninitialized-property exception is thrown.
     */
    public static void playBgm(boolean boss) {
        if (GameState.settings[0].intValue() == 0) {
            return;
        }
        String channel = "bgm";
        String file;
        if (boss) {
            file = "alexander-nakarada-superepic.mp3";
        } else {
            int nextInt = Dice.ROLLER.nextInt(2);
            if (nextInt == 0) {
                file = "Wallpaper.mp3";
            } else if (nextInt == 1) {
                file = "Run-Amok.mp3";
            } else {
                return;
            }
        }
        GameLoop player = GameRuntime.instance;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        player.playMusic(channel, file);
    }

    /**
     * Rebuilds the stage from GameState.stage. A stage increment made just before this call is
     * therefore picked up, while a retried dungeon stage is not reloaded.
     */
    public static void restartStage(BattleScreen battleScreen, PictureManager dm) {
        battleScreen.loadStage(dm, StageData.buildStage(GameState.stage));
    }

    /**
     * Handles only events whose action is 21 and ignores the rest. The dialog part runs only in
     * phase 2, but the close-button check below runs in every phase.
     */
    @Override
    public final void onEvent(PictureManager dm, long id, int action, float x, float y, int pointer) {
        if (action != 21) {
            return;
        }
        if (this.phase == 2) {
            LineRenderer timer = this.timer;
            boolean finished;
            if (timer.active && id == timer.backId) {
                // a tap on the dialog either completes the current line or moves to the next one
                timer.elapsed = 0.0F;
                EventData.EventOption[] lines = timer.lines.options;
                int line = timer.lineIndex;
                if (lines.length > line) {
                    TextEffect text = timer.textMessage;
                    if (text == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("text");
                        throw null;
                    }
                    // Example with three lines at index 2 and text not dirty: next becomes 3,
                    // which is not below 3, so the dialog goes inactive and finished turns true.
                    if (text.dirty) {
                        timer.showLine(line, dm, true);
                        finished = false;
                    } else {
                        int next = line + 1;
                        timer.lineIndex = next;
                        if (lines.length > next) {
                            timer.showLine(next, dm, false);
                            finished = false;
                        } else {
                            timer.active = false;
                            finished = true;
                        }
                    }
                } else {
                    timer.active = false;
                    finished = true;
                }
            } else {
                finished = false;
            }
            // Records the finished event's id in GameState.eventStep, hides the dialog and starts
            // a 1500 ms reward animation. busy stays true until updateStageState clears it.
            if (finished) {
                EventData.Event event = this.stage.event;
                Intrinsics.checkNotNull(event);
                GameState.eventStep = event.id;
                this.timer.setVisible(dm, false);
                this.busy = true;
                ActionScheduler.startAnim$default(this.rewardEffect, dm, 1500, new IncrementAndRedrawAction(this, dm), 2);
            }
        }
        TextRun textRun = this.btnPanel;
        ScaleEffect okButton = textRun.btnClose;
        if (okButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnOk");
            throw null;
        }
        // A tap on the id stored as the close button's lastTick shrinks the panel frame from scale
        // 1.0 to 0.5 over 400 ms, with no yoyo.
        if (id == okButton.lastTick) {
            Tween tween = new Tween();
            tween.scaleTo(1.0F, 0.5F, 400);
            tween.setYoyo(false);
            dm.addAnimation(textRun.frameId, tween, true);
        }
    }

    /**
     * Runs once per frame. Only animated sprites (selected) are ticked; static pictures need no
     * tick.
     */
    @Override
    public final void onFrame(PictureManager dm) {
        Monster hero = this.hero;
        if (hero.selected) {
            hero.sprite.tick(dm);
        }
        LineRenderer timer = this.timer;
        if (timer.active) {
            TextEffect text = timer.textMessage;
            if (text == null) {
                Intrinsics.throwUninitializedPropertyAccessException("text");
                throw null;
            }
            if (!text.dirty) {
                // lines after the first advance on their own after ten seconds
                int line = timer.lineIndex;
                if (line > 0 && (timer.elapsed += AdHolder.frameDelta) > 10000 && line < timer.lines.options.length - 1) {
                    line++;
                    timer.lineIndex = line;
                    timer.showLine(line, dm, false);
                    timer.elapsed = 0.0F;
                }
            }
        }
        for (Monster monster : this.monsters) {
            if (monster.selected) {
                monster.sprite.tick(dm);
            }
        }
    }

    /**
     * Example: equipIndex 1 gives f = 1.2. With equipLevels[1] = 5, equipBonus is 5 × 1.2 × 0.1 =
     * 0.6. With bonus 100 and artifact 2 (factor 1.2), damage = 1.8 × 100 × 1.2 = 216. A negative
     * equipIndex leaves f at 1 and equipBonus at 0. The bonus is truncated to int first.
     */
    public final void updateStats() {
        int bonus = (int) GameState.getBonus(0, 0, 6);
        int equipIndex = GameState.equipIndex;
        float f = 1.0F;
        float equipBonus;
        if (equipIndex >= 0) {
            f = 1.0F + (equipIndex + 1) * 0.1F;
            equipBonus = GameState.equipLevels[GameState.equipIndex].intValue() * f * 0.1F;
        } else {
            equipBonus = 0.0F;
        }
        this.critChance = GameState.getBonus(2, 0, 6);
        this.critMultiplier = GameState.getBonus(1, 0, 6);
        this.damage = (long) ((f + equipBonus) * bonus * (GameState.artifact * 0.1F + 1));
    }

    /**
     * Shifts area by (dx, dy). A monster is hit when its posX and the hero's posY both lie
     * strictly inside the shifted rect. Each hit subtracts damage, shows a rising number, and
     * either shakes the monster or pays out coins for the kill.
     */
    public final void attackMonsters(PictureManager dm, GxRect area, float dx, float dy) {
        ArrayList<Integer> killed = new ArrayList<>();
        GxRect hitRect = new GxRect(area);
        hitRect.shift(dx, dy);
        int size = this.monsters.size();
        for (int i = 0; i < size; i++) {
            Monster monster = this.monsters.get(i);
            float posX = monster.posX;
            float heroY = this.hero.posY;
            if (posX > hitRect.left && posX < hitRect.right && heroY > hitRect.top && heroY < hitRect.bottom) {
                // typeId serves as the monster's maximum hp, because the constructor starts hp at
                // typeId. For example, hp 50 with typeId 200 gives a ratio of 0.25.
                float oldRatio = (float) monster.hp / monster.typeId;
                long dealt = this.damage;
                boolean critical;
                // A crit happens when the roll falls below critChance. It multiplies the damage
                // and truncates it: 216 at multiplier 2.5 becomes 540.
                if (Dice.ROLLER.nextFloat() < this.critChance) {
                    dealt = (long) ((double) dealt * this.critMultiplier);
                    critical = true;
                } else {
                    critical = false;
                }
                long hpBefore = monster.hp;
                long hpAfter = hpBefore - dealt;
                monster.hp = hpAfter;
                // Only a survivor's hp bar animates. A killed monster's bar is unloaded together
                // with the monster at the end of this method.
                if (hpAfter > 0L) {
                    float maxHp = monster.typeId;
                    AlphaEffect.fadeToDefault(monster.hpBar, dm, hpAfter / maxHp, hpBefore / maxHp, 300, 16);
                }
                // Picks one text color for critical hits and another for normal ones.
                int color = critical ? -65536 : -16777216;
                TextEffect textEffect = new TextEffect();
                TextEffect.initText(textEffect, dm, new GxRect(monster.bounds), 0.0F, 0.8F, color, 0, 0.0F, 204);
                TextEffect.setTextDefaults(textEffect, dm, DynamiteUtil.formatCount(dealt), 0.0F, 0, 7, 92);
                // Centers the number over a wider sprite by labelOffset and places it 0.3 cells
                // above the monster.
                this.charMap.place(dm, textEffect.id, monster.posX + monster.labelOffset, monster.posY - 0.3F);
                Tween tween = new Tween();
                GxRect bounds = monster.bounds;
                // height is negative, so the number rises by twice the monster's label-bounds
                // height over 600 ms before TextEditAction runs.
                float height = -(bounds.bottom - bounds.top);
                tween.translateBy(0.0F, height * 2.0F, 600);
                tween.setCallback(new TextEditAction(dm, textEffect));
                dm.addAnimation(textEffect.id, tween, true);
                float newRatio = (float) monster.hp / monster.typeId;
                // The shared progress bar shows the ratio of the last monster hit, animated from
                // its ratio before this hit.
                AlphaEffect.fadeToDefault(this.progressBar, dm, newRatio, oldRatio, 300, 16);
                if (monster.hp <= 0L) {
                    // coins burst out of the defeated monster and fly to the coin counter
                    CharMap map = this.charMap;
                    // Turns grid coordinates into screen pixels. The source rect is the middle 30%
                    // of a tile: with tileSize 100 it is a 30 by 30 square starting 35 pixels in.
                    float screenX = monster.posX * map.cellSize + map.offsetX;
                    float screenY = monster.posY * map.cellSize + map.offsetY;
                    GxRect source = new GxRect(this.tileSize * 0.35F + screenX, this.tileSize * 0.35F + screenY,
                            this.tileSize * 0.65F + screenX, this.tileSize * 0.65F + screenY);
                    TileInfo tileInfo2 = this.tileInfo;
                    String imageName = tileInfo2.imageName;
                    GxRect destination = tileInfo2.destination;
                    int spread = tileInfo2.spread;
                    int moveDuration = tileInfo2.moveDuration;
                    int loops = tileInfo2.loops;
                    int landDuration = tileInfo2.landDuration;
                    // Coins fly to the center of the destination rect in tileInfo.
                    float targetX = (destination.right - destination.left) / 2.0F + destination.left;
                    float targetY = (destination.bottom - destination.top) / 2.0F + destination.top;
                    // Each of five coins drifts by a random offset between -spread and spread,
                    // loops, then lands on the target. RemovePictureAction runs when the coin's
                    // tween ends.
                    for (int n = 0; n < 5; n++) {
                        long coin = PictureManager.placePicture$default(dm,
                                PictureManager.loadImage$default(dm, imageName, false, false, 0, 0.0F, 126), source, 12);
                        Dice.Roller roller = Dice.ROLLER;
                        float offsetX = roller.nextInRange(-spread, spread);
                        float offsetY = roller.nextInRange(-spread, spread);
                        Tween tween2 = new Tween();
                        tween2.translateBy(offsetX, offsetY, moveDuration);
                        tween2.setLoop(loops, -1);
                        tween2.translateTo(targetX, targetY, landDuration);
                        tween2.setCallback(new RemovePictureAction(dm, coin));
                        dm.addAnimation(coin, tween2, true);
                    }
                    killed.add(Integer.valueOf(i));
                    if (Intrinsics.areEqual(this.target, monster)) {
                        this.target = null;
                    }
                    // Pays stageInfo.reward times bonus 5, truncated, but history 3 records the
                    // reward without the bonus. History 0 counts kills in phase 0 and history 1
                    // counts kills in other phases. Every kill saves the game state.
                    float bonus = GameState.getBonus(5, 0, 6);
                    long gained = (long) (this.stageInfo.reward * bonus);
                    GameState.coin = GameState.coin + gained;
                    this.pendingCoins = gained;
                    if (this.phase == 0) {
                        GameState.addHistory(0, 1L);
                    } else {
                        GameState.addHistory(1, 1L);
                    }
                    GameState.addHistory(3, this.stageInfo.reward);
                    GameState.instance.save();
                    this.shouldShowStage = true;
                } else {
                    // Plays the hurt frames and a shake of +0.1, -0.2, +0.2, -0.2, +0.1 tiles. The
                    // offsets sum to zero, so the sprite ends where it started, 210 ms later.
                    monster.playAnimation(dm, new Integer[]{4, 3, 4, 5}, 300);
                    Tween tween3 = new Tween();
                    tween3.translateBy(this.tileSize * 0.1F, 0.0F, 30);
                    tween3.translateBy(-this.tileSize * 0.2F, 0.0F, 50);
                    tween3.translateBy(this.tileSize * 0.2F, 0.0F, 50);
                    tween3.translateBy(-this.tileSize * 0.2F, 0.0F, 50);
                    tween3.translateBy(this.tileSize * 0.1F, 0.0F, 30);
                    dm.addAnimation(monster.getImageId(), tween3, true);
                }
            }
        }
        // killed indices are ascending, so removing from the back keeps the others valid
        for (int k = killed.size() - 1; k >= 0; k--) {
            int index = killed.get(k);
            this.monsters.get(index).unload(dm);
            // index is a primitive int, so ArrayList.remove(int) removes by position. A boxed
            // Integer here would call remove(Object) instead.
            this.monsters.remove(index);
        }
    }

    /**
     * Picks the monster closest to the hero by Manhattan distance. On a tie the earlier monster
     * stays. The first monster is always taken because monster is null, even though f starts at
     * -1. An empty list sets target to null.
     */
    public final void selectTarget() {
        float f = -1.0F;
        Monster monster = null;
        for (Monster next : this.monsters) {
            float abs = Math.abs(this.hero.posX - next.posX) + Math.abs(this.hero.posY - next.posY);
            if (f > abs || monster == null) {
                monster = next;
                f = abs;
            }
        }
        this.target = monster;
    }

    /**
     * Puts the hero's tile center in the middle of the frame, then clamps the offset into [minX,
     * 0] and [minY, 0]. Example: frame width 800, tileW 100 and posX 2 give 400 - 250 = 150,
     * clamped to 0. The minX clamp comes last, so it wins when the map is narrower than the frame.
     */
    public final void updateCamera(PictureManager dm) {
        TileMap tileMap = this.tileMap;
        float centerX = this.hero.posX + 0.5F;
        float centerY = this.hero.posY + 0.5F;
        GxRect frame = tileMap.frame;
        if (frame == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rectFrame");
            throw null;
        }
        float x = (frame.right - frame.left) / 2.0F + -centerX * tileMap.tileW;
        float y = (frame.bottom - frame.top) / 2.0F + -centerY * tileMap.tileH;
        if (x > 0.0F) {
            x = 0.0F;
        }
        if (y > 0.0F) {
            y = 0.0F;
        }
        if (x < tileMap.minX) {
            x = tileMap.minX;
        }
        if (y < tileMap.minY) {
            y = tileMap.minY;
        }
        dm.getPicture(tileMap.bgId).setPosition(x, y);
        this.charMap.follow(dm, this.hero.posX + 0.5F, this.hero.posY + 0.5F);
        this.effectMap.follow(dm, this.hero.posX + 0.5F, this.hero.posY + 0.5F);
    }

    /**
     * Returns false with no target or once within 1.2 tiles horizontally. Otherwise the hero moves
     * 3 tiles per second toward the target and the method returns true. A 16 ms frame moves it
     * 0.048 tiles. The shadow and the camera follow in the same frame.
     */
    public final boolean moveTowardTarget(PictureManager dm) {
        Monster monster = this.target;
        if (monster == null) {
            return false;
        }
        float f = this.hero.posX - monster.posX;
        if (Math.abs(f) < 1.2F) {
            return false;
        }
        float direction = f / Math.abs(f);
        this.hero.posX = -direction * 3.0F * AdHolder.frameDelta / 1000.0F + this.hero.posX;
        this.charMap.moveTo(dm, this.hero.getImageId(), this.hero.posX, this.hero.posY);
        this.charMap.moveTo(dm, this.shadowPic, this.hero.posX, this.hero.posY - 1.0F);
        updateCamera(dm);
        return true;
    }

    /**
     * Resets phase to 0, which updateStageState then starts from. The truncated tileSize becomes
     * both tile dimensions, and the previous tile pictures and background are unloaded before new
     * ones are placed.
     */
    public final void loadStage(PictureManager dm, StageData.Stage stage) {
        this.phase = 0;
        this.stage = stage;
        int area = stage.area;
        int tileIndex = area % 6;
        Integer[][] tiles = new Integer[7][];
        for (int row = 0; row < 7; row++) {
            Integer[] line = new Integer[100];
            for (int col = 0; col < 100; col++) {
                line[col] = tileIndex;
            }
            tiles[row] = line;
        }
        TileMap tileMap = this.tileMap;
        int size = (int) this.tileSize;
        tileMap.tileW = size;
        tileMap.tileH = size;
        tileMap.tiles = tiles;
        for (Long picture : tileMap.pictures) {
            dm.unload(picture);
        }
        tileMap.pictures.clear();
        long bgId = tileMap.bgId;
        if (bgId >= 0L) {
            dm.unload(bgId);
        }
        Integer[][] grid = tileMap.tiles;
        // The background covers the whole grid, 100 columns by 7 rows of tiles, and every cell
        // holds the area's tile index, area % 6.
        GxRect bounds = new GxRect(0, 0, tileMap.tileW * grid[0].length, tileMap.tileH * grid.length);
        // Places the background with image id -1 to act as a parent for the tile pictures
        // reparented below.
        tileMap.bgId = PictureManager.placePicture$default(dm, -1L, bounds, 12);
        dm.reparentPicture(tileMap.bgId, tileMap.parentId);
        GxRect frame = tileMap.frame;
        if (frame == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rectFrame");
            throw null;
        }
        // minX and minY are the frame size minus the map size. Example: tileSize 64 makes the map
        // 6400 wide, so a 1080-wide frame gives minX = -5320, which updateCamera uses as the far
        // scroll limit.
        tileMap.minX = frame.right - frame.left + -(bounds.right - bounds.left);
        tileMap.minY = frame.bottom - frame.top + -(bounds.bottom - bounds.top);
        int rows = tileMap.tiles.length;
        for (int row = 0; row < rows; row++) {
            int cols = tileMap.tiles[row].length;
            for (int col = 0; col < cols; col++) {
                int tile = tileMap.tiles[row][col];
                long tileId = tileMap.tileIds.get(tile);
                int w = tileMap.tileW;
                int h = tileMap.tileH;
                // tiles overlap slightly to hide seams
                float overlap = w * 0.05F;
                GxRect rect = new GxRect(w * col, h * row, w * (col + 1) + overlap, overlap + h * (row + 1));
                long tilePicture = PictureManager.placePicture$default(dm, tileId, rect, 12);
                tileMap.pictures.add(tilePicture);
                dm.reparentPicture(tilePicture, tileMap.bgId);
            }
        }
        while (this.treePics.size() > 0) {
            dm.unload(this.treePics.get(0));
            this.treePics.remove(0);
        }
        // Makes a number of placement attempts drawn from the range 10 to 30. A repeated cell key
        // is skipped, so fewer trees can appear than attempts.
        int count = Dice.ROLLER.nextInRange(10, 30);
        HashMap<String, Long> placed = new HashMap<>();
        for (int i = 0; i < count; i++) {
            Dice.Roller roller = Dice.ROLLER;
            int image = roller.nextInt(this.treeImageNames.length);
            int x = roller.nextInt(100);
            int y = roller.nextInt(4);
            // trees stay off the rows the characters walk on
            if (y >= 3.0F - 1) {
                y += 3;
            }
            if (!placed.containsKey(x + " _ " + y)) {
                long tree = PictureManager.placePicture$default(dm,
                        PictureManager.loadImage$default(dm, this.treeImageNames[image], false, false, 0, 0.0F, 124),
                        new GxRect(0.0F, 0.0F, this.tileSize, this.tileSize), 12);
                this.charMap.place(dm, tree, x, y);
                this.treePics.add(Long.valueOf(tree));
                placed.put(x + " _ " + y, tree);
            }
        }
        // Chooses and spawns this stage's monsters or event for phase 0.
        updateStageState(dm);
    }

    /**
     * Moves the hero back to its start before spawning. The count comes from the attack field. The
     * first monster stands at x 10 and each next one scale + 1 tiles further, at y = 4 - scale.
     * Scale 2 gives x 10, 13, 16 at y 2. Only calls with withHpBar place the hp bars.
     */
    public final void spawnMonsters(PictureManager dm, MonsterData.Monster monster, boolean withHpBar) {
        resetHero(dm);
        int count = monster.attack;
        float f = 10.0F;
        for (int i = 0; i < count; i++) {
            Monster monster2 = new Monster(monster.hp, f, (3.0F - monster.scale) + 1.0F, monster.scale);
            monster2.init(dm, this.tileSize, monster.image, monster.isBoss);
            this.charMap.place(dm, monster2.getImageId(), monster2.posX, monster2.posY);
            if (withHpBar) {
                this.charMap.place(dm, monster2.hpBar.id, monster2.posX, monster2.posY - 0.25F);
            }
            monster2.playAnimation(dm, new Integer[]{1, 0, 1, 2}, 300);
            this.monsters.add(monster2);
            f = monster.scale + 1.0F + f;
        }
    }

    /**
     * A positive i restarts the boss timer: the bar is set full at once and the fill fades over i
     * ms, then runs DisableAndNotifyAction. Zero or -1 starts no timer and only sets the
     * visibility of the four bar pictures.
     */
    public final void showButtons(int i, PictureManager dm, boolean z) {
        if (i > 0) {
            AlphaEffect.fadeToDefault(this.progressBar, dm, 1.0F, 1.0F, 0, 16);
            this.progressFill.fadeTo(dm, 0.0F, 1.0F, i, new DisableAndNotifyAction(this));
        }
        dm.setPictureVisible(this.progressBar.id, z);
        dm.setPictureVisible(this.progressBar.startId, z);
        dm.setPictureVisible(this.progressFill.id, z);
        dm.setPictureVisible(this.progressFill.startId, z);
    }

    /**
     * Cuts the reward animation short with a 1500 ms fade-out and clears busy, then goes down the
     * phases. Phase 1 with tryBoss 0 and no retry reloads the stage. Phase 0 with a regular
     * monster spawns it. Phase 0 or 1 with a boss spawns the boss. A phase up to 2 with an event
     * shows the event character. Otherwise the stage ends.
     */
    public final void updateStageState(PictureManager dm) {
        ActionScheduler scheduler = this.rewardEffect;
        scheduler.stop(scheduler.pictureId, dm, false);
        Tween tween = new Tween();
        tween.alphaTo(1.0F, 1.0F, 0);
        tween.setYoyo(true);
        tween.alphaTo(1.0F, 0.0F, 1500);
        tween.setCallback(CompletionHandler.INSTANCE);
        dm.addAnimation(scheduler.pictureId, tween, true);
        this.busy = false;
        int phase = this.phase;
        // Reloads the stage through restartStage, and loadStage then sets phase back to 0.
        if (phase == 1 && GameState.tryBoss == 0 && !this.retrying) {
            clearMonsters(dm);
            this.target = null;
            restartStage(this, dm);
            return;
        }
        if (phase == 0) {
            MonsterData.Monster monster = this.stage.monster;
            if (monster != null) {
                this.stageInfo = monster;
                showButtons(0, dm, false);
                spawnMonsters(dm, this.stageInfo, true);
                return;
            }
        }
        if (phase <= 1) {
            MonsterData.Monster boss = this.stage.boss;
            if (boss != null) {
                this.defeated = false;
                this.stageInfo = boss;
                // The boss gets the timer bar for its cooldown and no hp bars. phase is set before
                // spawning so later calls skip the regular wave.
                showButtons(boss.cooldown, dm, true);
                this.phase = 1;
                spawnMonsters(dm, this.stageInfo, false);
                playBgm(true);
                return;
            }
        }
        if (phase == 2) {
            playBgm(false);
        }
        if (this.phase <= 2 && this.stage.event != null) {
            showButtons(-1, dm, false);
            this.phase = 2;
            EventData.Event event = this.stage.event;
            Intrinsics.checkNotNull(event);
            resetHero(dm);
            // Defaults 8 gives size 1.0 with the passed typeId 1, so the event character has 1 hp
            // and stands at (10, 3).
            Monster monster = new Monster(1L, 10.0F, 3.0F, 8);
            monster.init(dm, this.tileSize, event.name, event.npc);
            this.charMap.place(dm, monster.getImageId(), monster.posX, monster.posY);
            monster.playAnimation(dm, new Integer[]{1, 0, 1, 2}, 300);
            this.monsters.add(monster);
            return;
        }
        // With boss_pending set, the stage neither reloads nor pays; only stageClear is raised and
        // the monsters stay.
        if (this.stage.boss_pending) {
            this.stageClear = true;
        } else {
            clearMonsters(dm);
            this.target = null;
            if (this.retrying) {
                this.retrying = false;
                // Raises the dungeon level only when this stage is the newest unlocked one and not
                // the last. With 10 stages, id 4 at level 4 moves to 5, while id 9 does not
                // advance.
                if (this.stage.id < DungeonConfig.stageCounts[this.stage.nextStage].intValue() - 1
                        && GameState.dungeonLevels[this.stage.nextStage] == this.stage.id) {
                    GameState.dungeonLevels[this.stage.nextStage] = GameState.dungeonLevels[this.stage.nextStage] + 1;
                }
                // Both gold and exp are always paid. The panel shows the jewel icon and the exp
                // amount when exp is positive, and otherwise the coin icon and the gold amount.
                float bonus = GameState.getBonus(5, 0, 6);
                long gold = (long) (this.stage.gold * bonus);
                TextRun textRun = this.btnPanel;
                long exp = this.stage.exp;
                TextEffect rewardText;
                String amount;
                if (exp > 0L) {
                    dm.setCanvasId(textRun.rewardIconId, PictureManager.loadImage$default(dm, "jewel", false, false, 0, 0.0F, 126));
                    rewardText = textRun.rewardText;
                    if (rewardText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtReward");
                        throw null;
                    }
                    amount = DynamiteUtil.formatCount(exp);
                } else {
                    dm.setCanvasId(textRun.rewardIconId, PictureManager.loadImage$default(dm, "coin", false, false, 0, 0.0F, 126));
                    rewardText = textRun.rewardText;
                    if (rewardText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtReward");
                        throw null;
                    }
                    amount = DynamiteUtil.formatCount(gold);
                }
                TextEffect.setTextDefaults(rewardText, dm, amount, 0.0F, 0, 0, 124);
                Tween tween2 = new Tween();
                tween2.scaleTo(0.5F, 0.5F, 0);
                tween2.setYoyo(true);
                tween2.scaleTo(0.5F, 1.0F, 600);
                dm.addAnimation(textRun.frameId, tween2, true);
                GameState.coin += gold;
                GameState.jewel += this.stage.exp;
                this.shouldShowStage = true;
            } else {
                // Normal progress raises GameState.stage and keeps the highest value in
                // history[6]. The jewel award is 10 × stage² + 10, so reaching stage 3 pays 100,
                // and one ticket is added.
                if (++GameState.stage > GameState.history[6]) {
                    GameState.history[6] = (long) GameState.stage;
                }
                long level = GameState.stage;
                long j = 10L * level * level + 10;
                GameState.jewel += j;
                GameState.ticket++;
                // the top bar shows the new stage and jewels at once, as after a kill or a dungeon clear
                this.shouldShowStage = true;
                FloatingTextState floatingTextState = this.topDialog;
                if (floatingTextState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("topDialog");
                    throw null;
                }
                String replacePlaceholder = StringFormatter.replacePlaceholder(Strings.get("next_stage_award_description"), "%d",
                        String.valueOf(DynamiteUtil.formatCount(j)));
                TextEffect textEffect = floatingTextState.textView;
                if (textEffect == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDescription");
                    throw null;
                }
                TextEffect.setTextDefaults(textEffect, dm, replacePlaceholder, 0.0F, 0, 7, 92);
                // Snaps the top dialog to its offset, then slides it to shownY and back over 1000
                // ms each to show the award text.
                Tween tween3 = new Tween();
                tween3.translateTo(floatingTextState.offsetX, floatingTextState.offsetY, 0);
                tween3.setYoyo(true);
                tween3.translateTo(floatingTextState.offsetX, floatingTextState.shownY, 1000);
                tween3.setLoop(2500, -1);
                tween3.translateTo(floatingTextState.offsetX, floatingTextState.offsetY, 1000);
                dm.addAnimation(floatingTextState.frameId, tween3, true);
            }
            // Saves before reloading, so the increments above are stored even if loading fails.
            // restartStage then builds the stage from GameState.stage.
            GameState.instance.save();
            restartStage(this, dm);
        }
    }

    /**
     * Swaps the hero sprite's image for the selected hero's image without changing position or
     * animation.
     */
    public final void drawHeroIcon(PictureManager dm) {
        HeroData.Hero heroData = HeroData.heroes[GameState.userCharNum];
        dm.setCanvasId(this.hero.sprite.pictureId, PictureManager.loadImage$default(dm, heroData.id, false, false, 0, 0.0F, 126));
    }

    /**
     * Starts the walk frames at 200 ms each, puts the hero and its shadow at the start column, and
     * recenters the camera.
     */
    public final void resetHero(PictureManager dm) {
        this.hero.playAnimation(dm, new Integer[]{7, 6, 7, 8}, 200);
        this.hero.posX = 5.0F;
        this.hero.posY = 3.0F;
        this.charMap.moveTo(dm, this.hero.getImageId(), 5.0F, 3.0F);
        this.charMap.moveTo(dm, this.shadowPic, 5.0F, 3.0F - 1);
        updateCamera(dm);
    }

    /**
     * Returns false in the event phase or with no target. The skill takes floor(1.1^level ×
     * baseCost) × bonus 3 × (artifact × 0.05 + 1) off the target first. Example: level 10 and
     * baseCost 100 give 259, then 388.5 at bonus 1.5, then 427 with artifact 2. The following
     * attackMonsters call adds a normal hit and handles any kill.
     */
    public final boolean useSkill(PictureManager dm, DrawerCache dc, int i) {
        if (this.phase == 2) {
            return false;
        }
        Monster monster = this.target;
        if (monster == null) {
            return false;
        }
        Upgrade upgrade = SkillTable.skills[i];
        float bonus = GameState.getBonus(3, 0, 6);
        float artifactBonus = GameState.artifact * 0.05F + 1;
        monster.hp -= (long) ((long) (Math.pow(1.1, GameState.skillLevels[i]) * upgrade.baseCost) * bonus * artifactBonus);
        // The 2 by 2 area shifted by the target's position minus 1 spans target ± 1. The hit check
        // uses the hero's posY, so the hero's row must lie within one row of the target.
        attackMonsters(dm, new GxRect(0, 0, 2, 2), monster.posX - 1.0F, monster.posY - 1.0F);
        SpriteDrawer spriteDrawer = new SpriteDrawer();
        float size = this.tileSize;
        spriteDrawer.init(dm, new GxRect(0.0F, 0.0F, upgrade.scale * size, size * upgrade.speed),
                PictureManager.loadImage$default(dm, upgrade.label, false, false, 0, 0.0F, 124), upgrade.rank, upgrade.slot);
        // The sequence lists frame indices 0 through rank * slot - 1. For example, rank 3 and slot
        // 4 give 12 entries, 0 to 11.
        int frames = upgrade.rank * upgrade.slot;
        DrawerCallback callback = new DrawerCallback(dc, spriteDrawer, dm);
        Integer[] sequence = new Integer[frames];
        for (int frame = 0; frame < sequence.length; frame++) {
            sequence[frame] = frame;
        }
        spriteDrawer.animate(dm, sequence, 70, true, callback);
        dc.bindChild(spriteDrawer);
        // Centers the effect horizontally on the target using its scale, and offsets it vertically
        // from the hero by the skill's power.
        this.effectMap.place(dm, spriteDrawer.pictureId, (monster.posX + 0.5F) - upgrade.scale / 2, this.hero.posY + upgrade.power);
        return true;
    }

    /**
     * Unloads every monster's pictures before dropping it. Callers reset target themselves.
     */
    public final void clearMonsters(PictureManager dm) {
        while (this.monsters.size() > 0) {
            this.monsters.get(0).unload(dm);
            this.monsters.remove(0);
        }
    }

    public final void resetStage(PictureManager dm) {
        clearMonsters(dm);
        this.target = null;
        this.retrying = false;
        restartStage(this, dm);
    }

    /**
     * Refuses while a retry is already running. Otherwise it loads the given stage with retrying
     * set, so the stage end pays gold or exp instead of advancing GameState.stage.
     */
    public final boolean startRetry(PictureManager dm, StageData.Stage stage) {
        if (this.retrying) {
            return false;
        }
        clearMonsters(dm);
        this.target = null;
        this.retrying = true;
        loadStage(dm, stage);
        return true;
    }

    /**
     * A selected monster draws through an animated 3 by 4 sprite sheet; otherwise it draws as one
     * static picture in imageId. typeId doubles as its maximum hp.
     */
    public static final class Monster {
        public boolean selected;
        public float labelOffset;
        public final long typeId;
        public float posX;
        public float posY;
        public final float size;
        public long hp;
        public final SpriteDrawer sprite;
        public final AlphaEffect hpBar;
        public long imageId;
        public GxRect bounds;

        /**
         * Returns the id that charMap moves: the sprite's picture when animated, otherwise the
         * static picture.
         */
        public final long getImageId() {
            return this.selected ? this.sprite.pictureId : this.imageId;
        }

        public final void unload(PictureManager dm) {
            if (this.selected) {
                dm.unload(this.sprite.pictureId);
            }
            dm.unload(this.hpBar.startId);
            dm.unload(this.hpBar.id);
            dm.unload(this.imageId);
        }

        public Monster() {
            this(0L, 0.0F, 0.0F, 15);
        }

        /**
         * hp starts at typeId, and imageId stays -1 until init places a static picture.
         */
        public Monster(long typeId, float posX, float posY, float size) {
            this.typeId = typeId;
            this.posX = posX;
            this.posY = posY;
            this.size = size;
            this.hp = typeId;
            this.sprite = new SpriteDrawer();
            this.hpBar = new AlphaEffect();
            this.imageId = -1L;
            this.bounds = new GxRect();
        }

        // bits of defaults select which arguments fall back to their default values
        public Monster(long typeId, float posX, float posY, int defaults) {
            this((defaults & 1) != 0 ? 0L : typeId, (defaults & 2) != 0 ? 0.0F : posX,
                    (defaults & 4) != 0 ? 0.0F : posY, (defaults & 8) != 0 ? 1.0F : 0.0F);
        }

        /**
         * f is the tile size in pixels. The label bounds are one tile wide and 0.3 tall, and
         * labelOffset is (size - 1) / 2, so size 2 gives 0.5. The hp bar is one tile wide and 0.05
         * tall: a blank back picture in startId and the progress_hp image in id.
         */
        public final void init(PictureManager dm, float f, String str, boolean z) {
            this.selected = z;
            this.bounds.setBounds(0.0F, 0.0F, f, 0.3F * f);
            this.labelOffset = (this.size - 1) / 2.0F;
            GxRect gxRect = new GxRect(0.0F, 0.0F, this.size * f, this.size * f);
            if (z) {
                this.sprite.init(dm, gxRect, PictureManager.loadImage$default(dm, str, false, false, 0, 0.0F, 124), 3, 4);
            } else {
                this.imageId = PictureManager.placePicture$default(dm,
                        PictureManager.loadImage$default(dm, str, false, false, 0, 0.0F, 126), gxRect, 12);
            }
            AlphaEffect alphaEffect = this.hpBar;
            long barImage = PictureManager.loadImage$default(dm, "progress_hp", false, false, 0, 0.0F, 126);
            GxRect gxRect2 = new GxRect(0.0F, 0.0F, f, 0.05F * f);
            alphaEffect.startId = PictureManager.placePicture$default(dm, -1L, gxRect2, 12);
            alphaEffect.id = PictureManager.placePicture$default(dm, barImage, gxRect2, 12);
        }

        /**
         * Does nothing for static monsters, which have no sprite to animate.
         */
        public final void playAnimation(PictureManager dm, Integer[] frames, int msPerFrame) {
            if (this.selected) {
                this.sprite.animate(dm, frames, msPerFrame, true, Callbacks.NONE);
            }
        }
    }

    /**
     * Completion callback for a skill effect. It queues the drawer on the host's toRemove list and
     * unloads its picture, so the effect disappears after its animation.
     */
    public static final class DrawerCallback implements Callback<Object> {
        public final DrawerCache host;
        public final SpriteDrawer drawer;
        public final PictureManager pictures;

        @Override
        public final void invoke() {
            this.host.toRemove.add(this.drawer);
            this.pictures.unload(this.drawer.pictureId);
        }

        public DrawerCallback(DrawerCache host, SpriteDrawer spriteDrawer, PictureManager dm) {
            this.host = host;
            this.drawer = spriteDrawer;
            this.pictures = dm;
        }
    }
}
