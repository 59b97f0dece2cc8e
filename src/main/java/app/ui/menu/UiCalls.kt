@file:JvmName("UiCalls")

package app.ui.menu

import android.graphics.Color
import functions.Callback
import layout.GxRect
import picture.PictureManager

// Kotlin call forms of the Java drawers in this package: named and default arguments, and
// instance-style calls of their Java statics. Each hands on to the Java method with the mask bits
// of the arguments left to their defaults.

/** The button and subtitle drawers under the names the screens use. */
typealias GxButtonDrawer = ScaleEffect
typealias GxSubtitleDrawer = TextEffect

fun TextEffect.initText(
    dm: PictureManager, rect: GxRect, textSize: Float = 50f, textScale: Float = -1f,
    color: Int = Color.BLACK, alignment: Int = this.alignment, spacing: Float = -1f
) = TextEffect.initText(this, dm, rect, textSize, textScale, color, alignment, spacing, 4)

fun TextEffect.initText(dm: PictureManager, rect: GxRect, textScale: Float = -1f, align: Int) =
    TextEffect.initText(this, dm, rect, 50f, textScale, Color.BLACK, align, -1f, 4)

fun TextEffect.initText(dm: PictureManager, rect: GxRect, textSize: Float = 50f, lineSpacing: Float) =
    TextEffect.initText(this, dm, rect, textSize, -1f, Color.BLACK, alignment, lineSpacing, 4)

/** Draws text at once; textScale > 0 sizes it as a fraction of the rect height. */
fun TextEffect.setTextDefaults(
    dm: PictureManager, text: String, textScale: Float = -1f,
    color: Int = this.color, align: Int = this.alignment
) = TextEffect.setTextDefaults(this, dm, text, textScale, color, align, 4 or 64)

fun TextEffect.setTextDefaults(dm: PictureManager, text: String, textScale: Float = -1f, gravity: Int) =
    TextEffect.setTextDefaults(this, dm, text, textScale, color, gravity, 4 or 64)

fun TextEffect.setTextDefaults(dm: PictureManager, text: String, font: Int) =
    TextEffect.setTextDefaults(this, dm, text, -1f, color, font, 4 or 64)

/** The Java static's shape without self: the mask bits pick the defaults. */
fun TextEffect.setTextDefaults(dm: PictureManager, text: String, sizeRatio: Float, color: Int, alignment: Int, mask: Int) =
    TextEffect.setTextDefaults(this, dm, text, sizeRatio, color, alignment, mask)

/** Reveals text one character per charInterval ms (onFrame redraws until all shows). */
fun TextEffect.setTextWithDefaults(
    dm: PictureManager, text: String, charInterval: Int = this.charInterval,
    color: Int = this.color, align: Int = this.alignment
) = TextEffect.setTextWithDefaults(this, dm, text, charInterval, -1f, color, align, 8 or 16 or 128)

fun ScrollEffect.initScroll(dm: PictureManager, containerId: Long) = ScrollEffect.initScroll(this, dm, containerId)

fun ScrollEffect.updateScrollPosition(
    dm: PictureManager, id: Long, position: Float = 0f, align: Int = 1, pinned: Boolean = false
) = updateScrollPosition(dm, id, position, align, pinned)

fun ListLayout.initLayout(dm: PictureManager, containerId: Long, columns: Int = 6) =
    ListLayout.initLayout(this, dm, containerId, columns)

fun AlphaEffect.fadeToDefault(
    dm: PictureManager, alpha: Float, startAlpha: Float = this.alpha, duration: Int = 1000,
    callback: Callback<Any> = NoOpCallback.INSTANCE
) = fadeTo(dm, alpha, startAlpha, duration, callback)

/** Forwarding names for GxDrawer's two methods. */
fun ScaleEffect.draw(dm: PictureManager, id: Long, type: Int, x: Float, y: Float, pointerId: Int) =
    onEvent(dm, id, type, x, y, pointerId)

fun ListLayout.draw(dm: PictureManager, id: Long, type: Int, x: Float, y: Float, pointerId: Int) =
    onEvent(dm, id, type, x, y, pointerId)

fun ScaleEffect.checkButtons(dm: PictureManager) = onFrame(dm)

fun ListLayout.checkButtons(dm: PictureManager) = onFrame(dm)
