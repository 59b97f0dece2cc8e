package app.skill

import app.dynamite.ipc.DynamiteUtil
import app.ui.menu.RowListPanel
import app.ui.menu.ScaleEffect
import app.ui.menu.ScrollEffect
import app.ui.menu.TextEffect
import app.ui.menu.initText
import app.ui.menu.setTextDefaults
import ending.SkillTable
import layout.GxRect
import picture.PictureManager

/**
 * The skill list (panel 1): one row per SkillTable.skills entry, laid out like the upgrade rows
 * (the item_* rects of the upgrade_list layout). [buttons] index i buys a level of skill i;
 * [textEffects] holds four texts per row (name, level, damage, price).
 */
class SkillListPanel : RowListPanel() {
    fun load(pm: PictureManager, ids: HashMap<String, Long>, rects: HashMap<String, GxRect>, listId: Long) {
        ScrollEffect.initScroll(scrollEffect, pm, listId)
        val rectFrame = GxRect(rects["item_frame"]!!)
        rectFrame.moveTo(0f, 0f)
        for (skill in SkillTable.skills) {
            val frame = pm.createPicture(pm.loadPicture("ui_item_frame"), GxRect(rectFrame))
            val icon = pm.createPicture(pm.loadPicture(skill.iconKey), GxRect(rects["item_icon"]!!))
            val title = newText(pm, rects["text_item_title"]!!, 0.8f, 0, skill.name)
            val level = newText(pm, rects["text_item_lv"]!!, 0.8f, 0, skill.levelText())
            val description = newText(pm, rects["text_item_decription"]!!, 0.7f, 0, skill.describeUpgrade())
            val button = ScaleEffect()
            button.assignLayout(pm, GxRect(rects["btn_item"]!!), pm.loadPicture("ui_item_btn"))
            val coinIcon = pm.createPicture(pm.loadPicture("coin"), GxRect(rects["item_icon_btn"]!!))
            val price = newText(pm, rects["text_item_btn"]!!, 0.7f, 7, DynamiteUtil.formatCount(skill.getBasePrice()))
            // Every part is a child of its row frame, so it scrolls with the row.
            for (part in longArrayOf(icon, title.id, level.id, description.id, button.lastTick, coinIcon, price.id)) {
                pm.reparentPicture(part, frame)
            }
            textEffects.add(title)
            textEffects.add(level)
            textEffects.add(description)
            textEffects.add(price)
            buttons.add(button)
            scrollEffect.updateScrollPosition(pm, frame, (rectFrame.bottom - rectFrame.top) / 10, 3, false)
        }
    }

    private fun newText(pm: PictureManager, rect: GxRect, sizeRatio: Float, alignment: Int, text: String): TextEffect {
        val effect = TextEffect()
        // alignment 0 keeps the effect's own alignment
        effect.initText(pm, GxRect(rect), textScale = sizeRatio, alignment = if (alignment == 0) effect.alignment else alignment)
        effect.setTextDefaults(pm, text)
        return effect
    }

    /** Rewrites each row's level, damage and price after a purchase or a reset. */
    fun refresh(pm: PictureManager) {
        for ((i, skill) in SkillTable.skills.withIndex()) {
            refreshRow(pm, i, skill.levelText(), skill.describeUpgrade(), DynamiteUtil.formatCount(skill.getBasePrice()))
        }
    }
}
