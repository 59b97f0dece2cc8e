package app.ui.menu

import drawer.GxDrawer
import picture.PictureManager

/**
 * A scrolling list of buy rows, the base of the upgrade list and the skill list: [textEffects] holds
 * four texts per row (title, level, description, price) and [buttons] one buy button per row, both
 * in row order.
 */
abstract class RowListPanel : GxDrawer {
    val scrollEffect = ScrollEffect()
    val textEffects = ArrayList<TextEffect>()
    val buttons = ArrayList<ScaleEffect>()

    /** Rewrites row [row]'s level, description and price; the texts keep their style. */
    protected fun refreshRow(pm: PictureManager, row: Int, level: String, description: String, price: String) {
        textEffects[4 * row + 1].setTextDefaults(pm, level)
        textEffects[4 * row + 2].setTextDefaults(pm, description)
        textEffects[4 * row + 3].setTextDefaults(pm, price)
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
