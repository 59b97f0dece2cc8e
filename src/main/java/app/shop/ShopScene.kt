/*
 * Runs a shop screen that sells random equipment for jewels and gives a free draw for watching an
 * ad. loadPictures wires the price texts, the four buy buttons on the shop frame and the looping
 * bounce animations, then hides the shop and result pictures. onEvent forwards input to the
 * buttons, and getButtonIndex maps a tapped handle to an index for onPurchase. onPurchase calls
 * spawnEquipment, which charges jewels, rolls equipment ids around the shop level, updates
 * GameState, saves, and plays a timed result animation that ends in ShopResultCallback. onFrame
 * refreshes the ad countdown.
 */
package app.shop

import app.dynamite.ipc.DynamiteUtil
import app.ui.menu.AlphaEffect
import app.ui.menu.ListLayout
import app.ui.menu.ScaleEffect
import app.ui.menu.TextEffect
import app.ui.menu.*
import engine.EngineHolder
import ending.GameState
import tween.Tween
import drawer.GxDrawer
import picture.PictureManager
import localization.Strings
import layout.GxRect
import kotlin.random.Random

class ShopScene : GxDrawer {

    /**
     * Each value is both the number of items a paid button draws and the multiplier on the
     * per-item price.
     */
    val costMultipliers = arrayOf(5, 15, 40)
    val buyButton0: ScaleEffect = ScaleEffect()
    val buyButton1: ScaleEffect = ScaleEffect()
    val buyButton2: ScaleEffect = ScaleEffect()
    val buyButton3: ScaleEffect = ScaleEffect()

    var shopFrameId: Long = 0
    lateinit var descriptionText: TextEffect
    lateinit var levelText: TextEffect
    var progressBarId: Long = 0
    var progressBackId: Long = 0
    lateinit var priceText0: TextEffect
    lateinit var priceText1: TextEffect
    lateinit var priceText2: TextEffect
    lateinit var priceText3: TextEffect
    val levelProgress: AlphaEffect = AlphaEffect()

    var resultBackId: Long = 0
    var resultEffectId: Long = 0
    val resultList: ListLayout = ListLayout()
    /**
     * Set to one sixth of the result list's width. It is the side length of each result frame.
     */
    var progressWidth: Int = 0


    /**
     * Cooldown in seconds (30 minutes). It starts when the last remaining ad watch is used.
     */
    private val adCooldownSeconds = 1800

    /**
     * Number of ad watches restored once the cooldown has passed.
     */
    private val maxAdWatches = 10

    override fun onFrame(manager: PictureManager) {
        updateCountdown(manager)
    }

    override fun onEvent(manager: PictureManager, id: Long, action: Int, x: Float, y: Float, pointer: Int) {
        buyButton0.onEvent(manager, id, action, x, y, pointer)
        buyButton1.onEvent(manager, id, action, x, y, pointer)
        buyButton2.onEvent(manager, id, action, x, y, pointer)
        buyButton3.onEvent(manager, id, action, x, y, pointer)
    }

    fun getButtonIndex(id: Long): Int {
        return when (id) {
            buyButton0.lastTick -> 0
            buyButton1.lastTick -> 1
            buyButton2.lastTick -> 2
            // Returns -3 when the ad button is tapped with no watches left, and -1 when no button
            // matches.
            buyButton3.lastTick -> if (GameState.adTimes[0] > 0) 3 else -3
            else -> -1
        }
    }

    fun loadPictures(manager: PictureManager, hashPicture: HashMap<String, Long>, hashDrawer: HashMap<String, GxDrawer>, hashRect: HashMap<String, GxRect>) {
        shopFrameId = hashPicture["frame_shop"]!!
        descriptionText = hashDrawer["shop_text_description"] as TextEffect
        levelText = hashDrawer["shop_level_text"] as TextEffect
        progressBackId = hashPicture["shop_level_progress_back"]!!
        progressBarId = hashPicture["shop_level_progress_bar"]!!
        priceText0 = hashDrawer["shop_price_text0"] as TextEffect
        priceText1 = hashDrawer["shop_price_text1"] as TextEffect
        priceText2 = hashDrawer["shop_price_text2"] as TextEffect
        priceText3 = hashDrawer["shop_price_text3"] as TextEffect

        levelProgress.startId = progressBackId
        levelProgress.id = progressBarId

        buyButton0.initTextLayout(manager, hashRect["shop_btn_buy0"]!!, EngineHolder.createButtonLayer("btn_small_red", Strings.get("buy_" + costMultipliers[0])))
        buyButton1.initTextLayout(manager, hashRect["shop_btn_buy1"]!!, EngineHolder.createButtonLayer("btn_small_red", Strings.get("buy_" + costMultipliers[1])))
        buyButton2.initTextLayout(manager, hashRect["shop_btn_buy2"]!!, EngineHolder.createButtonLayer("btn_small_red", Strings.get("buy_" + costMultipliers[2])))
        buyButton3.initTextLayout(manager, hashRect["shop_btn_buy3"]!!, EngineHolder.createButtonLayer("btn_small_yellow", Strings.get("buy_" + costMultipliers[2])))
        // The buttons are parented to the shop frame, so hiding the frame below hides them too.
        manager.reparentPicture(buyButton0.lastTick, shopFrameId)
        manager.reparentPicture(buyButton1.lastTick, shopFrameId)
        manager.reparentPicture(buyButton2.lastTick, shopFrameId)
        manager.reparentPicture(buyButton3.lastTick, shopFrameId)

        refreshPriceTexts(manager)

        manager.setPictureVisible(shopFrameId, false)

        //애니메이션 관련
        var backId = hashPicture["shop_img_back"]!!;
        var r1Id = hashPicture["shop_img_award1"]!!;
        var r2Id = hashPicture["shop_img_award2"]!!;
        var r3Id = hashPicture["shop_img_award3"]!!;
        var r4Id = hashPicture["shop_img_award4"]!!;
        var r5Id = hashPicture["shop_img_award5"]!!;

        // The background pulses between 1.0 and 0.8 scale, and the five award images pulse between
        // 0.8 and 1.2.
        var img0 = ShopScene.createBounceAnimation(1.0f, 0.8f, 500);
        var img1 = ShopScene.createBounceAnimation(0.8f, 1.2f, 1200);
        var img2 = ShopScene.createBounceAnimation(0.8f, 1.2f, 1200);
        var img3 = ShopScene.createBounceAnimation(0.8f, 1.2f, 1200);
        var img4 = ShopScene.createBounceAnimation(0.8f, 1.2f, 1200);
        var img5 = ShopScene.createBounceAnimation(0.8f, 1.2f, 1200);

        manager.addAnimation(backId, img0, true);
        manager.addAnimation(r1Id, img1, true);
        manager.addAnimation(r2Id, img2, true);
        manager.addAnimation(r3Id, img3, true);
        manager.addAnimation(r4Id, img4, true);
        manager.addAnimation(r5Id, img5, true);

        resultBackId = hashPicture["shop_result_back"]!!
        resultEffectId = hashPicture["shop_result_effect"]!!

        var listid = hashPicture["shop_result_list"]!!
        val size: GxRect = manager.getPictureBounds(listid)

        // Example: a list 600 units wide gives progressWidth 100.
        progressWidth = ((size.right - size.left) / 6).toInt()
        manager.markPictureDirty(resultBackId)

        resultList.initLayout(manager, listid, 5)
        manager.setPictureVisible(resultBackId, false)
        manager.setPictureVisible(listid, false)
        manager.setPictureVisible(resultEffectId, false)
    }

    fun spawnEquipment(count: Int, manager: PictureManager, free: Boolean): Boolean {
        var level = GameState.shopLevel
        // The per-item price is level*50 + 15*level² + 100. At level 2 that is 100 + 60 + 100 =
        // 260, so a 5-item draw costs 1300. A free draw costs 0.
        var num = if(free) 0 else (level * 50 + (level * 15 * level + 100)) * count

        // The balance is checked before anything is rolled, and jewels are only deducted after all
        // rolls finish.
        if (GameState.jewel < num) {
            return false
        }

        var roll: Float
        var chance: Float
        var offset: Int
        var range: Int
        val equipIds = ArrayList<Int>()

        for (n in 0 until count) {
            // The offset from the shop level is capped at range - 1, where range is 89 - level.
            range = 89 - level
            roll = Random.nextFloat()
            chance = 0.5f
            offset = 0
            // each step further away from the shop level is half as likely
            while (true) {
                if (offset >= range) {
                    offset = range - 1
                    break
                }
                roll -= chance
                if (roll < 0.0f) {
                    break
                }
                chance /= 2.0f
                offset++
            }
            // A coin flip picks above or below the level. When offset >= level, the item always
            // goes above, so the id never drops below zero. Example: level 2 with offset 1 gives
            // id 3 or 1.
            equipIds.add(if (Random.nextBoolean() || offset >= level) level + offset else level - offset)
        }
        GameState.jewel -= num
        for (equipId in equipIds) {
            GameState.equipCounts[equipId] = GameState.equipCounts[equipId] + 1
        }

        // history[5] counts every item ever drawn, free draws included.
        GameState.history[5] = GameState.history[5] + count

        // Every 80 items drawn raises the shop level by one, up to 79. Example: 175 drawn gives
        // level 2.
        level = ((GameState.history[5] / 80).toInt())
        GameState.shopLevel = if (level > 79) 79 else level

        refreshPriceTexts(manager)
        GameState.instance.save()

        manager.setPictureVisible(resultBackId, true)
        manager.setPictureVisible(resultList.startId, true)

        var startDelay = 100
        for (equipId in equipIds) {
            // Twelve ids share one frame colour. Example: id 30 is grade 2 and gets the purple
            // frame; grades 5 and above get red.
            var grade = equipId / 12
            var frameName = when(grade) {
                0 -> "equip_item_frame"
                1 -> "equip_item_frame_blue"
                2 -> "equip_item_frame_purple"
                3 -> "equip_item_frame_pink"
                4 -> "equip_item_frame_green"
                else -> "equip_item_frame_red"
            }

            val frameId: Long = manager.createPicture(
                manager.createCanvas(frameName),
                GxRect(0, 0, progressWidth, progressWidth)
            )

            // The icon is inset by a quarter of the frame on each side horizontally and by 4 units
            // vertically.
            val iconId: Long = manager.createPicture(
                manager.createCanvas("weapon$equipId"),
                GxRect(
                    progressWidth * 0.25f,
                    4.0f,
                    progressWidth * 0.75f,
                    progressWidth - 4.0f
                )
            )
            resultList.addItem(manager, frameId)
            manager.reparentPicture(iconId, frameId)

            var tween = Tween()
            tween.setVisible(false)
            // Each icon waits longer than the one before: the first waits 100, and each later one
            // waits 70 more. It then appears and grows from 0.5 to 1.0 scale over 400.
            tween.delay(startDelay, -1)
            tween.scale(0.5f, 0.5f, 0)
            tween.setVisible(true)
            tween.scale(0.5f, 1.0f, 400)
            startDelay += 70
            manager.addAnimation(iconId, tween, true)
        }

        var t = Tween();
        t.fade(0f, 0f, 0);
        t.setVisible(true);
        t.fade(0f, 1f, 250);

        // The result stays on screen for 80 per item plus 2000. Example: 40 items gives 5200.
        var time = 80 * count + 2000;

        // The background fades in over 250, holds for time, fades out over 250, and is then
        // hidden.
        t.delay(time, -1);
        t.fade(1f, 0f, 250)
        t.setVisible(false)

        var t2 = Tween()
        t2.setVisible(true);
        // The effect picture makes two full turns over the whole display time, then hides.
        t2.rotate(0f, 720f, time);
        t2.setVisible(false);

        var t3 = Tween()
        t3.delay(time, -1);
        t3.setVisible(false);
        // After the same delay the list is hidden and ShopResultCallback is run.
        t3.setCallback(ShopResultCallback(this, manager));

        manager.addAnimation(resultBackId, t, true);
        manager.addAnimation(resultList.startId, t3, true)
        manager.addAnimation(resultEffectId, t2, true);

        return true
    }

    fun onPurchase(manager: PictureManager, index: Int): Boolean {
        return when (index) {
            0 -> spawnEquipment(costMultipliers[0], manager, false)
            1 -> spawnEquipment(costMultipliers[1], manager, false)
            2 -> spawnEquipment(costMultipliers[2], manager, false)
            3 -> {
                // When the last watch is about to be used, the cooldown end is stored as Unix
                // seconds plus adCooldownSeconds.
                if (GameState.adTimes[0] == 1) {
                    GameState.adTimes[1] = (System.currentTimeMillis() / 1000 + adCooldownSeconds).toInt()
                }
                GameState.adTimes[0] = GameState.adTimes[0] - 1;
                GameState.instance.save()

                updateCountdown(manager)

                // An ad draw gets the largest count, 40 items, for free.
                spawnEquipment(costMultipliers[2], manager, true)
            }

            else -> false
        }
    }

    /**
     * Holds the last remaining-seconds value rendered, so the text is rebuilt only when the second
     * changes.
     */
    private var lastCountdown = 0L
    fun updateCountdown(manager: PictureManager) {
        // Watches are refilled only when none are left and the stored cooldown end has passed.
        if (GameState.adTimes[0] == 0 && GameState.adTimes[1] < System.currentTimeMillis() / 1000) {
            GameState.adTimes[1] = (System.currentTimeMillis() / 1000).toInt()
            GameState.adTimes[0] = maxAdWatches
            GameState.instance.save()
        } else {
            val remainingTime = GameState.adTimes[1] - System.currentTimeMillis() / 1000
            if (lastCountdown == remainingTime) return
            lastCountdown = remainingTime

            // Example: 3725 seconds shows "1:02:05", and 125 seconds shows "02:05" because the
            // hour part is dropped at zero.
            val hours = (remainingTime / 3600).toInt()
            val minutes = (remainingTime % 3600 / 60).toInt()
            val seconds = (remainingTime % 60).toInt()

            val builder = StringBuilder()
            if (hours > 0) {
                builder.append(hours).append(':')
            }
            if (minutes < 10) {
                builder.append('0')
            }
            builder.append(minutes).append(':')
            if (seconds < 10) {
                builder.append('0')
            }
            builder.append(seconds)
            priceText3.setTextDefaults(manager, builder.toString(), align = 7)
        }

        // While watches remain, this text replaces the countdown with the number of watches left.
        if (GameState.adTimes[0] > 0) {
            var adText = Strings.get("watch_ad") + " : " + GameState.adTimes[0]
            priceText3.setTextDefaults(manager, adText, align = 7)

        }
    }

    fun refreshPriceTexts(manager: PictureManager) {
        var level = GameState.shopLevel
        // This is the same per-item formula spawnEquipment charges, so each displayed price is
        // exactly what a button will cost.
        var num = level * 50 + (level * 15 * level + 100)

        priceText0.setTextDefaults(manager, DynamiteUtil.formatCount((costMultipliers[0] * num).toLong()), color = -1)
        priceText1.setTextDefaults(manager, DynamiteUtil.formatCount((costMultipliers[1] * num).toLong()), color = -1)
        priceText2.setTextDefaults(manager, DynamiteUtil.formatCount((costMultipliers[2] * num).toLong()), color = -1)
        priceText3.setTextDefaults(manager, Strings.get("watch_ad"), color = -1, align = 7)

        var text = Strings.get("shop_buy_msg")
        descriptionText.setTextDefaults(manager, text, color = -1, align = 3)

        text = "Lv. " + (GameState.shopLevel + 1)
        levelText.setTextDefaults(manager, text, color = -1, align = 2)

        // The bar shows progress toward the next level. Example: 175 items drawn gives 15/80 =
        // 0.1875.
        levelProgress.fadeToDefault(manager, (GameState.history[5] % 80).toFloat() / 80, duration = 1000)
    }


    companion object {
        fun createBounceAnimation(from: Float, to: Float, duration: Int): Tween {
            val tween1 = Tween()
            val random: Random = Random.Default
            // The period is random in [0.7·duration, duration). For 1200 that is 840 to 1199, so
            // pictures fall out of step with each other.
            val period: Int = random.nextInt((duration * 0.3).toInt()) + (duration * 0.7).toInt()
            // A random start delay below 2000 further staggers the pictures.
            tween1.delay(random.nextInt(2000), 1)
            tween1.scale(from, to, period)
            tween1.scale(to, from, period)
            tween1.repeat(-1)
            return tween1
        }
    }

}
