package app.upgrade

import app.dynamite.ipc.DynamiteUtil
import app.ui.menu.ScaleEffect
import app.ui.menu.ScrollEffect
import app.ui.menu.TextEffect
import drawer.GxDrawer
import ending.UpgradeTables
import layout.GxRect
import picture.PictureManager

/**
 * The upgrade list (panel 0). GameScreen builds one row per UpgradeTables.upgrades entry from the
 * item_* rects and fills [textEffects] with four texts per row (title, level, description, price)
 * and [buttons] with one buy button per row, both in upgrade order.
 */
class ItemListPanel : GxDrawer {
    val scrollEffect = ScrollEffect()
    var rectFrame = GxRect()
    var rectIcon = GxRect()
    var rectTitle = GxRect()
    var rectLevel = GxRect()
    var rectDescription = GxRect()
    var rectBtn = GxRect()
    var rectBtnIcon = GxRect()
    var rectBtnPrice = GxRect()
    val textEffects = ArrayList<TextEffect>()
    val buttons = ArrayList<ScaleEffect>()

    /**
     * Rewrites each row's level, description and price from the current upgrade levels; the texts
     * keep their style (mask 124).
     */
    fun refresh(pm: PictureManager) {
        for ((i, upgrade) in UpgradeTables.upgrades.withIndex()) {
            TextEffect.setTextDefaults(textEffects[4 * i + 1], pm, upgrade.levelLabel(), 0f, 0, 0, 124)
            TextEffect.setTextDefaults(textEffects[4 * i + 2], pm, upgrade.describe(), 0f, 0, 0, 124)
            TextEffect.setTextDefaults(textEffects[4 * i + 3], pm, DynamiteUtil.formatCount(upgrade.cost()), 0f, 0, 0, 124)
        }
    }

    /** Touches drag the list and press the row buttons. */
    override fun onEvent(pm: PictureManager, pictureId: Long, type: Int, x: Float, y: Float, pointerId: Int) {
        scrollEffect.onEvent(pm, pictureId, type, x, y, pointerId)
        for (button in buttons) {
            button.onEvent(pm, pictureId, type, x, y, pointerId)
        }
    }

    override fun onFrame(pm: PictureManager) {
        scrollEffect.onFrame(pm)
        for (text in textEffects) {
            text.onFrame(pm)
        }
    }
}
