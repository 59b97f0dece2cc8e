package app.upgrade

import app.dynamite.ipc.DynamiteUtil
import app.ui.menu.RowListPanel
import ending.UpgradeTables
import layout.GxRect
import picture.PictureManager

/**
 * The upgrade list (panel 0). GameScreen builds one row per UpgradeTables.upgrades entry from the
 * item_* rects and fills [textEffects] with four texts per row (title, level, description, price)
 * and [buttons] with one buy button per row, both in upgrade order.
 */
class ItemListPanel : RowListPanel() {
    var rectFrame = GxRect()
    var rectIcon = GxRect()
    var rectTitle = GxRect()
    var rectLevel = GxRect()
    var rectDescription = GxRect()
    var rectBtn = GxRect()
    var rectBtnIcon = GxRect()
    var rectBtnPrice = GxRect()

    /**
     * Rewrites each row's level, description and price from the current upgrade levels; the texts
     * keep their style (mask 124).
     */
    fun refresh(pm: PictureManager) {
        for ((i, upgrade) in UpgradeTables.upgrades.withIndex()) {
            refreshRow(pm, i, upgrade.levelLabel(), upgrade.describe(), DynamiteUtil.formatCount(upgrade.cost()))
        }
    }
}
