/*
 * Builds and refreshes an equipment dialog made of a scrollable list of 89 item cells and a detail
 * panel. load creates each cell as a frame picture holding an icon, three text drawers (grade,
 * level, count) and a disabled overlay, all reparented under the frame. textDrawers gets three
 * entries per item and disabledIds gets one, in index order, so row i always uses textDrawers[i*3]
 * to [i*3+2] and disabledIds[i]. load must run before any draw call, because those methods index
 * into these lists. The draw methods re-read levels and counts from GameState, and onEvent and
 * onFrame pass input and per-frame checks on to the list and three buttons.
 */
package equip

import android.graphics.Color


import game.WeaponData

import app.ui.menu.ListLayout
import app.ui.menu.ScaleEffect
import app.ui.menu.TextEffect
import app.ui.menu.*

import ending.GameState
import ending.Grade

import picture.PictureManager

import drawer.GxDrawer
import layout.GxRect

import localization.Strings

import util.formatCount

import kotlin.math.pow

class EquipDialogDrawer : GxDrawer {
    /**
     * Set by load to one seventh of buttonSize; all cell and text rectangles are sized from it.
     */
    var cellSize: Int = 0
    /**
     * Inset of each cell frame, 7% of cellSize truncated to an Int.
     */
    var margin: Int = 0

    /**
     * Dialog frame picture, hidden by load and shown again by drawDetail.
     */
    var frameId = 0L
    var imageId = 0L

    lateinit var titleText: TextEffect
    lateinit var gradeText: TextEffect
    lateinit var powerText: TextEffect
    lateinit var costTitleText: TextEffect
    lateinit var costText: TextEffect
    lateinit var levelText: TextEffect

    var closeButton: ScaleEffect? = null
    lateinit var levelupButton: ScaleEffect
    lateinit var compositeButton: ScaleEffect
    lateinit var equipButton: ScaleEffect

    val listDrawer = ListLayout()
    /**
     * Frame picture id of each cell, one per item in index order.
     */
    val itemIds = ArrayList<Long>()
    /**
     * Three drawers per item in the order grade, level, count.
     */
    val textDrawers = ArrayList<TextEffect>()

    /**
     * Overlay picture per item, shown when the item has no count.
     */
    val disabledIds = ArrayList<Long>()

    /**
     * Item shown by drawDetail; drawSelectedRow wraps it modulo 89 but drawDetail uses it as is.
     */
    var selectedIndex = 0

    fun load(dialogPictureManager:PictureManager, buttonSize: Int, hashDrawer: HashMap<String, GxDrawer>, hashPicture: HashMap<String, Long>, hashRect: HashMap<String, GxRect>){

        // Example: buttonSize 700 gives cellSize 100 and margin (100 * 0.07).toInt() = 7.
        cellSize = buttonSize / 7
        margin = (cellSize * 0.07).toInt()

        listDrawer.initLayout(dialogPictureManager, hashPicture["list_equip"]!!)

        frameId = hashPicture["equip_dialog_frame"]!!
        imageId = hashPicture["equip_dialog_image"]!!

        titleText = hashDrawer["equip_dialog_title"] as TextEffect
        gradeText = hashDrawer["equip_dialog_grade"] as TextEffect
        powerText = hashDrawer["equip_dialog_text_power"] as TextEffect
        costTitleText = hashDrawer["equip_dialog_text_cost_description"] as TextEffect
        costText = hashDrawer["equip_dialog_text_cost"] as TextEffect
        levelText = hashDrawer["equip_dialog_level"] as TextEffect
        closeButton = hashDrawer["equip_dialog_x"] as ScaleEffect
        levelupButton = hashDrawer["equip_dialog_btn_1"] as ScaleEffect
        compositeButton = hashDrawer["equip_dialog_btn_2"] as ScaleEffect
        equipButton = hashDrawer["equip_dialog_btn_3"] as ScaleEffect

        dialogPictureManager.setPictureVisible(frameId, false)

        // Drawers from an earlier load are marked updated and dropped from the layout before the
        // lists are emptied.
        for (text in textDrawers) {
            dialogPictureManager.markUpdated(text.id)
            dialogPictureManager.layoutIds.remove(text.layoutId)
        }

        listDrawer.clearItems(dialogPictureManager)
        itemIds.clear()
        textDrawers.clear()
        disabledIds.clear()

        // Each pass appends three text drawers and one overlay, so after the loop textDrawers has
        // 267 entries and disabledIds has 89.
        for (i in 0 until 89) {
            val grade = Grade(i)

            // Frame picture by tier, 12 items per tier
            val type = when {
                // Checked first, so the equipped item gets the selected frame whatever its tier;
                // otherwise, for example, i = 13 falls in the blue tier and every i from 60 to 88
                // gets the red frame.
                GameState.equipIndex == i -> "equip_item_selected"
                i < 12 * 1 -> "equip_item_frame"
                i < 12 * 2 -> "equip_item_frame_blue"
                i < 12 * 3 -> "equip_item_frame_purple"
                i < 12 * 4 -> "equip_item_frame_pink"
                i < 12 * 5 -> "equip_item_frame_green"
                else -> "equip_item_frame_red"
            }

            val frameCanvasId = dialogPictureManager.createCanvasFor(type)

            // With cellSize 100 and margin 7, the frame spans (7,7)-(107,107) and the icon spans
            // (25,4)-(75,96), centered horizontally.
            val itemFrameRect = GxRect(margin, margin, cellSize + margin, cellSize + margin)
            val iconRect = GxRect(cellSize / 4, 4, cellSize * 3 / 4, cellSize - 4)

            // This local frameId is the cell's frame and shadows the dialog frame field.
            val frameId = dialogPictureManager.createPictureAt(frameCanvasId, itemFrameRect)
            val iconId = dialogPictureManager.createPictureAt(
                dialogPictureManager.createCanvasFor("weapon$i", false),
                iconRect
            )

            if (i == GameState.equipIndex) {
                dialogPictureManager.setCanvasId(
                    frameId,
                    dialogPictureManager.createCanvasFor("equip_item_selected")
                )
            }


            // Grade label in the top band of the cell, from 5% to 70% of its width and 2% to 20%
            // of its height.
            val textEquipProperty = TextEffect()
            textEquipProperty.initText(
                dialogPictureManager, GxRect(
                    (cellSize * 0.05f), (cellSize * 0.02f),
                    (cellSize * 0.70f), (cellSize * 0.20f)
                ), 0f, 0.8f, Color.RED, 0, 0f
            )
            textEquipProperty.setTextDefaults(
                dialogPictureManager,
                text = grade.formatGrade()
            )
            textDrawers.add(textEquipProperty)

            val textEquipLevel = TextEffect()
            textEquipLevel.initText(
                dialogPictureManager,
                GxRect(
                    (cellSize * 0.05f), (cellSize * 0.82f),
                    (cellSize * 0.70f), (cellSize * 0.98f)
                ), 0f, 0.8f, Color.RED, 0, 0f
            )
            textEquipLevel.setTextDefaults(
                dialogPictureManager,
                text = "Lv. ${GameState.equipLevels[i] + 1}"
            )
            textDrawers.add(textEquipLevel)

            val count = GameState.equipCounts[i]
            val textEquipCount = TextEffect()
            // Count label sits in the right half of the same bottom band as the level label.
            textEquipCount.initText(
                dialogPictureManager,
                GxRect(
                    (cellSize * 0.50f), (cellSize * 0.82f),
                    (cellSize * 0.95f), (cellSize * 0.98f)
                ), 0f, 0.8f, Color.RED, 2, 0f
            )
            textEquipCount.setTextDefaults(
                dialogPictureManager,
                text = count.toString()
            )
            textDrawers.add(textEquipCount)

            val disableCanvasId = dialogPictureManager.createCanvasFor("equip_item_disabled")
            val disableId = dialogPictureManager.createPictureAt(
                disableCanvasId,
                GxRect(0, 0, cellSize, cellSize)
            )
            disabledIds.add(disableId)
            // The overlay starts visible for any item whose count is zero or below.
            dialogPictureManager.setPictureVisible(disableId, count <= 0)

            // The text drawers, overlay and icon are made children of the cell frame, and then the
            // frame is marked dirty once they are attached.
            listDrawer.addItem(dialogPictureManager, frameId)
            dialogPictureManager.reparentPicture(textEquipProperty.id, frameId)
            dialogPictureManager.reparentPicture(textEquipLevel.id, frameId)
            dialogPictureManager.reparentPicture(textEquipCount.id, frameId)

            dialogPictureManager.reparentPicture(disableId, frameId)
            dialogPictureManager.reparentPicture(iconId, frameId)

            PictureManager.markPictureDirty(dialogPictureManager, frameId)

            itemIds.add(frameId)
        }
    }

    /**
     * Rewrites one row's three labels and overlay from GameState, looked up by grade.rank; the
     * callers build Grade from the same index they use to pick the drawers.
     */
    private fun drawItemRow(
        dialogPictureManager: PictureManager,
        grade: Grade,
        textEquipProperty: TextEffect,
        textEquipLevel: TextEffect,
        textEquipCount: TextEffect,
        disableId: Long
    ) {
        val count = GameState.equipCounts[grade.rank]

        textEquipProperty.setTextDefaults(
            dialogPictureManager,
            text = grade.formatGrade()
        )
        textEquipLevel.setTextDefaults(
            dialogPictureManager,
            text = "Lv. ${GameState.equipLevels[grade.rank] + 1}"
        )
        textEquipCount.setTextDefaults(
            dialogPictureManager,
            text = count.toString()
        )
        // Here the overlay is shown only when the count equals 0.
        dialogPictureManager.setPictureVisible(disableId, count == 0)
    }

    // Refreshes the selected item and the one after it
    fun drawSelectedRow(dialogPictureManager: PictureManager) {
        // The modulo keeps the index inside the 89 rows, for example selectedIndex 90 gives row 1.
        val index = selectedIndex % 89
        val grade = Grade(index)
        drawItemRow(
            dialogPictureManager,
            grade,
            textDrawers[index * 3],
            textDrawers[index * 3 + 1],
            textDrawers[index * 3 + 2],
            disabledIds[index]
        )
        // Row 88 is the last, so it has no following row to refresh.
        if (index + 1 < 89) {
            val index1 = index + 1
            val grade1 = Grade(index1)
            drawItemRow(
                dialogPictureManager,
                grade1,
                textDrawers[index1 * 3],
                textDrawers[index1 * 3 + 1],
                textDrawers[index1 * 3 + 2],
                disabledIds[index1]
            )
        }
    }

    /**
     * Refreshes every row, for use after state changes that may touch any item.
     */
    fun drawAllRows(dialogPictureManager: PictureManager) {
        for (i in 0 until 89) {
            val grade = Grade(i)
            drawItemRow(
                dialogPictureManager,
                grade,
                textDrawers[i * 3],
                textDrawers[i * 3 + 1],
                textDrawers[i * 3 + 2],
                disabledIds[i]
            )
        }
    }

    fun drawDetail(dialogPictureManager: PictureManager) {
        val index = selectedIndex
        val grade = Grade(index)
        if (index >= WeaponData.weaponNames.size) {
            Strings.load("equip")
        }

        titleText.setTextDefaults(dialogPictureManager, WeaponData.weaponNames[index])
        gradeText.setTextDefaults(dialogPictureManager, "<${grade.formatGrade()}>")
        // Multiplier grows 0.4 per index step and 10% of base per level; for example, index 5 at
        // level 3 gives base 3.2 and power 3.2 + 0.96 = 4.16.
        val base = index * 0.4f + 1.2f
        val power = base + GameState.equipLevels[index] * base * 0.1f
        // Math.round(power * 100) / 100f keeps two decimals, so 4.16 is shown as X4.16.
        powerText.setTextDefaults(
            dialogPictureManager,
            "X${Math.round(power * 100) / 100f}"
        )
        costTitleText.setTextDefaults(dialogPictureManager, "강화 비용")
        // Cost triples per level: level 0 costs 100, level 2 costs 900, and the value is truncated
        // to a Long before formatCount.
        costText.setTextDefaults(
            dialogPictureManager,
            "${
                (100f * (3.0).pow(GameState.equipLevels[index]).toFloat()).toLong().formatCount()
            }"
        )
        levelText.setTextDefaults(dialogPictureManager, "Lv ${GameState.equipLevels[index] + 1}")

        // Swaps the panel image to the selected weapon's canvas.
        dialogPictureManager.setCanvasId(
            imageId,
            dialogPictureManager.createCanvasFor("weapon$index")
        )

        dialogPictureManager.setPictureVisible(frameId, true)
    }

    /**
     * Passes each event to the list first, then to the equip, level-up and composite buttons in
     * that order.
     */
    override fun onEvent(
        pm: PictureManager,
        id: Long,
        op: Int,
        optargX: Float,
        optargY: Float,
        time: Int
    ) {
        listDrawer.draw(pm, id, op, optargX, optargY, time)
        equipButton.draw(pm, id, op, optargX, optargY, time)
        levelupButton.draw(pm, id, op, optargX, optargY, time)
        compositeButton.draw(pm, id, op, optargX, optargY, time)
    }

    /**
     * Runs the per-frame button checks on the list and the same three buttons each frame.
     */
    override fun onFrame(v: PictureManager) {
        listDrawer.checkButtons(v)
        equipButton.checkButtons(v)
        levelupButton.checkButtons(v)
        compositeButton.checkButtons(v)
    }
}
