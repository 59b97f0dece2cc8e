/*
 * Builds the title screen's staged entrance. onDraw loads the title layout, which fills handleIds
 * and drawers, and then hides every picture it uses. It then attaches tweens that bring each
 * picture in on its own schedule. The title fades in after 500 ms, the background after 2000 ms
 * and the three characters after 4500 ms. The loading caption starts blinking at 6000 ms.
 */
package app.ending

import action.ActionScheduler
import tween.Tween
import app.ui.menu.GxSubtitleDrawer
import engine.render.LayoutScene
import layout.GxRect
import picture.PictureManager

/**
 * 标题画面 —— LayoutScene
 */
class TitleScene : LayoutScene() {

    companion object {
        /**
         * The tween starts fully transparent, becomes visible, waits 4500 ms, then fades to full
         * opacity over 800 ms, so a character is fully shown at 5300 ms. Each call returns a new
         * Tween for one picture.
         */
        private fun createFadeInAnimation(): Tween {
            val tween = Tween()
            tween.alpha(0f, 0f, 0)
            tween.visible(true)
            tween.delay(4500, -1)
            tween.alpha(0f, 1f, 800)
            return tween
        }
    }

    @JvmField val titleLayout = ActionScheduler()

    override fun onDraw(dm: PictureManager, w: Int, h: Int) {
        // 加载 title 布局
        loadLayout(w, h, "title")

        // 创建全屏图片（state 保持原值），初始隐藏
        val state = titleLayout.state
        // state is read before createPicture and the handle assignment and written back
        // afterwards, so it ends with its earlier value.
        val handle = dm.createPicture(titleLayout.layer, GxRect(0f, 0f, w, h))
        titleLayout.handle = handle
        titleLayout.state = state
        dm.setPictureVisible(handle, false)

        // These lookups throw if loadLayout did not produce a picture with each of these names.
        val bgId = handleIds["back_building"]!!
        val titleId = handleIds["title_text"]!!

        // 角色图片
        val char0Id = handleIds["char0"]!!
        val char2Id = handleIds["char2"]!!
        val char4Id = handleIds["char4"]!!

        // loading 字幕绘制器
        val langTe = drawers["loading"] as GxSubtitleDrawer

        // 设置所有 picture 初始隐藏
        dm.setPictureVisible(bgId, false)
        dm.setPictureVisible(titleId, false)
        dm.setPictureVisible(char0Id, false)
        dm.setPictureVisible(char2Id, false)
        dm.setPictureVisible(char4Id, false)
        dm.setPictureVisible(langTe.id, false)

        val sceneTba = Tween()
        sceneTba.alpha(0f, 0f, 0)
        sceneTba.visible(true)
        // The scene change is queued in the title tween after the visible step and ahead of its
        // delay and fade. DelayedAdAction receives this scene and dm.
        sceneTba.call { changeScene(GameScreen(), 2, DelayedAdAction(this@TitleScene, dm)) }
        sceneTba.delay(500, -1)
        sceneTba.alpha(0f, 1f, 800)
        dm.addAnimation(titleId, sceneTba, true)
        val baTba = Tween()
        baTba.alpha(0f, 0f, 0)
        baTba.visible(true)
        baTba.delay(2000, -1)
        baTba.alpha(0f, 1f, 800)
        dm.addAnimation(bgId, baTba, true)
        // char0/char2/char4: 延迟后淡入
        dm.addAnimation(char0Id, createFadeInAnimation(), true)
        dm.addAnimation(char2Id, createFadeInAnimation(), true)
        dm.addAnimation(char4Id, createFadeInAnimation(), true)
        // langTe: 6 秒后循环闪烁
        val langTba = Tween()
        langTba.delay(6000, 0)
        langTba.visible(true)
        // Each blink cycle shows the caption for 1000 ms and hides it for 700 ms, 1700 ms per
        // cycle.
        langTba.delay(1000, -1)
        langTba.visible(false)
        langTba.delay(700, -1)
        langTba.loop(-1)
        dm.addAnimation(langTe.id, langTba, true)

    }
}
