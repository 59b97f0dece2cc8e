/*
 * Builds the ending screen when it is drawn: it loads two layouts, fills in the hero face, the
 * status line and the boss profile, then adds each of the boss's script lines as a picture in the
 * scrolling list managed by frameDrawer. When cleared is set, it advances game progress, grants a
 * jewel reward based on the stage, raises artifactCandidate and saves, before pinning the notice
 * panel, the jewel frame and the next button. It then spawns 30 falling, spinning confetti pieces
 * and a 3000 ms tween that turns scrolling on when it ends. txtNotice and btnNext are assigned
 * only in onDraw, so onProgress depends on onDraw having run.
 */
package app.ending

import app.dynamite.ipc.DynamiteUtil
import app.ui.effect.EndingBoard
import app.ui.menu.ScaleEffect
import app.ui.menu.ScrollEffect
import app.ui.menu.TextEffect
import app.ui.menu.*
import tween.Tween
import engine.animation.TweenKeyFrame
import engine.EngineHolder
import runtime.GameRuntime
import layout.GxRect
import engine.render.ActivityTask
import engine.render.LayoutScene
import localization.Strings
import ending.BossEndings
import ending.GameState
import ending.HeroData
import kotlin.random.Random
import picture.PictureManager

class EndingScene : LayoutScene() {
    lateinit var txtNotice: TextEffect
    lateinit var btnNext: ScaleEffect
    /**
     * Read only in onDraw, where it picks the boss entry and the artifactCandidate bonus.
     */
    var stageIndex: Int = 0
    /**
     * When true, every onDraw call applies the progress and reward changes and saves; nothing here
     * resets it.
     */
    var cleared = false
    /**
     * Makes onProgress switch scenes at most once.
     */
    var nextPressed = false
    val frameDrawer = ScrollEffect()
    /**
     * Size of each dialogue row, computed in onDraw from the list frame bounds.
     */
    val clipRect = GxRect()
    val iconRect = GxRect()

    override fun onPrepare() { }

    override fun onDraw(manager: PictureManager, width: Int, height: Int) {
        loadLayout(width, height, "ending")
        loadLayout(width, height, "ending_notice")
        val listFrame = handleIds["list_frame"]!!
        val childMain = handleIds["child_main"]!!
        val pannelNotice = handleIds["pannel_notice"]!!
        txtNotice = drawers["txt_notice"] as TextEffect
        btnNext = drawers["btn_continue"] as ScaleEffect
        // frameDrawer is bound to listFrame here, before any picture is handed to
        // updateScrollPosition.
        frameDrawer.initScroll(manager, listFrame)
        val bosses = BossEndings.bosses
        // Stages past the table show the last entry
        val boss = if (stageIndex >= bosses.size) bosses.last() else bosses[stageIndex]
        val stats = HeroData.heroes[GameState.userCharNum]
        manager.setCanvasId(handleIds["child_face"]!!, manager.createCanvas(stats.face))
        val txtMsg = drawers["text_msg"] as TextEffect
        txtMsg.setTextDefaults(manager, boss.title, textScale = 0.55f, gravity = 7)
        // history[3] fills %s5, while history[0] and history[1] fill %s3 and %s4 below.
        val dynamiteCount = GameState.history[3]
        // %s1 is the 1-based hero number, so userCharNum 0 shows as "1".
        var statusMsg = Strings.get("ending_status_info").replace("%s1", (GameState.userCharNum + 1).toString())
        statusMsg = statusMsg.replace("%s2", stats.name.toString())
        statusMsg = statusMsg.replace("%s3", GameState.history[0].toString())
        statusMsg = statusMsg.replace("%s4", GameState.history[1].toString())
        statusMsg = statusMsg.replace("%s5", DynamiteUtil.formatCount(dynamiteCount).toString())
        val txtStatus = drawers["text_status"] as TextEffect
        txtStatus.setTextDefaults(manager, statusMsg, gravity = 7)
        manager.setCanvasId(handleIds["child_enemy"]!!, manager.createCanvas(boss.image))
        val txtEnemy = drawers["text_enemy"] as TextEffect
        // Ids below 6 show bossId + 1 (2 shows 3), 99 uses a fixed template with no substitution,
        // and other ids show bossId - 5 (6 shows 1).
        val profileText: String = when {
            boss.bossId < 6 -> Strings.get("ending_boss_profile").replace("%s1", (1 + boss.bossId).toString()).replace("%s2", boss.devilName.toString())
            boss.bossId == 99 -> Strings.get("ending_boss_profile_last")
            else -> Strings.get("ending_boss_profile_another").replace("%s1", (boss.bossId - 5).toString()).replace("%s2", boss.devilName.toString())
        }
        txtEnemy.setTextDefaults(manager, profileText, gravity = 7)
        frameDrawer.updateScrollPosition(manager, childMain)
        val listBounds = manager.getPictureBounds(listFrame)
        val listWidth = listBounds.right - listBounds.left
        val listHeight = listBounds.bottom - listBounds.top
        val quarterWidth = listWidth / 4f
        val tenthHeight = listHeight / 10f
        // Row height is the smaller of a quarter of the width and a tenth of the height; for a
        // 400x2000 list the quarter is 100 and the tenth is 200, so rows are 400x100.
        if (quarterWidth < tenthHeight) {
            clipRect.set(0f, 0f, listWidth, quarterWidth)
        } else {
            clipRect.set(0f, 0f, listWidth, tenthHeight)
        }
        // A square in the middle quarter of the width; for width 400 it spans x 150..250 and y
        // 0..100.
        iconRect.set(3 * listWidth / 8f, 0f, 5 * listWidth / 8f, listWidth / 4f)
        for (script in boss.lines) {
            // Kind 0 lines are a single centred image; any other kind builds a container with no
            // canvas (-1L), sized to clipRect, which holds the portrait, the text backing and the
            // text.
            val picture = if (script.kind == 0) {
                manager.createPicture(manager.createCanvas(script.img), GxRect(iconRect))
            } else {
                val child = manager.createPicture(-1L, GxRect(clipRect))
                val imgRect = GxRect()
                val bodyRect = GxRect()
                // Delay 1 puts the portrait at the left, with the body from 12% to 94% of the
                // width; 2 and any other value put it at the right (90% to 100%), with the body
                // from 6% or 12% to 88%. The portrait is a square 10% of the width, and the body
                // height is 90% of clipRect.bottom.
                when (script.delay) {
                    1 -> {
                        val portraitSize = 0.1f * (clipRect.right - clipRect.left)
                        imgRect.set(0f, 0f, portraitSize, portraitSize)
                        val width = clipRect.right - clipRect.left
                        bodyRect.set(0.12f * width, 0f, 0.94f * width, 0.9f * clipRect.bottom)
                    }
                    2 -> {
                        val width = clipRect.right - clipRect.left
                        imgRect.set(0.9f * width, 0f, width, 0.1f * width)
                        bodyRect.set(0.06f * (clipRect.right - clipRect.left), 0f, 0.88f * (clipRect.right - clipRect.left), 0.9f * clipRect.bottom)
                    }
                    else -> {
                        val width = clipRect.right - clipRect.left
                        imgRect.set(0.9f * width, 0f, width, 0.1f * width)
                        bodyRect.set(0.12f * (clipRect.right - clipRect.left), 0f, 0.88f * (clipRect.right - clipRect.left), 0.9f * clipRect.bottom)
                    }
                }
                // The portrait is added only when imgFace is non-empty.
                if (script.imgFace.isNotEmpty()) {
                    val portraitCanvas = manager.createCanvas(script.imgFace)
                    manager.reparentPicture(manager.createPicture(portraitCanvas, imgRect), child)
                }
                // This value is the body's height, and padding is 10% of it, with 1.5 times that
                // on the left; a body 90 high gives a pad of 9, a left inset of 13.5 and a text
                // size of 5.4.
                val contentWidth = bodyRect.bottom - bodyRect.top
                val contentPad = contentWidth * 0.1f
                val contentRect = GxRect(bodyRect.left + contentPad * 1.5f, bodyRect.top + contentPad, bodyRect.right - contentPad, bodyRect.bottom - contentPad)
                val bodyPicture = manager.createPicture(manager.createCanvas(script.imgTextBack), bodyRect)
                val textEffect = TextEffect().apply {
                    initText(manager, contentRect, lineSpacing = 0.24f, textSize = 0.06f * contentWidth)
                    setTextDefaults(manager, script.talk)
                }
                effects.bindChild(textEffect)
                // The backing is reparented before the text, so the text joins the container after
                // it.
                manager.reparentPicture(bodyPicture, child)
                manager.reparentPicture(textEffect.id, child)
                child
            }
            frameDrawer.updateScrollPosition(manager, picture)
        }
        // Read before stage is reset below and computed even when not cleared, since the notice
        // shows it; stage 3 gives (10 + 90) * 10 = 1000.
        val number = GameState.stage.toLong()
        val jewelReward = (10L + 10L * number * number) * 10L
        if (cleared) {
            // userCharNum follows the new gamePart but is capped at 4.
            GameState.gamePart = 1 + GameState.gamePart
            GameState.userCharNum = GameState.gamePart
            if (GameState.userCharNum > 4) {
                GameState.userCharNum = 4
            }
            GameState.jewel += jewelReward
            // The first matching branch wins: stage 16 adds 100, stage 15 adds 5, other stages
            // above 5 add 1, and stages 5 and below add nothing.
            when {
                stageIndex == 16 -> {
                    GameState.artifactCandidate = 100 + GameState.artifactCandidate
                }
                stageIndex == 15 -> {
                    GameState.artifactCandidate = 5 + GameState.artifactCandidate
                }
                stageIndex == 15 -> {
                    GameState.artifactCandidate = 2 + GameState.artifactCandidate
                }
                stageIndex == 15 || stageIndex > 5 -> {
                    GameState.artifactCandidate = 1 + GameState.artifactCandidate
                }
            }
            // The stage and ad counters are reset before save so the saved state holds them.
            GameState.stage = 0
            GameState.adTimes[0] = 5
            GameState.adTimes[2] = 0
            GameState.instance.save()
        }
        // Reads gamePart after any increment above, so clearing the fifth part switches to the
        // second description.
        val rest: String = Strings.get(if (GameState.gamePart < 5) "ending_description" else "ending_description_2")
        val descriptionMessage: String = rest.replace("%s", DynamiteUtil.formatCount(jewelReward).toString())
        txtNotice.setTextDefaults(manager, descriptionMessage)
        // These three items are added after all script lines and pinned with align 3.
        frameDrawer.updateScrollPosition(manager, pannelNotice, align = 3, pinned = true)
        val jewelLabel: Long = handleIds["notice_jewel_frame"]!!
        frameDrawer.updateScrollPosition(manager, jewelLabel, align = 3, pinned = true)
        // lastTick serves as the button's picture id; onProgress compares against the same value.
        var nextBtn: Long = btnNext.lastTick
        frameDrawer.updateScrollPosition(manager, nextBtn, align = 3, pinned = true)
        // Bound only after every item has been placed in it.
        effects.bindChild(frameDrawer)
        // Confetti pieces falling over the whole screen
        val confetti = EndingBoard()
        confetti.rect.set(0f, 0f, width.toFloat(), height.toFloat())
        confetti.canvasIds.clear()
        // At most 30 canvases are made. Pieces reuse them through i % colors.size.
        val canvasCount = confetti.colors.size.let { if (30 > it) it else 30 }
        val externalCanvases = ArrayList<Long>()
        for (idx in 0 until canvasCount) {
            val layer = EngineHolder.createLayer(10, 10)
            layer.setLayerId(confetti.colors[idx])
            externalCanvases.add(manager.registerCanvas(layer, ""))
        }
        // Makes 30 pieces, cycling through the canvases made above.
        var i = 0
        while (i < 30) {
            val entryRand = Random.Default
            // Sway is 0..49 px, loopCount is 7..17 (7.8 and 18.2 truncated, upper bound exclusive)
            // and loopLength is 3500..6499 ms.
            val maxEdge = entryRand.nextInt(50)
            val loopCount = entryRand.nextInt((13 * 0.6).toInt(), (13 * 1.4).toInt())
            val loopLength = entryRand.nextInt((5000 * 0.7).toInt(), (5000 * 1.3).toInt())
            var pcIconRect = confetti.rect
            // Start x runs from half a sway left of the left edge up to, but not including, the
            // right edge.
            val x = entryRand.nextInt(pcIconRect.left.toInt() - maxEdge / 2, pcIconRect.right.toInt())
            val iconCanvas = externalCanvases[i % confetti.colors.size]
            // Each piece is a 50 px square placed just above the top edge.
            val iconDrawInRect = GxRect(x.toFloat(), confetti.rect.top - 50f, x + 50f, confetti.rect.top)
            val iconPlaceholder = manager.createPicture(iconCanvas, iconDrawInRect)
            confetti.canvasIds.add(iconPlaceholder)
            val motion = Tween()
            val startY = confetti.rect.top - 100f
            motion.keyFrames.add(TweenKeyFrame().apply {
                x2 = x.toFloat(); y1 = startY; x1 = x.toFloat(); y2 = startY; kind = 0
            })
            // A random start delay under 5000 ms staggers the pieces.
            motion.start(entryRand.nextInt(5000), -1)
            // Each loop sways right then left by maxEdge, and each half falls travel / loopCount,
            // so the total fall is twice the rect height; each half lasts loopLength / loopCount
            // ms, for example 5000 / 10 = 500.
            repeat(loopCount) {
                pcIconRect = confetti.rect
                val travel = pcIconRect.bottom - pcIconRect.top
                val it = (loopLength / loopCount.toFloat()).toInt()
                motion.translateBy(maxEdge.toFloat(), travel / loopCount.toFloat(), it)
                pcIconRect = confetti.rect
                motion.translateBy(-maxEdge.toFloat(), (pcIconRect.bottom - pcIconRect.top) / loopCount.toFloat(), it)
            }
            motion.repeat(-1)
            manager.addAnimation(iconPlaceholder, motion, false)
            // One full turn per 1000 ms, repeating without end.
            val spin = Tween()
            spin.rotate(0f, 360f, 1000)
            spin.repeat(-1)
            manager.addAnimation(iconPlaceholder, spin, false)
            i++
        }
        // Scrolling is turned on only after this 3000 ms tween ends.
        val delayedReady = Tween().apply {
            start(3000, -1)
            onEnd { frameDrawer.scrolling = true }
        }
        manager.addAnimation(listFrame, delayedReady, true)
        // Music plays only when settings[0] is 1.
        if (GameState.settings[0] == 1) {
            val musicFile = "bgm".ifEmpty {
                if ("Enigma-Long-Version-Complete-Version.mp3".isEmpty()) {
                    return
                }
                "Enigma-Long-Version-Complete-Version.mp3"
            }
            GameRuntime.instance.playBgm(musicFile, "Enigma-Long-Version-Complete-Version.mp3")
        }
    }

    override fun onProgress(type: Int, id: Long) {
        // Only type 21 events are handled; all others are ignored.
        if (type != 21) return
        if (nextPressed || id != btnNext.lastTick) return
        // Set before changeScene so that repeated presses are dropped.
        nextPressed = true
        changeScene(GameScreen().apply { bottomMenuVisible = false }, 1, ActivityTask(this))
    }
}
