/*
 * Runs a row of seven skill buttons. loadSkills picks their drawers out of the layout maps by
 * name, hides the gray overlays and shows only skills whose level is above zero. startCooldown
 * puts a slot on cooldown, shows its gray overlay and attaches a tween that prints the remaining
 * seconds, while onFrame counts cooldowns down and clears overlay and text at zero. checkTouch
 * reports a tapped skill only once its cooldown has run out, and toggles the auto-skill switch.
 * The four lists are parallel, indexed by slot, and loadSkills must run before any other method
 * uses them.
 */
package app.skill

import ads.AdHolder
import app.ui.menu.ScaleEffect
import app.ui.menu.TextEffect
import app.ui.menu.*
import picture.PictureManager
import tween.Tween
import drawer.GxDrawer
import ending.GameState
import ending.SkillTable

class SkillBarDrawer : GxDrawer {
    /**
     * Slot N here matches the btn_skill_N, btn_skill_gray_N and txt_skill_N drawers and
     * cooldowns[N].
     */
    val activeButtons = ArrayList<ScaleEffect>()
    val grayButtons = ArrayList<ScaleEffect>()
    val skillTexts = ArrayList<TextEffect>()
    /**
     * Remaining cooldown per slot, where 0 means ready; loadSkills adds one entry per text effect.
     */
    val cooldowns = ArrayList<Float>()
    var autoState = AutoState()

    override fun onFrame(manager: PictureManager) {
        for (i in 0 until cooldowns.size) {
            // Only running cooldowns are updated; with AdHolder.frameDelta at 16 each frame
            // subtracts 0.016, so 3.0 reaches zero after 188 frames.
            if (cooldowns[i] > 0.0f) {
                // Count the cooldown down by the elapsed frame time
                cooldowns[i] = cooldowns[i] - 0.001f * AdHolder.frameDelta
                // Clamping to exactly zero lets checkTouch's "<= 0" test accept the slot, and
                // stops onFrame from running this reset again.
                if (cooldowns[i] <= 0.0f) {
                    manager.setPictureVisible(grayButtons[i].lastTick, false)
                    skillTexts[i].setTextDefaults(manager, "")
                    cooldowns[i] = 0.0f
                }
            }
        }
    }

    /**
     * Returns the slot of a tapped button whose cooldown is at or below zero; a tap on a cooling
     * button, on the auto background or on anything else returns -1.
     */
    fun checkTouch(manager: PictureManager, pictureId: Long): Int {
        for (i in 0 until activeButtons.size) {
            if (activeButtons[i].lastTick == pictureId) {
                if (cooldowns[i] <= 0.0f) {
                    return i
                }
            }
        }

        if (pictureId == autoState.autoBackId) {
            // Tapping the auto background flips the auto state from its current autoOn value.
            autoState.setState(manager, !autoState.autoOn)
        }

        return -1
    }

    fun loadSkills(
        manager: PictureManager,
        hashPics: HashMap<String, Long>,
        hashDrawer: HashMap<String, GxDrawer>
    ) {
        // A missing name gives null, and the cast to a non-null type then throws, so the layout
        // must define all 21 drawers.
        activeButtons.add(hashDrawer["btn_skill_0"] as ScaleEffect)
        activeButtons.add(hashDrawer["btn_skill_1"] as ScaleEffect)
        activeButtons.add(hashDrawer["btn_skill_2"] as ScaleEffect)
        activeButtons.add(hashDrawer["btn_skill_3"] as ScaleEffect)
        activeButtons.add(hashDrawer["btn_skill_4"] as ScaleEffect)
        activeButtons.add(hashDrawer["btn_skill_5"] as ScaleEffect)
        activeButtons.add(hashDrawer["btn_skill_6"] as ScaleEffect)
        grayButtons.add(hashDrawer["btn_skill_gray_0"] as ScaleEffect)
        grayButtons.add(hashDrawer["btn_skill_gray_1"] as ScaleEffect)
        grayButtons.add(hashDrawer["btn_skill_gray_2"] as ScaleEffect)
        grayButtons.add(hashDrawer["btn_skill_gray_3"] as ScaleEffect)
        grayButtons.add(hashDrawer["btn_skill_gray_4"] as ScaleEffect)
        grayButtons.add(hashDrawer["btn_skill_gray_5"] as ScaleEffect)
        grayButtons.add(hashDrawer["btn_skill_gray_6"] as ScaleEffect)
        skillTexts.add(hashDrawer["txt_skill_0"] as TextEffect)
        skillTexts.add(hashDrawer["txt_skill_1"] as TextEffect)
        skillTexts.add(hashDrawer["txt_skill_2"] as TextEffect)
        skillTexts.add(hashDrawer["txt_skill_3"] as TextEffect)
        skillTexts.add(hashDrawer["txt_skill_4"] as TextEffect)
        skillTexts.add(hashDrawer["txt_skill_5"] as TextEffect)
        skillTexts.add(hashDrawer["txt_skill_6"] as TextEffect)
        // The !! makes a layout without auto_back or auto_char fail here.
        autoState.autoBackId = hashPics["auto_back"]!!
        autoState.autoCharId = hashPics["auto_char"]!!
        PictureManager.markPictureDirty(manager, autoState.autoBackId)
        manager.setPictureVisible(autoState.autoBackId, false)
        manager.setPictureVisible(autoState.autoCharId, false)
        autoState.draw(manager)
        // Auto mode starts from the saved isAutoSkill flag, where 1 means on.
        autoState.setState(manager, GameState.isAutoSkill == 1)

        // Appending one zero per text effect keeps cooldowns as long as the other lists; calling
        // loadSkills again would append a second set.
        for (effect in skillTexts) {
            effect.setTextDefaults(manager, "", 0.0f, -1, 7)
            cooldowns.add(0.0f)
        }

        for (effect in grayButtons) {
            manager.setPictureVisible(effect.lastTick, false)
        }

        drawSkills(manager)
    }

    fun drawSkills(manager: PictureManager) {
        for (i in 0 until activeButtons.size) {
            // GameState.skillLevels needs at least as many entries as there are buttons, or this
            // index throws.
            val visible = GameState.skillLevels[i] > 0
            manager.setPictureVisible(activeButtons[i].lastTick, visible)
        }

        autoState.draw(manager)
    }

    override fun onEvent(
        manager: PictureManager,
        id: Long,
        index: Int,
        x: Float,
        y: Float,
        code: Int
    ) = Unit

    /**
     * The cooldown is the skill tier times GameState.getBonus(4, 0, 6); tier 3 with a bonus of 0.8
     * gives 2.4, which is shown as "3".
     */
    fun startCooldown(manager: PictureManager, index: Int) {
        val tier = SkillTable.skills[index].tier
        val delayRate = GameState.getBonus(4, 0, 6)
        cooldowns[index] = tier * delayRate
        manager.setPictureVisible(grayButtons[index].lastTick, true)
        val tween = Tween()

        // Shows the remaining cooldown seconds on every tween tick
        tween.setCallback {
            // Adding 1 before truncating shows whole seconds rounded up for fractions: 2.4 shows
            // "3" and 0.5 shows "1"; at zero the text is left to onFrame to clear.
            if (cooldowns[index] > 0.0f) {
                skillTexts[index].setTextDefaults(
                    manager,
                    (cooldowns[index] + 1).toInt().toString(),
                )
            }
        }
        tween.setFrames(100, -1)
        tween.setDelay(tier * 10)
        // The tween is attached to this slot's text effect by its id, so each tick updates that
        // slot's label.
        manager.addAnimation(skillTexts[index].id, tween, true)
    }
}
