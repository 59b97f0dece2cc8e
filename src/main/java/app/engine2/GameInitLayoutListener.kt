/*
 * Bootstraps the game the first time the surface view is laid out. It detaches itself so the work
 * runs once, then builds the SceneHost from the view size and newly created services. Next it
 * loads string tables by device language, fills the upgrade list and weapon names, and restores
 * saved progress from a JSON string map into GameState. Only after the state is populated does it
 * bind the TitleScene and start the render thread, so the first scene sees loaded values. The Ref
 * holder must already contain this listener, because removal goes through listener.element rather
 * than this.
 */
package app.engine2

import android.app.Activity
import android.view.ViewTreeObserver
import ads.AdHolder
import decoder.ImageDecoder
import localization.Strings
import runtime.GameRuntime
import game.WeaponData
import assets.AssetSource as AssetStore
import core.GameLoop as SoundManager
import gl.ImageProcessor as GlRenderer
import app.dynamite.ipc.DynamiteUtil
import app.ending.LoadRewardedAdAction
import app.ending.NoOpAction
import app.ending.TitleScene
import app.engine.SceneHost
import kotlin.jvm.internal.Ref
import com.calvitor.gxlibrarym.GxActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ending.GameState
import ending.UpgradeItem
import ending.UpgradeTables

class GameInitLayoutListener(
    val activity: GxActivity,
    val listener: Ref.ObjectRef<GameInitLayoutListener>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val surfaceView = activity.surfaceView
        // Unregistering here makes this body run once, but only if listener.element is this same
        // object; otherwise later layout passes would rebuild the game.
        surfaceView.viewTreeObserver.removeOnGlobalLayoutListener(listener.element)
        ImageDecoder.defaultAsset = "idle.gx"
        // The size is read inside the layout callback, when the view has been measured, and it
        // sizes the SceneHost.
        val width = surfaceView.width
        val height = surfaceView.height
        val glRenderer = GlRenderer()
        val runtime = GameRuntime()
        val context = surfaceView.context
        val assetStore = AssetStore(context)
        val dynamiteUtil = DynamiteUtil()
        val soundManager = SoundManager(context)
        val hostActivity = surfaceView.context as Activity
        val adMobManager = AdMobManager(hostActivity)
        val activityBridge = ActivityBridge(activity)
        val game = SceneHost(
            width,
            height,
            glRenderer,
            runtime,
            assetStore,
            dynamiteUtil,
            soundManager,
            adMobManager,
            activityBridge
        )
        surfaceView.game = game
        val device = WeaponData.activityBridge
        // The bridge is initialised before it is asked for the current language below.
        device.init()
        val adHolder = AdHolder.adService
        adHolder?.loadAd("ca-app-pub-0000000000000000/0000000000", NoOpAction.INSTANCE, LoadRewardedAdAction.INSTANCE)
        val language = device.currentLanguage()
        // "en" and unknown codes load string_en, "ja" loads string_ja and then string_en, and "ko"
        // loads nothing here; every path then also loads string_ko.
        when (language) {
            "en" -> Strings.load("string_en")
            "ja" -> {
                Strings.load("string_ja")
                Strings.load("string_en")
            }
            "ko" -> {}
            else -> Strings.load("string_en")
        }
        Strings.load("string_ko")
        DynamiteUtil.language = language
        val upgrades = UpgradeTables.upgrades
        // Clearing first keeps a repeated run from duplicating entries; ids 0 to 5 follow
        // insertion order and take their labels from the tables just loaded.
        upgrades.clear()
        upgrades.add(UpgradeItem(0, "icon_sword", Strings.get("attack_power")))
        upgrades.add(UpgradeItem(1, "icon_morning", Strings.get("critical_power")))
        upgrades.add(UpgradeItem(2, "icon_arrow", Strings.get("critical_rate")))
        upgrades.add(UpgradeItem(3, "icon_window", Strings.get("skill_effect")))
        upgrades.add(UpgradeItem(4, "icon_badge", Strings.get("skill_delay")))
        upgrades.add(UpgradeItem(5, "icon_money", Strings.get("earn_money_rate")))
        // The localized value holds every name joined by "/", so "A/B/C" becomes three entries.
        val split = Strings.get("weapone_name").split("/")
        WeaponData.weaponNames = split
        val assetSource = WeaponData.assetSource
        val data = assetSource.readText()
        var dataMap: HashMap<String, String>
        // An empty save string gives an empty map, so every field below takes its default.
        if (data.isEmpty()) {
            dataMap = HashMap()
        } else {
            dataMap = Gson().fromJson<Any>(
                data,
                object : TypeToken<HashMap<String, String>>() {}.type
            ) as HashMap<String, String>
        }
        // Missing keys fall back to defaults: ints go through getIntOrDefault, while coin, jewel
        // and lastTime default to Int.MAX_VALUE as a Long; a present but non-numeric coin, jewel
        // or lastTime value makes toLong throw.
        GameState.stage = GameState.getIntOrDefault(dataMap, "stage", 0)
        GameState.coin = dataMap["coin"]?.toLong() ?: Int.MAX_VALUE.toLong()
        GameState.jewel = dataMap["jewel"]?.toLong() ?: Int.MAX_VALUE.toLong()
        GameState.equipIndex = GameState.getIntOrDefault(dataMap, "equipIndex", -1)
        GameState.shopLevel = GameState.getIntOrDefault(dataMap, "shopLevel", 0)
        GameState.eventStep = GameState.getIntOrDefault(dataMap, "eventStep", -1)
        GameState.gamePart = GameState.getIntOrDefault(dataMap, "gamePart", 0)
        GameState.tryBoss = GameState.getIntOrDefault(dataMap, "tryBoss", 1)
        GameState.isAutoSkill = GameState.getIntOrDefault(dataMap, "isAutoSkill", 0)
        GameState.artifact = GameState.getIntOrDefault(dataMap, "artifact", 0)
        GameState.artifactCandidate = GameState.getIntOrDefault(dataMap, "artifactCandidate", 0)
        GameState.ticket = GameState.getIntOrDefault(dataMap, "ticket", 0)
        GameState.userCharNum = GameState.getIntOrDefault(dataMap, "userCharNum", 0)
        GameState.lastTime = dataMap["lastTime"]?.toLong() ?: Int.MAX_VALUE.toLong()
        GameState.lastVersion = GameState.getStringOrEmpty(dataMap, "lastVersion")
        // List fields are replaced only when their stored string is non-empty; otherwise GameState
        // keeps the arrays it already had.
        val upgradeLevel = GameState.getStringOrEmpty(dataMap, "upgradeLevel")
        if (upgradeLevel.length > 0) {
            GameState.upgradeLevels = GameState.parseIntList(upgradeLevel)
        }
        val skillLevel = GameState.getStringOrEmpty(dataMap, "skillLevel")
        if (skillLevel.length > 0) {
            GameState.skillLevels = GameState.parseIntList(skillLevel)
        }
        val equipLevel = GameState.getStringOrEmpty(dataMap, "equipLevel")
        if (equipLevel.length > 0) {
            GameState.equipLevels = GameState.parseIntList(equipLevel)
        }
        val equipCount = GameState.getStringOrEmpty(dataMap, "equipCount")
        if (equipCount.length > 0) {
            GameState.equipCounts = GameState.parseIntList(equipCount)
        }
        val dungeonLevel = GameState.getStringOrEmpty(dataMap, "dungeonLevel")
        if (dungeonLevel.length > 0) {
            GameState.dungeonLevels = GameState.parseIntList(dungeonLevel)
        }
        val history = GameState.getStringOrEmpty(dataMap, "history")
        if (history.length > 0) {
            // The stored history ends with a separator, so the last token is skipped
            val tokens = history.split("/")
            val recordCount = tokens.size
            // For "5/9/" the split gives ["5","9",""], the last token is dropped and records
            // becomes [5, 9]; a string without "/" yields one token and an empty array.
            val records = if (recordCount <= 1) {
                emptyArray<Long>()
            } else {
                val count = tokens.size - 1
                // Every slot is overwritten in the loop below, so the Int.MAX_VALUE fill is never
                // kept.
                val parsedHistory = Array(count, { Int.MAX_VALUE.toLong() })
                for (i in 0 until count) {
                    parsedHistory[i] = tokens[i].toLong()
                }
                parsedHistory
            }
            GameState.history = records
        }
        val setting = GameState.getStringOrEmpty(dataMap, "setting")
        if (setting.length > 0) {
            GameState.settings = GameState.parseIntList(setting)
        }
        val adTime = GameState.getStringOrEmpty(dataMap, "adTime")
        if (adTime.length > 0) {
            GameState.adTimes = GameState.parseIntList(adTime)
        }
        // Any coin value below Int.MAX_VALUE, loaded or not, is set to 2200000000; the
        // Int.MAX_VALUE default itself is left unchanged.
        if (GameState.coin < Int.MAX_VALUE.toLong()) {
            GameState.coin = 2200000000L
        }
        // Slot 3 is indexed directly, so a loaded history with fewer than four records makes this
        // line throw.
        if (GameState.history[3] < Int.MAX_VALUE.toLong()) {
            GameState.history[3] = 2000000000L
        }
        // The scene is bound before the render thread starts, so the first frame already has a
        // scene; the started flags are set only after the thread is running.
        val s = TitleScene()
        game.bindScene(s)
        val renderer = surfaceView.RenderThread()
        surfaceView.renderThread = renderer
        renderer.start()
        surfaceView.started = true
        activity.gameStarted = true
    }
}
