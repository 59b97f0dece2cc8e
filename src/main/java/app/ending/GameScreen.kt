/*
 * Builds and runs the main play screen. onDraw loads the named layouts, wires their picture ids
 * and drawers into the battle view, stage header, list panels and dialogs, and computes the
 * offline reward. onPrepare runs each frame: it applies deferred flags, drives the battle state
 * machine through event dialogue, defeat, sword swings and the stage reward, and fires auto skills
 * on a timer. onProgress routes taps of type 0x15 by comparing the id with each panel's buttons in
 * a fixed order, and most sections return once they match. Progress lives in the GameState
 * singleton, which is saved after each purchase or change.
 */
package app.ending

import android.graphics.Color
import app.scene.AttackEndAction
import app.scene.AttackHitAction
import app.scene.BattleScreen
import app.scene.IncrementAndRedrawAction
import app.dungeon.DungeonScreen
import app.dynamite.ipc.DynamiteUtil
import equip.EquipDialogDrawer
import app.settings.SettingsScene
import app.shop.ShopScene
import app.skill.SkillBarDrawer
import app.skill.SkillListPanel
import localization.Strings
import app.upgrade.ItemListPanel
import ending.DevilData
import ending.DungeonConfig
import ending.GameState
import ending.HeroData
import ending.MonsterData
import ending.SkillTable
import ending.StageData
import ending.UpgradeTables
import tween.Tween
import layout.GxRect
import app.ui.menu.*
import app.ui.menu.Toast2
import picture.PictureManager
import ads.AdHolder
import engine.render.ActivityTask
import engine.render.LayoutScene
import engine.sound.Feedback
import kotlin.math.pow

class GameScreen : LayoutScene() {
    /**
     * Deferred-work flags. onPrepare reads and clears each one before doing its work, so a flag
     * set again during that work is handled on the next frame. When pendingOpen is set, onPrepare
     * rolls shop purchase 3 and then redraws the equip rows and the stage info.
     */
    @JvmField var pendingOpen = false
    /**
     * pendingBattleRefresh and pendingStageRefresh lead to the same work in onPrepare:
     * battle.resetStage and then stage.drawStageInfo. They reach resetDialog and forwardDialog
     * through the action objects passed to handleClick in onProgress.
     */
    @JvmField var pendingBattleRefresh = false
    @JvmField var pendingStageRefresh = false
    /**
     * Set only when artifactConfirmDialog.handleClick returns "reset". onPrepare then adds the
     * artifact candidates to the artifact count and wipes the rest of the progress.
     */
    var pendingGameReset = false

    /**
     * Owns the map, hero, monsters, message box and reward effects. onPrepare reads its phase,
     * target and flags every frame.
     */
    val battle: BattleScreen = BattleScreen()
    val stage: StageScreen = StageScreen()
    val itemListPanel: ItemListPanel = ItemListPanel()
    val skillListPanel: SkillListPanel = SkillListPanel()
    val equipListPanel: EquipDialogDrawer = EquipDialogDrawer()
    val dungeonDialog: DungeonScreen = DungeonScreen()
    val bottomMenu: ShopScene = ShopScene()
    val settingPanel: SettingsScene = SettingsScene()
    val skillPanel: SkillBarDrawer = SkillBarDrawer()
    val dashboard: MainMenu = MainMenu()
    /**
     * Used by battle as topDialog. onDraw fills in its frame, text and the offsets taken from the
     * top_dialog frame bounds.
     */
    val floatMessage: FloatingTextState = FloatingTextState()
    val devilDialog: CloseDialog = CloseDialog()
    val resetDialog: BossConfirmDialog = BossConfirmDialog()
    val welcomeDialog: RewardPanel = RewardPanel()
    val forwardDialog: ConfirmDialog = ConfirmDialog()
    val artifactDialog: ArtifactDialog = ArtifactDialog()
    val artifactConfirmDialog: ConfirmResetDialog = ConfirmResetDialog()
    val charDialog: CharSelectDialog = CharSelectDialog()
    /**
     * Only read at the end of onDraw, where it decides whether the welcome reward dialog opens. It
     * starts true, and nothing in this class changes it.
     */
    var bottomMenuVisible: Boolean = true
    /**
     * One toast is shared by charDialog, battle, dungeonDialog and this class, so a message from
     * any of them uses the same picture.
     */
    val toast = Toast2()
    /**
     * Auto-skill countdown, reduced by AdHolder.frameDelta each frame. Because it starts at 1000,
     * the first auto-skill check waits until 1000 units of frame time have passed.
     */
    var tickTimer: Float = 1000f

    /**
     * Loads every layout first, because the lookups below read names from them through handleIds,
     * drawers and rects. Each `!!` or `as` throws if a name is missing or has another drawer type.
     * Wiring then goes in this order: dialogs, which start hidden; the offline reward; battle;
     * stage; lists; child binding; showPanel(0); toast; welcome dialog.
     */
    override fun onDraw(pm: PictureManager, w: Int, h: Int) {
        loadLayout(w, h, "game")
        loadLayout(w, h, "skill_buttons")
        loadLayout(w, h, "top_status")
        loadLayout(w, h, "event_chars")
        loadLayout(w, h, "upgrade_list")
        loadLayout(w, h, "skill_list")
        loadLayout(w, h, "equip_list")
        loadLayout(w, h, "dungeon_list")
        loadLayout(w, h, "dungeon_finish_dialog")
        loadLayout(w, h, "shop")
        loadLayout(w, h, "setting_list")
        loadLayout(w, h, "bottom_menu")
        loadLayout(w, h, "shop_result")
        loadLayout(w, h, "top_dialog")
        loadLayout(w, h, "devil_info_dialog")
        loadLayout(w, h, "reset_dialog")
        loadLayout(w, h, "welcome_dialog")
        loadLayout(w, h, "forward_dialog")
        loadLayout(w, h, "artifact_dialog")
        loadLayout(w, h, "artifact_confirm_dialog")
        loadLayout(w, h, "char_dialog")

        // ids maps layout names to picture ids, and layout maps names to rects. The upgrade rows
        // below take their positions from layout.
        val ids = handleIds
        val layout = rects

        // 캐릭터 선택 다이얼로그
        charDialog.toast = toast
        // The five hero slots use fixed indices 0 to 4. onProgress matches them by taking
        // userCharNum % 5 when it opens this dialog.
        charDialog.animationId = ids["charselect_dialog_frame"]!!
        charDialog.heroIds[0] = ids["charselect_dialog_char_0"]!!
        charDialog.heroIds[1] = ids["charselect_dialog_char_1"]!!
        charDialog.heroIds[2] = ids["charselect_dialog_char_2"]!!
        charDialog.heroIds[3] = ids["charselect_dialog_char_3"]!!
        charDialog.heroIds[4] = ids["charselect_dialog_char_4"]!!
        charDialog.selectorId = ids["charselect_dialog_selected"]!!
        charDialog.btnCancel = drawers["charselect_dialog_cancel"] as GxButtonDrawer
        charDialog.btnOk = drawers["charselect_dialog_ok"] as GxButtonDrawer

        // Each hero slot picture is marked dirty. The dialog frame stays hidden until the face
        // button opens it in onProgress.
        for (id in charDialog.heroIds) {
            pm.markPictureDirty(id)
        }
        pm.setPictureVisible(charDialog.animationId, false)

        // 유물 초기화 다이얼로그
        artifactConfirmDialog.animationId = ids["artifact_confirm_dialog_frame"]!!
        artifactConfirmDialog.textResult = drawers["artifact_confirm_dialog_text_result"] as GxSubtitleDrawer
        artifactConfirmDialog.btnCancel = drawers["artifact_confirm_dialog_btn_cancel"] as GxButtonDrawer
        artifactConfirmDialog.btnConfirm = drawers["artifact_confirm_dialog_btn_ok"] as GxButtonDrawer
        pm.setPictureVisible(artifactConfirmDialog.animationId, false)

        // 유물 다이얼로그
        artifactDialog.artifactConfirmDialog = artifactConfirmDialog
        artifactDialog.animationId = ids["artifact_dialog_frame"]!!
        artifactDialog.iconEffectId = ids["artifact_dialog_icon_effect"]!!
        artifactDialog.txtEffect = drawers["artifact_dialog_text_effect"] as GxSubtitleDrawer
        artifactDialog.btnX = drawers["artifact_dialog_x"] as GxButtonDrawer
        artifactDialog.btnConfirm = drawers["artifact_dialog_btn_ok"] as GxButtonDrawer
        pm.setPictureVisible(artifactDialog.animationId, false)

        // 스테이지 초기화 다이얼로그
        resetDialog.animationId = ids["timereset_dialog_frame"]!!
        resetDialog.txtResult = drawers["timereset_dialog_text_result"] as GxSubtitleDrawer
        resetDialog.txtResultAd = drawers["timereset_dialog_text_result_ad"] as GxSubtitleDrawer
        resetDialog.btnX = drawers["timereset_dialog_btn_x"] as GxButtonDrawer
        resetDialog.btnConfirm = drawers["timereset_dialog_btn_ok"] as GxButtonDrawer
        resetDialog.btnConfirmAd = drawers["timereset_dialog_btn_ok_ad"] as GxButtonDrawer
        ids["timereset_dialog_jewel_ad"]!!
        pm.setPictureVisible(resetDialog.animationId, false)

        // 휴식 보상 다이얼로그
        welcomeDialog.animationId = ids["welcome_dialog_frame"]!!
        val welcomeTitle = drawers["welcome_dialog_text_title"] as GxSubtitleDrawer
        welcomeDialog.txtResult = drawers["welcome_dialog_text_result"] as GxSubtitleDrawer
        welcomeDialog.btnConfirm = drawers["welcome_dialog_btn_ok"] as GxButtonDrawer
        welcomeDialog.btnConfirmAd = drawers["welcome_dialog_btn_ok_ad"] as GxButtonDrawer

        // offline reward, counted for at most 3 hours and only after 5 minutes
        var restTime = System.currentTimeMillis() - GameState.lastTime
        if (restTime > 3 * 3600 * 1000) {
            restTime = (3 * 3600 * 1000).toLong()
        }

        val rewardAmount: Long
        if (restTime > 5 * 60 * 1000) {
            val stageLevel = GameState.stage
            // Per-stage base value, scaled by GameState.getBonus(5, 0, 6). For stage 2 it is
            // 2*1000 + (2*250*2 + 1000) = 4000, which is then multiplied by the bonus and
            // truncated to Long.
            val rewardPerStage =
                ((stageLevel * 1000 + (stageLevel * 250 * stageLevel + 1000)).toLong() * GameState.getBonus(5, 0, 6)).toLong()
            // The integer division runs first, so the rest time becomes a whole percentage of the
            // 3-hour cap, from 0 to 100. For example, one hour gives 3,600,000*100 / 10,800,000 =
            // 33, and the reward is 33 × rewardPerStage. A lastTime later than now makes restTime
            // negative, which falls into the zero branch.
            rewardAmount = restTime * 100L / (3 * 3600 * 1000L) * rewardPerStage
        } else {
            rewardAmount = 0L
        }
        welcomeDialog.rewardAmount = rewardAmount

        // The formatted amount is shown in the dialog, and the ad button is made visible.
        // welcomeDialog keeps rewardAmount so its own handleClick can pay it out later.
        welcomeDialog.txtResult.setTextDefaults(pm, DynamiteUtil.formatCount(rewardAmount).toString(), align = 7)
        pm.setPictureVisible(welcomeDialog.animationId, false)
        pm.setPictureVisible(welcomeDialog.btnConfirmAd.id, true)

        // 악마 정보 다이얼로그
        devilDialog.animationId = ids["devil_dialog_frame"]!!
        devilDialog.targetId = ids["devil_dialog_img_devil"]!!
        devilDialog.txtDescription = drawers["devil_dialog_text_description"] as GxSubtitleDrawer
        devilDialog.btnX = drawers["devil_dialog_btn_x"] as GxButtonDrawer
        pm.setPictureVisible(devilDialog.animationId, false)

        // 스테이지 스킵 다이얼로그
        forwardDialog.animationId = ids["forward_dialog_frame"]!!
        forwardDialog.txtResult = drawers["forward_dialog_text_info"] as GxSubtitleDrawer
        forwardDialog.btnX = drawers["forward_dialog_btn_x"] as GxButtonDrawer
        forwardDialog.btnConfirm = drawers["forward_dialog_btn_ok"] as GxButtonDrawer
        pm.setPictureVisible(forwardDialog.animationId, false)

        // 결과 메시지 창
        floatMessage.frameId = ids["topdialog_frame"]!!
        val topDialogTitle = drawers["topdialog_title"] as GxSubtitleDrawer
        floatMessage.textView = drawers["topdialog_description"] as GxSubtitleDrawer
        topDialogTitle.setTextDefaults(pm, Strings.get("next_stage_award_title"), align = 7)

        pm.setPictureVisible(floatMessage.frameId, false)
        val topDialogBounds = pm.getPictureBounds(floatMessage.frameId)
        floatMessage.offsetX = topDialogBounds.left
        // offsetY is minus the frame height, which puts the frame fully above its shown position
        // shownY. For example, a frame with top 40 and bottom 140 gives offsetY -100 and shownY
        // 40.
        floatMessage.offsetY = -(topDialogBounds.bottom - topDialogBounds.top)
        floatMessage.shownY = topDialogBounds.top

        // 전투
        battle.toast = toast
        battle.topDialog = floatMessage
        battle.progressBar.startId = ids["progress_1_back"]!!
        battle.progressBar.id = ids["progress_1_bar"]!!
        battle.progressFill.startId = ids["progress_2_back"]!!
        battle.progressFill.id = ids["progress_2_bar"]!!
        val mapTileId = ids["map_tile"]!!
        val mapObjectId = ids["map_object"]!!
        val mapEffectId = ids["map_magic"]!!
        val mapBounds = pm.getPictureBounds(mapTileId)
        // The map is seven tiles tall, so a map 700 px high gives tileSize 100. charMap and
        // effectMap below are set up with the same tileSize and 7f.
        battle.tileSize = (mapBounds.bottom - mapBounds.top) / 7f
        battle.tileMap.parentId = mapTileId
        val mapTileBounds = pm.getPictureBounds(mapTileId)
        battle.tileMap.frame = GxRect(mapTileBounds)
        // Tile pictures are appended in the order tile_0 to tile_6, so position i in tileIds holds
        // tile_i.
        battle.tileMap.tileIds.add(pm.loadPicture("tile_0", false))
        battle.tileMap.tileIds.add(pm.loadPicture("tile_1", false))
        battle.tileMap.tileIds.add(pm.loadPicture("tile_2", false))
        battle.tileMap.tileIds.add(pm.loadPicture("tile_3", false))
        battle.tileMap.tileIds.add(pm.loadPicture("tile_4", false))
        battle.tileMap.tileIds.add(pm.loadPicture("tile_5", false))
        battle.tileMap.tileIds.add(
            pm.loadPicture(
                "tile_6",
                false
            )
        )
        battle.charMap.setup(pm, mapObjectId, battle.tileSize, 7f, 100f)
        // The hero comes from GameState.userCharNum and loops frames 1, 0, 1, 2 every 200.
        val hero = HeroData.heroes[GameState.userCharNum]
        battle.hero.init(pm, battle.tileSize, hero.id, true)
        battle.hero.playAnimation(pm, arrayOf(1, 0, 1, 2), 200)
        // shadowPic is the sword picture, sized one tile wide and three tiles tall. It is placed
        // one row above the hero, at (5, 2) against the hero's (5, 3). The attack tween in
        // onPrepare rotates this picture.
        val shadowSrc = pm.loadPicture("sword", false)
        battle.shadowPic = pm.createPicture(
            shadowSrc,
            GxRect(0f, 0f, battle.tileSize, 3 * battle.tileSize)
        )
        battle.charMap.place(pm, battle.hero.getImageId(), 5f, 3f)
        battle.charMap.place(pm, battle.shadowPic, 5f, (3 - 1).toFloat())
        battle.effectMap.setup(pm, mapEffectId, battle.tileSize, 7f, 100f)

        // battle.timer is the message box for event dialogue. It starts hidden with empty white
        // text (-0x1 is 0xFFFFFFFF). onPrepare fills it when an event phase begins.
        val messageBox = battle.timer
        messageBox.leftCharId = ids["char_left"]!!
        messageBox.rightCharId = ids["char_right"]!!
        messageBox.backId = ids["msg_back"]!!
        messageBox.textMessage = drawers["msg_text"] as GxSubtitleDrawer
        messageBox.textMessage.setTextWithDefaults(pm, "", 10, color = -0x1, align = 6)
        pm.markPictureDirty(messageBox.backId)
        messageBox.setVisible(pm, false)

        // Dungeon finish dialog parts. The frame starts hidden, and this class only passes the
        // parts on to battle.btnPanel.
        battle.btnPanel.frameId = ids["dungeon_fin_dialog"]!!
        battle.btnPanel.rewardIconId = ids["dungeon_fin_dialog_reward_icon"]!!
        battle.btnPanel.rewardText = drawers["dungeon_fin_dialog_text_reward"] as GxSubtitleDrawer
        battle.btnPanel.btnClose = drawers["dungeon_fin_dialog_btn_close"] as GxButtonDrawer
        pm.setPictureVisible(battle.btnPanel.frameId, false)

        val mapEffect = ids["map_effect"]!!
        battle.rewardEffect.pictureId = mapEffect
        pm.setPictureVisible(mapEffect, false)

        // Coin pictures fly to the bounds of frame_res1, the frame around the coin counter that
        // the stage shows in text_res1. They scatter within one tile, with the move, loop and
        // landing timings set below.
        val iconDef = pm.getPictureBounds(ids["frame_res1"]!!)
        val floatingEffect = battle.tileInfo
        floatingEffect.imageName = "coin"
        floatingEffect.destination = GxRect(iconDef)
        floatingEffect.spread = (battle.tileSize * 1.0f).toInt()
        floatingEffect.moveDuration = 50
        floatingEffect.loops = 300
        floatingEffect.landDuration = 600

        // The first stage is started with battle input disabled. From here on, onPrepare drives
        // the fight.
        BattleScreen.restartStage(battle, pm)
        battle.updateStats()
        BattleScreen.setInputEnabled(false)

        // Stage Screen
        stage.resetDialog = resetDialog
        stage.devilDialog = devilDialog
        stage.forwardDialog = forwardDialog
        stage.artifactDialog = artifactDialog
        stage.charDialog = charDialog
        stage.btnFace = drawers["face_img"] as GxButtonDrawer
        stage.textName = drawers["text_name"] as GxSubtitleDrawer
        stage.textInfo = drawers["text_info"] as GxSubtitleDrawer
        stage.textStage = drawers["text_stage"] as GxSubtitleDrawer
        stage.textCoin = drawers["text_res1"] as GxSubtitleDrawer
        stage.textJewel = drawers["text_res2"] as GxSubtitleDrawer
        stage.textEarnCoin = drawers["text_add_coin_now"] as GxSubtitleDrawer
        stage.btnTryBoss = drawers["btn_try_boss"] as GxButtonDrawer
        stage.btnDevilInfo = drawers["btn_devil_info"] as GxButtonDrawer
        stage.btnReturn = drawers["btn_return"] as GxButtonDrawer
        stage.btnForward = drawers["btn_forward"] as GxButtonDrawer
        stage.btnArtifact = drawers["btn_artifact"] as GxButtonDrawer
        stage.textTryBoss = drawers["text_try_boss"] as GxSubtitleDrawer
        stage.textDevilInfo = drawers["text_devil_info"] as GxSubtitleDrawer
        stage.textReturn = drawers["text_return"] as GxSubtitleDrawer
        stage.textForward = drawers["text_forward"] as GxSubtitleDrawer
        stage.textArtifact = drawers["text_artifact"] as GxSubtitleDrawer
        stage.returnButtonId = ids["img_return_back"]!!
        stage.forwardButtonId = ids["img_forward_back"]!!
        stage.artifactButtonId = ids["img_artifact_back"]!!

        // Labels are set here for four of the buttons. The boss button switches between the two
        // images loaded next.
        stage.textTryBoss.setTextDefaults(pm, Strings.get("challenge_boss"), align = 7)
        stage.textDevilInfo.setTextDefaults(pm, Strings.get("boss_info"), align = 7)
        stage.textReturn.setTextDefaults(pm, Strings.get("return"), align = 7)
        stage.textForward.setTextDefaults(pm, Strings.get("forward"), align = 7)

        stage.tryBossOnImage = pm.loadPicture("btn_boss")
        stage.tryBossOffImage = pm.loadPicture("btn_boss_gray")

        // The stage is drawn once here. After that, the redraws come from onPrepare and onProgress
        // whenever coins, stage or hero change.
        stage.drawHeroCard(pm)
        stage.drawStageInfo(pm)
        stage.drawButtons(pm)

        // upgrade list
        var scroll: ItemListPanel = itemListPanel
        val upgradeListId = ids["list"]!!
        scroll.scrollEffect.initScroll(pm, upgradeListId)

        scroll.rectFrame = layout["item_frame"]!!
        // rectFrame is moved to (0,0). The other row rects keep their layout positions, and every
        // row piece is reparented to that row's frame below.
        scroll.rectFrame.moveTo(0f, 0f)
        scroll.rectIcon = layout["item_icon"]!!
        scroll.rectTitle = layout["text_item_title"]!!
        scroll.rectLevel = layout["text_item_lv"]!!
        scroll.rectDescription = layout["text_item_decription"]!!
        scroll.rectBtn = layout["btn_item"]!!
        scroll.rectBtnIcon = layout["item_icon_btn"]!!
        scroll.rectBtnPrice = layout["text_item_btn"]!!

        // One row is built per upgrade item. The buttons end up in UpgradeTables.upgrades order,
        // which the tap handler relies on.
        for (upgrade in UpgradeTables.upgrades) {
            val frameSrc = pm.loadPicture("ui_item_frame")
            val dialogFrame = pm.createPicture(frameSrc, GxRect(scroll.rectFrame))
            val iconSrc = pm.loadPicture(upgrade.icon)
            val dialogIcon = pm.createPicture(iconSrc, GxRect(scroll.rectIcon))
            val title = GxSubtitleDrawer()
            title.initText(pm, GxRect(scroll.rectTitle), textScale = 0.8f)
            title.setTextDefaults(pm, upgrade.title)
            val level = GxSubtitleDrawer()
            level.initText(pm, GxRect(scroll.rectLevel), textScale = 0.8f)
            level.setTextDefaults(pm, upgrade.levelLabel())
            val description = GxSubtitleDrawer()
            description.initText(pm, GxRect(scroll.rectDescription), textScale = 0.7f)
            description.setTextDefaults(pm, upgrade.describe())
            val button = GxButtonDrawer()
            button.assignLayout(
                pm,
                GxRect(scroll.rectBtn),
                pm.loadPicture("ui_item_btn")
            )
            val buttonIconSrc = pm.loadPicture("coin")
            val buttonIcon = pm.createPicture(buttonIconSrc, GxRect(scroll.rectBtnIcon))
            val buttonPrice = GxSubtitleDrawer()
            buttonPrice.initText(pm, GxRect(scroll.rectBtnPrice), textScale = 0.7f, align = 7)
            buttonPrice.setTextDefaults(pm, DynamiteUtil.formatCount(upgrade.cost()))
            pm.reparentPicture(dialogIcon, dialogFrame)
            pm.reparentPicture(title.id, dialogFrame)
            pm.reparentPicture(level.id, dialogFrame)
            pm.reparentPicture(description.id, dialogFrame)
            pm.reparentPicture(button.id, dialogFrame)
            pm.reparentPicture(buttonIcon, dialogFrame)
            pm.reparentPicture(buttonPrice.id, dialogFrame)
            // Each row adds four text drawers in the order title, level, description, price, so
            // row r owns entries 4r to 4r+3 of textEffects. Each row adds one button.
            scroll.textEffects.add(title)
            scroll.textEffects.add(level)
            scroll.textEffects.add(description)
            scroll.textEffects.add(buttonPrice)
            scroll.buttons.add(button)
            scroll.scrollEffect.updateScrollPosition(pm, dialogFrame, (scroll.rectFrame.bottom - scroll.rectFrame.top) / 10, 3)
        }

        // skill list
        skillListPanel.load(pm, ids, layout, ids["list_skill"]!!)
        equipListPanel.load(pm, w, drawers, handleIds, rects)
        dungeonDialog.bind(pm, handleIds, drawers, toast)
        bottomMenu.loadPictures(pm, handleIds, drawers, rects)
        settingPanel.loadPictures(pm, owner, handleIds, drawers, rects)

        // skill
        skillPanel.loadSkills(pm, handleIds, drawers)

        // menu
        dashboard.bindMenu(pm, drawers)

        // bind children
        owner.bindChild(battle)
        owner.bindChild(stage)
        owner.bindChild(itemListPanel)
        owner.bindChild(skillListPanel)
        owner.bindChild(equipListPanel)
        owner.bindChild(settingPanel)
        owner.bindChild(bottomMenu)
        owner.bindChild(dashboard)
        owner.bindChild(skillPanel)
        // Index 0 shows the upgrade list and hides the other five panels.
        showPanel(0)

        toast.setup(pm, w, h)
        // The welcome dialog opens last, after toast.setup, so it draws over everything wired
        // above.
        if (bottomMenuVisible) {
            welcomeDialog.show(pm)
        }
    }

    /**
     * Runs once per frame. It applies the deferred flags, steps the battle, redraws the stage
     * header when battle asks for it, switches to the ending scene on stage clear, and last counts
     * down the auto-skill timer. The early returns in the auto-skill part only skip that part.
     */
    override fun onPrepare() {
        if (pendingOpen) {
            pendingOpen = false
            bottomMenu.onPurchase(pictureLayer(), 3)
            equipListPanel.drawAllRows(pictureLayer())
            stage.drawStageInfo(pictureLayer())
        }

        if (pendingBattleRefresh) {
            pendingBattleRefresh = false
            battle.resetStage(pictureLayer())
            stage.drawStageInfo(pictureLayer())
        }

        if (pendingStageRefresh) {
            pendingStageRefresh = false
            battle.resetStage(pictureLayer())
            stage.drawStageInfo(pictureLayer())
        }

        if (pendingGameReset) {
            pendingGameReset = false
            // The candidates are banked into the permanent artifact count before everything else
            // is reset. For example, artifact 3 and candidate 2 give artifact 5 and candidate 0.
            GameState.artifact += GameState.artifactCandidate
            GameState.artifactCandidate = 0

            GameState.stage = 0
            GameState.coin = 0L
            GameState.jewel = 0L
            GameState.equipIndex = -1
            GameState.shopLevel = 0
            GameState.eventStep = -1
            GameState.gamePart = 0
            GameState.userCharNum = 0
            GameState.ticket = 0
            // New arrays replace the old ones: 20 skill and upgrade levels, 100 equip levels and
            // counts, 10 dungeon levels and 10 history slots. Code that indexes them must stay
            // within these sizes.
            GameState.skillLevels = Array(20, { _ -> 0 })
            GameState.upgradeLevels = Array(20, { _ -> 0 })
            GameState.equipLevels = Array(100, { _ -> 0 })
            GameState.equipCounts = Array(100, { _ -> 0 })
            GameState.dungeonLevels = Array(10, { _ -> 0 })
            GameState.history = Array(10, { _ -> 0L })
            // The state is saved before the redraws, so every panel below reads stage 0 and the
            // cleared arrays.
            GameState.instance.save()

            battle.resetStage(pictureLayer())
            battle.updateStats()
            stage.drawStageInfo(pictureLayer())
            stage.drawHeroCard(pictureLayer())
            battle.drawHeroIcon(pictureLayer())
            itemListPanel.refresh(pictureLayer())
            skillListPanel.refresh(pictureLayer())
            equipListPanel.drawAllRows(pictureLayer())
        }

        val battleScreen = this.battle
        val layer = pictureLayer()

        // The labelled run block lets each case leave the battle step early. Frame handling then
        // continues with the stage redraw below. Phases 0 and 1 are fights, and any other phase is
        // an event.
        run stateCheck@{
            if (battleScreen.busy || battleScreen.stageClear) {
                return@stateCheck
            }
            val phase = battleScreen.phase
            if (phase != 0 && phase != 1) {
                if (battleScreen.target == null) {
                    battleScreen.selectTarget()
                }
                // skipAnim makes the message box open only once: on the first frame where
                // moveTowardTarget reports no further movement. stage.event must be non-null
                // in these phases.
                if (!battleScreen.skipAnim && !battleScreen.moveTowardTarget(layer)) {
                    battleScreen.skipAnim = true
                    val timer = battleScreen.timer
                    val speaker = battleScreen.stage.event!!
                    // The hero's face goes on the left and the event speaker's body on the right.
                    // The event object itself becomes the lines of the message box.
                    val heroFace = HeroData.heroes[GameState.userCharNum].face
                    timer.lines = speaker
                    layer.changePicture(timer.leftCharId, layer.loadPicture(heroFace))
                    layer.changePicture(timer.rightCharId, layer.loadPicture(speaker.body))
                    timer.active = true
                    timer.setVisible(layer, true)
                    // Each event starts at its first line.
                    timer.lineIndex = 0
                    timer.showLine(timer.lineIndex, layer, false)
                    // While the dialogue is open, the event target loops frames 4, 3, 4, 5 every
                    // 300.
                    battleScreen.target!!.playAnimation(layer, arrayOf(4, 3, 4, 5), 300)
                }
            } else {
                // Out of the event phase the message box may open again at the next event.
                battleScreen.skipAnim = false
                if (battleScreen.target == null) {
                    battleScreen.selectTarget()
                }

                if (battleScreen.target != null) {
                    // A defeat in phase 1 takes one of two paths. When retrying is set, a failure
                    // toast is shown and retrying is cleared. Otherwise the stage drops by one and
                    // tryBoss is cleared. In both cases the stage is clamped at 0, so a defeat on
                    // stage 0 stays at 0. History slot 2 gains 1, and the stage restarts with no
                    // target.
                    if (battleScreen.phase == 1 && battleScreen.defeated) {
                        if (battleScreen.retrying) {
                            battleScreen.toast.show(layer, "던전 공략에 실패하였습니다.")
                            battleScreen.retrying = false
                        } else {
                            battleScreen.toast.show(layer, "패배하여 이전 스테이지로 이동합니다.")
                            GameState.stage--
                            GameState.tryBoss = 0
                        }
                        battleScreen.shouldShowStage = true
                        if (GameState.stage < 0) GameState.stage = 0
                        GameState.addHistory(2, 1L)
                        battleScreen.clearMonsters(layer)
                        battleScreen.target = null
                        BattleScreen.restartStage(battleScreen, layer)
                        return@stateCheck
                    }
                    // moveTowardTarget returns true while the hero is still moving, so an attack
                    // starts only on the frame after arrival.
                    if (battleScreen.moveTowardTarget(layer)) {
                        return@stateCheck
                    }
                    val currentPhase = battleScreen.phase
                    if (currentPhase == 0 || currentPhase == 1) {
                        if (!battleScreen.canAttack) {
                            return@stateCheck
                        }
                        // canAttack is cleared before the swing starts, so later frames cannot
                        // start a second swing. This class never sets it back to true.
                        // AttackEndAction runs at the end of the tween and is given battleScreen.
                        battleScreen.canAttack = false
                        // sword swing
                        val swing = Tween()
                        // The sword starts at -30 and becomes visible, then rotates to -150 over
                        // 200. AttackHitAction runs at the end of that rotation. The sword then
                        // hides and waits 600 before AttackEndAction runs.
                        swing.rotate(-30f, -30f, 0)
                        swing.setVisible(true)
                        swing.rotate(-30f, -150f, 200)
                        swing.call(AttackHitAction(battleScreen, layer))
                        swing.setVisible(false)
                        swing.delay(600, -1)
                        swing.call(AttackEndAction(battleScreen))
                        layer.runAction(battleScreen.shadowPic, swing, true)
                        // A feedback effect plays only when settings slot 0 is 1.
                        if (GameState.settings[0] == 1) {
                            Feedback.instance.play()
                        }
                        return@stateCheck
                    }
                }
                // This point is reached when selectTarget leaves no target. busy blocks the whole
                // battle step until other code clears it. The reward effect runs for 1500 and then
                // calls IncrementAndRedrawAction.
                battleScreen.busy = true
                battleScreen.rewardEffect.start(
                    layer,
                    1500,
                    IncrementAndRedrawAction(battleScreen, layer)
                )
            }
        }

        // shouldShowStage is consumed on the frame it is seen. Any pending coins are shown as
        // "+amount" in black, visible for 500 and then hidden, and are reset to 0 so they are
        // shown only once.
        val shouldRebuild = battle.shouldShowStage
        battle.shouldShowStage = false
        if (shouldRebuild) {
            if (battle.pendingCoins > 0L) {
                val panel = this.stage
                val coinLayer = pictureLayer()
                val amount = battle.pendingCoins
                panel.textEarnCoin.setTextDefaults(coinLayer, "+" + DynamiteUtil.formatCount(amount), color = Color.BLACK, align = 3)
                val show = Tween()
                show.setVisible(true)
                show.delay(500, -1)
                show.setVisible(false)
                coinLayer.runAction(panel.textEarnCoin.id, show, true)
                battle.pendingCoins = 0L
            }
            this.stage.drawStageInfo(pictureLayer())
        }

        if (battle.stageClear) {
            // The ending scene gets the current game part and the cleared flag.
            val ending = EndingScene()
            ending.stageIndex = GameState.gamePart
            ending.cleared = true
            changeScene(ending, 1, ActivityTask(this))
        }

        // tickTimer counts down by AdHolder.frameDelta. It is reset to 1000 only after an auto
        // skill is actually used, so while no skill is ready the check repeats every frame.
        if (tickTimer >= 0f) {
            tickTimer -= AdHolder.frameDelta
        } else {
            // auto skill: use the first unlocked skill that is ready
            if (!skillPanel.autoState.autoOn) {
                return
            }
            // The loop finds the lowest index whose level is nonzero and whose cooldown is at most
            // 0, and gives -1 if there is none. For example, with levels [0,3,2] and cooldowns
            // [0,5,0], index 0 fails on level and index 1 on cooldown, so index 2 is chosen.
            var idx = 0
            val n = skillPanel.activeButtons.size
            while (true) {
                if (idx >= n) {
                    idx = -1
                    break
                }
                // The first skill with a nonzero level and no remaining delay wins. activeButtons
                // must not have more entries than skillLevels, which has 20 after a reset.
                if (GameState.skillLevels[idx] != 0 && skillPanel.cooldowns[idx] <= 0f) {
                    break
                }
                idx++
            }
            if (idx < 0) {
                return
            }
            // A ready skill is used only outside phase 2 and only when there is a target.
            // Otherwise onPrepare returns without resetting tickTimer, so the check runs again
            // next frame.
            if (!(battle.phase != 2 && battle.target != null)) {
                return
            }
            // The cooldown starts before the skill is used. Then tickTimer restarts at 1000, which
            // spaces out automatic casts.
            skillPanel.startCooldown(pictureLayer(), idx)
            battle.useSkill(pictureLayer(), owner, idx)
            tickTimer = 1000f
        }
    }

    /**
     * Handles taps. Any type other than 0x15 is ignored. The stage buttons do not return, so the
     * id also runs through the upgrade, skill, equip, dungeon, shop and skill bar checks in turn.
     * Each of those returns once it claims the id. An id that none of them claims reaches the
     * panel switch and every dialog handler.
     */
    override fun onProgress(type: Int, id: Long) {
        if (type != 0x15) {
            return
        }

        // stage buttons
        val panel = stage
        val layer = pictureLayer()
        if (id == panel.btnTryBoss.id) {
            // Taps toggle tryBoss between 0 and 1. Any other value becomes 1.
            GameState.tryBoss = if (GameState.tryBoss == 1) 0 else 1
            panel.drawStageInfo(layer)
        } else if (id == panel.btnReturn.id) {
            val dialog = panel.resetDialog

            if (!dialog.visible) {
                val stageLevel = GameState.stage.toLong()
                // The price grows with the square of the stage: (s*10*s + 10)*10. Stage 3 gives
                // (90+10)*10 = 1000, and the ad option shows five times that, 5000.
                val timeResetPrice = (stageLevel * 10L * stageLevel + 10) * 10L
                dialog.txtResult.setTextDefaults(layer, DynamiteUtil.formatCount(timeResetPrice).toString(), align = 7)
                val adPrice = timeResetPrice * 5
                dialog.txtResultAd.setTextDefaults(layer, DynamiteUtil.formatCount(adPrice).toString(), align = 7)

                var anim = Tween()
                anim.scale(0.5f, 0.5f, 0)
                anim.setVisible(true)
                anim.scale(0.5f, 1.0f, 600)
                layer.runAction(dialog.animationId, anim, true)
                dialog.visible = true
            }
        } else if (id == panel.btnDevilInfo.id) {
            val dialog = panel.devilDialog

            if (!dialog.visible) {
                // Parts below 15 show the boss name, a title numbered part+1 and the destination
                // from DevilData.destinations at that part. Part 15 and above show the no-devil
                // text with "?" as the name.
                var prevBossIndex = GameState.gamePart
                val destinations = DevilData.destinations

                val stageText: String
                val stageNumberText: String
                val stageDestination: String

                if (prevBossIndex < 15) {
                    stageText = Strings.get("devil_load_name_" + prevBossIndex)
                    stageNumberText =
                        Strings.get("devil_title").replace("%s", (prevBossIndex + 1).toString())
                    val encodedDestination = destinations[prevBossIndex]
                    stageDestination =
                        Strings.get("devil_destination").replace("%s", encodedDestination.toString())
                } else {
                    stageNumberText = Strings.get("devil_there_is_no")
                    stageText = "?"
                    stageDestination = ""
                }

                var devilImage: String
                // The picture name comes from Strings for parts 0 to 5: boss_N, then npc_face_0
                // for part 5. Parts 6 to 14 use another_(part-6), so part 8 gives another_2. Part
                // 15 and above use char_face_0 as a picture name directly.
                if (prevBossIndex < 5) {
                    devilImage = "boss_" + prevBossIndex
                    devilImage = Strings.get(devilImage)
                } else if (prevBossIndex == 5) {
                    devilImage = "npc_face_0"
                    devilImage = Strings.get(devilImage)
                } else if (prevBossIndex >= 15) {
                    devilImage = "char_face_0"
                } else {
                    prevBossIndex -= 6
                    devilImage = "another_" + prevBossIndex
                    devilImage = Strings.get(devilImage)
                }

                layer.changePicture(
                    dialog.targetId,
                    layer.loadPicture(devilImage)
                )
                dialog.txtDescription.setTextDefaults(layer, stageText + "\n" + stageNumberText + "\n" + stageDestination, align = 3)

                // The devil picture pulses between 0.9 and 1.1, 800 each way, and repeats forever
                // while the frame opens.
                val anim = Tween()
                anim.scale(0.9f, 1.1f, 800)
                anim.scale(1.1f, 0.9f, 800)
                anim.repeat(-1)
                layer.runAction(dialog.targetId, anim, true)

                val anim2 = Tween()
                anim2.scale(0.5f, 0.5f, 0)
                anim2.setVisible(true)
                anim2.scale(0.5f, 1.0f, 600)
                layer.runAction(dialog.animationId, anim2, true)

                dialog.visible = true
            }
        } else if (id == panel.btnForward.id) {
            val dialog = panel.forwardDialog

            if (!dialog.visible) {
                // The target stage is halfway from the current stage to history slot 6, using Long
                // division that truncates toward zero. For example, stage 10 with history 41 gives
                // 31/2 = 15, plus 10, which is 25. When history is below the stage, the target
                // falls below it: 5 and 10 give 8.
                val maxStage = GameState.history[6]
                val step = GameState.stage.toLong()
                dialog.stageIndex = ((maxStage - step) / 2 + step).toInt()
                dialog.txtResult.setTextDefaults(layer, "Stage " + dialog.stageIndex, align = 7)
                val anim2 = Tween()
                anim2.scale(0.5f, 0.5f, 0)
                anim2.setVisible(true)
                anim2.scale(0.5f, 1.0f, 600)
                layer.runAction(dialog.animationId, anim2, true)

                dialog.visible = true
            }
        } else if (id == panel.btnArtifact.id) {
            val dialog = panel.artifactDialog

            if (!dialog.visible) {
                // %s1 is replaced with the artifact count, %s2 with ten percent per artifact (4
                // gives "40%"), and %s3 with the number of candidate artifacts.
                val summary =
                    Strings.get("artifact_effect")
                        .replace("%s1", GameState.artifact.toString())
                        .replace("%s2", (GameState.artifact * 10).toString() + "%")
                        .replace("%s3", GameState.artifactCandidate.toString())

                dialog.txtEffect.setTextDefaults(layer, summary)

                var anim1 = Tween()
                // The effect icon spins from 10 to 360 over 5000 and repeats forever.
                anim1.rotate(10f, 360f, 5000)
                anim1.repeat(-1)
                layer.runAction(dialog.iconEffectId, anim1, true)

                var anim2 = Tween()
                anim2.scale(0.5f, 0.5f, 0)
                anim2.setVisible(true)
                anim2.scale(0.5f, 1.0f, 600)
                layer.runAction(dialog.animationId, anim2, true)

                dialog.visible = true
            }

        } else if (id == panel.btnFace.id) {
            val dialog = panel.charDialog

            if (!dialog.visible) {
                // The selector starts on the current hero. The modulo keeps it within the five
                // slots.
                dialog.selectedIndex = GameState.userCharNum % 5
                dialog.moveSelector(layer, dialog.selectedIndex)
                val anim = Tween()
                anim.scale(0.5f, 0.5f, 0)
                anim.setVisible(true)
                anim.scale(0.5f, 1.0f, 600)
                layer.runAction(dialog.animationId, anim, true)
                dialog.visible = true
            }
        }

        // upgrade list
        val panel2 = this.itemListPanel
        var index2 = -1
        val touchId = id
        for (i in 0 until panel2.buttons.size) {
            if (panel2.buttons[i].id == touchId) {
                // Buttons were added one per upgrade item, in UpgradeTables.upgrades order, so the
                // button index is the upgrade index. The modulo keeps it in range.
                index2 = i % UpgradeTables.upgrades.size
                break
            }
        }

        if (index2 >= 0) {
            // Two caps apply. maxLevels counts only while no artifact is owned. artifactMaxLevels
            // always counts. A cap of 0 or less means no cap. For example, with maxLevels 10 and
            // artifact 0, level 10 hits the limit. With artifact 1, only artifactMaxLevels can
            // stop the upgrade.
            val limits2 = UpgradeTables.maxLevels
            val levelIndex2 = index2 % limits2.size
            var upgraded = false
            run check@{
                val reachedLimit = GameState.artifact == 0 && limits2[levelIndex2] > 0 &&
                        GameState.upgradeLevels[levelIndex2] >= limits2[levelIndex2]
                val artifactLimits = UpgradeTables.artifactMaxLevels
                val reachedArtifactLimit = artifactLimits[levelIndex2] > 0 &&
                        GameState.upgradeLevels[levelIndex2] >= artifactLimits[levelIndex2]
                if (reachedLimit || reachedArtifactLimit) {
                    this.toast.show(pictureLayer(), Strings.get("upgrade_limit_msg"))
                    return@check
                }
                val upgrade = UpgradeTables.upgrades[levelIndex2]

                // With too few coins, nothing changes and no toast appears, but the tap still
                // counts as handled and onProgress returns below.
                if (GameState.coin >= upgrade.cost()) {
                    GameState.coin -= upgrade.cost()
                    GameState.upgradeLevels[levelIndex2] = GameState.upgradeLevels[levelIndex2] + 1
                    GameState.addHistory(4, upgrade.cost())
                    this.itemListPanel.refresh(pictureLayer())
                    this.stage.drawStageInfo(pictureLayer())
                    GameState.instance.save()
                    upgraded = true
                }
            }
            if (upgraded) {
                battle.updateStats()
                stage.drawStageInfo(pictureLayer())
            }
            // Any upgrade button tap ends tap handling here, whether or not the upgrade happened.
            return
        }

        // skill list
        val list = this.skillListPanel
        val skillLayer = pictureLayer()
        var status = ""
        // Skill button i can be bought only while i is at most gamePart. With gamePart 2, skills 0
        // to 2 are open and later ones show the disabled message.
        for (i in list.buttons.indices) {
            if (list.buttons[i].id == touchId) {
                if (i > GameState.gamePart) {
                    status = Strings.get("skill_upgrade_disabled_msg")
                } else {
                    val skill = SkillTable.skills[i]
                    val price = skill.getBasePrice()
                    if (GameState.coin >= price) {
                        GameState.skillLevels[i] = GameState.skillLevels[i] + 1
                        GameState.coin -= price

                        GameState.addHistory(4, price)
                        GameState.instance.save()

                        list.refresh(skillLayer)
                    }
                    // "done" marks a handled tap even when coins were short. It redraws the skill
                    // bar and stage but suppresses the toast, and only the disabled message is
                    // shown.
                    status = "done"
                }
                break
            }
        }
        if (status.length > 0) {
            this.skillPanel.drawSkills(pictureLayer())
            this.stage.drawStageInfo(pictureLayer())
            if ("done" != status) {
                this.toast.show(pictureLayer(), status)
            }
            return
        }

        // equip list
        val listPanel = this.equipListPanel
        val equipLayer = pictureLayer()

        var btnAction = ""
        var itemIndex = -1
        // The position in itemIds is the equipment index used for equipCounts, equipLevels and
        // GameState.equipIndex.
        for (i in 0 until listPanel.itemIds.size) {
            if (listPanel.itemIds[i] == touchId) {
                itemIndex = i
                break
            }
        }

        if (itemIndex >= 0) {
            // An owned item opens its detail. Tapping an unowned one hides the detail frame.
            // Neither case sets btnAction, so these taps fall through to the later checks.
            if (GameState.equipCounts[itemIndex] > 0) {
                listPanel.selectedIndex = itemIndex
                listPanel.drawDetail(equipLayer)
            } else {
                equipLayer.setPictureVisible(listPanel.frameId, false)
            }
        } else if (touchId == listPanel.closeButton?.id) {
            equipLayer.setPictureVisible(listPanel.frameId, false)
        } else if (touchId == listPanel.equipButton.id) {
            val previousEquip = GameState.equipIndex
            val currentEquip = listPanel.selectedIndex

            // 장비 장착
            if (previousEquip >= 0) {
                // 이전 아이템이 존재할 경우
                val prevItemId = listPanel.itemIds[previousEquip]
                val panelId: String =
                    when (previousEquip / 12) {
                        0 -> "equip_item_frame"
                        1 -> "equip_item_frame_blue"
                        2 -> "equip_item_frame_purple"
                        3 -> "equip_item_frame_pink"
                        4 -> "equip_item_frame_green"
                        else -> "equip_item_frame_red"
                    }

                equipLayer.pictures[prevItemId]!!.source =
                    equipLayer.loadPicture(panelId)
            }

            // A selectedIndex of -1 marks no row, and it stores equipIndex -1, meaning nothing is
            // equipped.
            if (currentEquip >= 0) {
                val selectedEquipId = listPanel.itemIds[currentEquip]
                equipLayer.changePicture(
                    selectedEquipId,
                    equipLayer.loadPicture("equip_item_selected")
                )
            }
            GameState.equipIndex = listPanel.selectedIndex
            GameState.instance.save()
            btnAction = Strings.get("equip_item_equip_description")
        } else if (touchId == listPanel.levelupButton.id) {
            // 장비 업그레이드
            val currentEquip = listPanel.selectedIndex
            val equipLevel = GameState.equipLevels[currentEquip]
            // Jewel price triples each level: 100 × 3^level. Level 0 costs 100 and level 2 costs
            // 900.
            val equipUpgradePrice =
                (100 * (3.0.pow(equipLevel.toDouble())).toFloat()).toLong()

            if (GameState.jewel < equipUpgradePrice) {
                btnAction = Strings.get("leak_jewel")
            } else {
                val selected = listPanel.selectedIndex
                GameState.equipLevels[selected] = GameState.equipLevels[selected] + 1
                GameState.jewel -= equipUpgradePrice

                GameState.instance.save()
                listPanel.drawSelectedRow(equipLayer)
                listPanel.drawDetail(equipLayer)
                btnAction = Strings.get("equip_item_upgrade_description")
            }
        } else if (touchId == listPanel.compositeButton.id) {
            // 장비 합성: 5개를 다음 장비 1개로
            if (GameState.equipCounts[listPanel.selectedIndex] >= 5) {
                val equipCurrent = listPanel.selectedIndex
                // Five copies become one of the next index. The check allows selected indices up
                // to 89, so the target is at most 90. Index 90 and above show the fail message. If
                // the equipped item's count drops to 0, it is unequipped.
                if (equipCurrent - 1 < 89) {
                    GameState.equipCounts[equipCurrent] = GameState.equipCounts[equipCurrent] - 5
                    val equipTarget = listPanel.selectedIndex + 1
                    GameState.equipCounts[equipTarget] = GameState.equipCounts[equipTarget] + 1

                    if (GameState.equipCounts[listPanel.selectedIndex] == 0 && listPanel.selectedIndex == GameState.equipIndex) GameState.equipIndex =
                        -1

                    GameState.instance.save()
                    listPanel.drawSelectedRow(equipLayer)
                    btnAction = Strings.get("equip_item_composite_description")
                } else {
                    btnAction = Strings.get("equip_item_composite_fail_description")
                }
            } else {
                btnAction = Strings.get("equip_item_composite_fail_description")
            }
        }

        // Equip, upgrade and composite set a message. They then refresh the stats and stage
        // header, show the message and end the tap.
        if (btnAction.length > 0) {
            battle.updateStats()
            stage.drawStageInfo(pictureLayer())
            toast.show(pictureLayer(), btnAction)
            return
        }

        // dungeon list
        val panel7 = this.dungeonDialog
        val layer7 = pictureLayer()
        var index: Int = -1
        var dungeonStage: StageData.Stage? = null
        for (i in panel7.dungeonButtons.indices) {
            val hit = panel7.dungeonButtons[i]
            if (hit.id != id) {
                continue
            }
            index = i
            break
        }
        if (index >= 0) {
            // Dungeons 1 and 2 need game part 1 or higher, and dungeon 3 needs game part 2 or
            // higher. Dungeon 0 is always open.
            if (index == 1 && GameState.gamePart < 1) {
                panel7.toast.show(layer7, Strings.get("dungeon_can_enter"))
            } else if (index == 2 && GameState.gamePart < 1) {
                panel7.toast.show(layer7, Strings.get("dungeon_can_enter"))
            } else if (index == 3 && GameState.gamePart < 2) {
                panel7.toast.show(layer7, Strings.get("dungeon_can_enter_all"))
            } else {
                val entry = DungeonConfig.dungeons[index]

                panel7.selectedDungeon = index
                // The start level is read through the entry's levelIndex. The cost label shows
                // level × 100.
                panel7.selectedLevel = GameState.dungeonLevels[entry.levelIndex]

                panel7.txtDialogTitle.setTextDefaults(layer7, entry.title)
                panel7.txtDialogDescription.setTextDefaults(layer7, entry.description as String)
                panel7.txtDialogCost.setTextDefaults(layer7, (panel7.selectedLevel * 100).toString())
                panel7.refreshLevel(layer7)
                // The open animation runs only when the dialog is closed. Tapping another dungeon
                // while it is open just refills the text.
                if (!panel7.isDialogShown) {
                    val anim = Tween()

                    anim.scale(0.5f, 0.5f, 0)
                    anim.setVisible(true)
                    anim.scale(0.5f, 1.0f, 350)
                    layer7.runAction(panel7.dialogId, anim, true)
                    panel7.isDialogShown = true
                }
            }
        } else if (id == panel7.btnDialogX.id) {
            val anim = Tween()
            anim.scale(1.0f, 0.5f, 200)
            anim.setVisible(false)
            layer7.runAction(panel7.dialogId, anim, true)
            panel7.isDialogShown = false
        } else if (id == panel7.btnDialogLeft.id) {
            // The left arrow stops at 0. The right arrow stops at dungeonLevels[selectedDungeon].
            if (panel7.selectedLevel > 0) {
                panel7.selectedLevel = panel7.selectedLevel - 1
                panel7.refreshLevel(layer7)
            }
        } else if (id == panel7.btnDialogRight.id) {
            if (panel7.selectedLevel < GameState.dungeonLevels[panel7.selectedDungeon]) {
                panel7.selectedLevel = panel7.selectedLevel + 1
                panel7.refreshLevel(layer7)
            }
        } else if (id == panel7.dialogBtnStart.id) {
            val anim = Tween()
            anim.scale(1.0f, 0.5f, 200)
            anim.setVisible(false)
            layer7.runAction(panel7.dialogId, anim, true)
            panel7.isDialogShown = false

            val result = panel7.selectedDungeon

            // Dungeon 0 uses level = tryLevel*5, with stamina 50L² + 200 − 100L plus 2(L−30)³
            // above level 30. HP is five times stamina. For example, tryLevel 2 gives level 10,
            // stamina 4200, HP 21000, and gold (10000 + 25000 + 1000)*10 = 360000 on monster_2.
            // Only this dungeon also puts the gold in the Stage.
            if (result == 0) {
                val tryLevel = panel7.selectedLevel
                val floor = tryLevel % 6
                val monsterIndex = tryLevel % 48
                val monsterLevel = tryLevel * 5
                val levelValue = monsterLevel.toLong()
                var monsterStamina = 50L * levelValue * levelValue + 200 - monsterLevel * 100
                if (monsterLevel > 30) {
                    val over = monsterLevel - 30
                    monsterStamina += (over * 2 * over * over).toLong()
                }
                val monsterHp = monsterStamina * 5
                val rewardGold = (monsterLevel * 1000 + (monsterLevel * 250 * monsterLevel + 1000)).toLong() * 10
                val monster = MonsterData.Monster("monster_" + monsterIndex, 2.5f, monsterHp, 3, rewardGold, true, 22000)
                dungeonStage = StageData.Stage(tryLevel, floor, null, null, monster, false, rewardGold, 0L, 0, 0)
            } else if (result == 1) {
                val tryLevel = panel7.selectedLevel
                val floor = tryLevel % 6
                val eggIndex = tryLevel % 5
                var monsterLevel = tryLevel * 5
                val levelValue = monsterLevel.toLong()
                // The monster's HP is the raw stamina. The Stage's jewel-like amount uses the
                // level before the +2, and the gold uses the level after it. For example, tryLevel
                // 2 gives 10*100 + 110 = 1110, and level 12 gives gold 12000 + 36000 + 1000 =
                // 49000.
                var monsterStamina = 50L * levelValue * levelValue + 200 - monsterLevel * 100
                if (monsterLevel > 30) {
                    val over = monsterLevel - 30
                    monsterStamina += (over * 2 * over * over).toLong()
                }
                monsterLevel += 2
                val rewardGold = (monsterLevel * 1000 + (monsterLevel * 250 * monsterLevel + 1000)).toLong()
                val monster = MonsterData.Monster("egg_" + eggIndex, 1.0f, monsterStamina, 15, rewardGold, false, 18000)
                dungeonStage = StageData.Stage(
                    tryLevel, floor, null, null, monster, false,
                    0L, 10L * levelValue * levelValue + 10 + 100, 1, 0
                )
            } else if (result == 2) {
                val tryLevel = panel7.selectedLevel
                val floor = tryLevel % 6
                val bossIndex = tryLevel % 5
                // Boss dungeon levels start at 10 and rise by 20 per try. tryLevel 0 gives stamina
                // 4200, HP 42000 and gold 36000 × 20 = 720000.
                val monsterLevel = tryLevel * 20 + 10
                val levelValue = monsterLevel.toLong()
                var monsterStamina = 50L * levelValue * levelValue + 200 - monsterLevel * 100
                if (monsterLevel > 30) {
                    val over = monsterLevel - 30
                    monsterStamina += (over * 2 * over * over).toLong()
                }
                val multiplier = 10L
                val monsterHp = monsterStamina * multiplier
                val rewardGold = (monsterLevel * 1000 + (monsterLevel * 250 * monsterLevel + 1000)).toLong() * 20
                val monster = MonsterData.Monster("boss_" + bossIndex, 2.5f, monsterHp, 1, rewardGold, false, 25000)
                // The jewel reward is based on StageData.milestones at this floor, not on the
                // monster level. floor is tryLevel % 6, so milestones needs at least six entries.
                val jewelLevel = (StageData.milestones[floor] + 2).toLong()
                dungeonStage = StageData.Stage(
                    tryLevel, floor, null, null, monster, false,
                    0L, 10L * jewelLevel * jewelLevel + multiplier, 2, 0
                )
            } else if (result == 3) {
                val tryLevel = panel7.selectedLevel
                val floor = tryLevel % 6
                val anotherIndex = tryLevel % 9
                // Levels start at 130. tryLevel 0 gives stamina 845000 + 200 − 13000 + 2,000,000 =
                // 2,832,200 and HP ten times that. The Stage amount uses level 132: 10 × 17424 +
                // 10 = 174250.
                var monsterLevel = tryLevel * 10 + 130
                val levelValue = monsterLevel.toLong()
                var monsterStamina = 50L * levelValue * levelValue + 200 - monsterLevel * 100
                if (monsterLevel > 30) {
                    val over = monsterLevel - 30
                    monsterStamina += (over * 2 * over * over).toLong()
                }
                val multiplier = 10L
                val monsterHp = monsterStamina * multiplier
                val rewardGold = (monsterLevel * 1000 + (monsterLevel * 250 * monsterLevel + 1000)).toLong() * 20
                val monster = MonsterData.Monster("another_" + anotherIndex, 2.5f, monsterHp, 1, rewardGold, false, 25000)
                monsterLevel += 2
                val jewelLevel = monsterLevel.toLong()
                dungeonStage = StageData.Stage(
                    tryLevel, floor, null, null, monster, false,
                    0L, 10L * jewelLevel * jewelLevel + multiplier, 3, 0
                )
            }
        }

        // startRetry returns false when a dungeon run is already active, and a toast says so.
        // Either way, a built dungeon stage ends the tap.
        if (dungeonStage != null) {
            if (!battle.startRetry(pictureLayer(), dungeonStage)) {
                toast.show(pictureLayer(), "이미 던전을 진행중입니다.")
            }
            return
        }

        // shop
        val shop = bottomMenu
        val result = shop.getButtonIndex(id)
        if (result != -1) {
            // From getButtonIndex, -1 means the id is not a shop item, -3 means the ad is not
            // ready, and 3 starts a rewarded ad. Any other result is a purchase.
            if (result == -3) {
                toast.show(activePictureLayer(), Strings.get("wait_for_ad"))
            } else if (result == 3) {
                // Same chain as the dialogs: the first slot pays (SetPendingOpenAction → free roll) and
                // preloads; the second loads and shows an ad that pays through the same path.
                val reward = SetPendingOpenAction(this)
                val withCallback = LoadAdWithCallback(reward)
                val earnOnly = ShowRewardedAdEarnOnly(withCallback)
                val chain = LoadRewardedAdChain(earnOnly)
                AdHolder.adService?.showRewarded(withCallback, chain)
            } else if (shop.onPurchase(activePictureLayer(), result)) {
                this.equipListPanel.drawAllRows(activePictureLayer())
                this.stage.drawStageInfo(activePictureLayer())
            } else {
                this.toast.show(activePictureLayer(), Strings.get("leak_jewel"))
            }
            return
        }

        // skill bar
        val skillIndex = this.skillPanel.checkTouch(pictureLayer(), id)
        if (skillIndex >= 0) {
            if (this.battle.useSkill(activePictureLayer(), currentOwner(), skillIndex)) {
                this.skillPanel.startCooldown(activePictureLayer(), skillIndex)
            }
            return
        }

        // A negative index from indexOfButton leaves the panels as they are. Every handler below
        // then receives the id, and each is called in this order whatever matched.
        showPanel(this.dashboard.indexOfButton(id))
        this.resetDialog.handleClick(pictureLayer(), id, SetPendingBattleRefreshAction(this))
        this.forwardDialog.handleClick(pictureLayer(), id, SetPendingStageRefreshAction(this))

        this.welcomeDialog.handleClick(activePictureLayer(), id)
        this.devilDialog.handleClick(activePictureLayer(), id)
        if ("leak" == this.artifactDialog.handleClick(activePictureLayer(), id)) {
            toast.show(activePictureLayer(), Strings.get("artifact_leak"))
        }

        // The reset itself waits for onPrepare, where it runs once on the next frame.
        if ("reset" == this.artifactConfirmDialog.handleClick(activePictureLayer(), id)) {
            pendingGameReset = true
        }

        // A true result redraws the hero card and the battle hero icon.
        if (this.charDialog.handleClick(activePictureLayer(), id)) {
            this.stage.drawHeroCard(activePictureLayer())
            this.battle.drawHeroIcon(activePictureLayer())
        }
    }

    /**
     * Shows one of six panels and hides the rest: 0 upgrades, 1 skills, 2 equipment, 3 dungeons, 4
     * shop, 5 settings. Any index above 5 hides all six. The equip detail frame is always hidden.
     * The dungeon dialog is hidden, and its flag cleared, unless index 3 is chosen.
     */
    fun showPanel(panelIndex: Int) {
        if (panelIndex < 0) return
        // list menu
        val picture = this.itemListPanel
        var panel = pictureLayer()

        panel.setPictureVisible(picture.scrollEffect.endId, panelIndex == 0x0)
        val panel2 = this.skillListPanel
        panel = pictureLayer()
        panel.setPictureVisible(panel2.scrollEffect.endId, panelIndex == 0x1)
        val dialog = this.equipListPanel
        panel = pictureLayer()
        panel.setPictureVisible(dialog.listDrawer.startId, panelIndex == 0x2)
        panel.setPictureVisible(dialog.frameId, false)
        val panel5 = this.dungeonDialog
        panel = pictureLayer()
        panel.setPictureVisible(panel5.panelId, panelIndex == 0x3)
        if (panelIndex != 0x3) {
            panel.setPictureVisible(panel5.dialogId, false)
        }
        if (panelIndex != 0x3) panel5.isDialogShown = false
        val panel6 = this.bottomMenu
        panel = pictureLayer()
        panel.setPictureVisible(panel6.shopFrameId, panelIndex == 0x4)
        val panel7 = this.settingPanel
        panel = pictureLayer()
        panel.setPictureVisible(panel7.listId, panelIndex == 0x5)
    }

}
