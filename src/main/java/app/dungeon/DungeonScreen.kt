/*
 * Keeps the drawer handles for a dungeon list panel, which has four buttons and captions, and for
 * a dungeon detail dialog, and updates the dialog's level and cost text. bind looks up every
 * handle once by string key. It must run before refreshDialog, because the dialog fields are
 * lateinit. The caller sets selectedIndex and level before it asks for a refresh.
 */
package app.dungeon

import app.ui.menu.*
import app.ui.menu.Toast2
import drawer.GxDrawer
import ending.DungeonConfig
import picture.PictureManager

class DungeonScreen() {

    /**
     * Picture ids stay 0 until bind assigns them from hashPics.
     */
    var listPicId = 0L
    var dialogPicId = 0L
    lateinit var dialogCloseButton: GxButtonDrawer
    lateinit var dialogTitleText: GxSubtitleDrawer
    lateinit var txtDialogLevel: GxSubtitleDrawer
    lateinit var dialogLevelDownButton: GxButtonDrawer
    lateinit var dialogLevelUpButton: GxButtonDrawer
    lateinit var dialogDescriptionText: GxSubtitleDrawer
    lateinit var txtDialogCost: GxSubtitleDrawer
    lateinit var dialogStartButton: GxButtonDrawer
    val dungeonButtons: ArrayList<GxButtonDrawer> = ArrayList()
    val aText: ArrayList<GxSubtitleDrawer> = ArrayList()

    lateinit var toast: Toast2

    var visible: Boolean = false
    var selectedIndex = 0
    var level = 0

    // GameScreen's names for the members above
    var panelId by this::listPicId
    /**
     * Each alias delegates to a property reference, so a read or write under either name goes to
     * the same storage.
     */
    var dialogId by this::dialogPicId
    var btnDialogX by this::dialogCloseButton
    var txtDialogTitle by this::dialogTitleText
    var btnDialogLeft by this::dialogLevelDownButton
    var btnDialogRight by this::dialogLevelUpButton
    var txtDialogDescription by this::dialogDescriptionText
    var dialogBtnStart by this::dialogStartButton
    var isDialogShown by this::visible
    var selectedDungeon by this::selectedIndex
    var selectedLevel by this::level
    fun refreshLevel(picture: PictureManager) = refreshDialog(picture)

    /**
     * A missing picture key throws a NullPointerException at the !! lookups, and a missing or
     * wrongly typed drawer fails its as cast. The two lists are appended to in key order, 0 to 3.
     */
    fun bind(picture: PictureManager, hashPics: HashMap<String, Long>, hashDrawer: HashMap<String, GxDrawer>, toast: Toast2
    ) {
        this.toast = toast

        listPicId = hashPics["list_dungeon"]!!
        dungeonButtons.add(hashDrawer["dungeon_0"] as GxButtonDrawer)
        dungeonButtons.add(hashDrawer["dungeon_1"] as GxButtonDrawer)
        dungeonButtons.add(hashDrawer["dungeon_2"] as GxButtonDrawer)
        dungeonButtons.add(hashDrawer["dungeon_3"] as GxButtonDrawer)
        aText.add(hashDrawer["dungeon_text_0"] as GxSubtitleDrawer)
        aText.add(hashDrawer["dungeon_text_1"] as GxSubtitleDrawer)
        aText.add(hashDrawer["dungeon_text_2"] as GxSubtitleDrawer)
        aText.add(hashDrawer["dungeon_text_3"] as GxSubtitleDrawer)

        dialogPicId = hashPics["dungeon_dialog"]!!
        dialogCloseButton = hashDrawer["dungeon_dialog_x"] as GxButtonDrawer
        dialogTitleText = hashDrawer["dungeon_dialog_text_title"] as GxSubtitleDrawer
        txtDialogLevel = hashDrawer["dungeon_dialog_text_level"] as GxSubtitleDrawer
        dialogLevelDownButton = hashDrawer["dungeon_dialog_btn_level_dn"] as GxButtonDrawer
        dialogLevelUpButton = hashDrawer["dungeon_dialog_btn_level_up"] as GxButtonDrawer
        dialogDescriptionText = hashDrawer["dungeon_dialog_description"] as GxSubtitleDrawer
        val _dialogCostDescriptionText = hashDrawer["dungeon_dialog_text_cost_description"] as GxSubtitleDrawer
        txtDialogCost = hashDrawer["dungeon_dialog_text_cost"] as GxSubtitleDrawer
        val _dialogCostIconX = hashPics["dungeon_dialog_cost_icon"]!!
        dialogStartButton = hashDrawer["dungeon_dialog_btn_start"] as GxButtonDrawer

        // Captions are looked up by dungeon position, so DungeonConfig.dungeons is expected to
        // hold no more than the four captions bound above.
        val len = DungeonConfig.dungeons.size
        for (index in 0 until len) {
            val item = DungeonConfig.dungeons[index]
            val e = aText[index]
            e.setTextDefaults(picture, item.name, 0f, 0, 7, 92)
        }
    }

    /**
     * level counts from zero, so level 2 shows "lv.3" and a cost of 200 (level times 100).
     * selectedIndex must be a valid index into DungeonConfig.dungeons.
     */
    fun refreshDialog(picture: PictureManager) {
        val item = DungeonConfig.dungeons[selectedIndex]
        txtDialogLevel.setTextDefaults(picture, "lv." + (level + 1).toString(), 0f, 0, 7, 92)
        txtDialogCost.setTextDefaults(picture, (level * 100).toString(), 0f, 0, 0, 124)
    }
}
