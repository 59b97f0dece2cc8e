package app.skill

import ending.GameState
import ending.SkillTable
import picture.PictureManager

/**
 * The skill bar's auto toggle: [auto_back] (tapped to toggle) is shown once a skill is learned, [auto_char]
 * marks auto mode on. The state is kept in GameState.isAutoSkill (1 on, 0 off), which the next save stores.
 */
class AutoState {
    var autoBackId: Long = -1L
    var autoCharId: Long = -1L
    var autoOn: Boolean = false

    fun setState(manager: PictureManager, on: Boolean) {
        autoOn = on
        GameState.isAutoSkill = if (on) 1 else 0
        draw(manager)
    }

    fun draw(manager: PictureManager) {
        val learned = SkillTable.skills.indices.any { GameState.skillLevels[it] > 0 }
        manager.setPictureVisible(autoBackId, learned)
        manager.setPictureVisible(autoCharId, learned && autoOn)
    }
}
