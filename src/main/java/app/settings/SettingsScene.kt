/*
 * Runs a settings screen. loadPictures looks up pictures and drawers by name, shows the speaker
 * icon for the stored sound flag, and fills a scrolling list with three titled sections of credit
 * and license rows. onEvent then handles taps: it turns music on or off through GameRuntime, or
 * opens the link of the tapped license row. Each license button and its link sit at the same index
 * in two parallel lists, which is how a tap finds its link. loadPictures must run before any event
 * arrives.
 */
package app.settings

import drawer.DrawerCache
import app.ui.menu.MenuDrawerBuilder
import app.ui.menu.ScaleEffect
import app.ui.menu.ScrollEffect
import app.ui.menu.TextEffect
import app.ui.menu.*
import runtime.GameRuntime
import game.WeaponData
import ending.CreditData
import ending.GameState
import ending.LicenseEntry
import drawer.GxDrawer
import picture.PictureManager
import layout.GxRect
import localization.Strings

class SettingsScene : GxDrawer {

    /**
     * Stays -1 until loadPictures reads the list picture.
     */
    var listId: Long = -1L
    val frameLayer: ScrollEffect = ScrollEffect()
    var speakerIconId: Long = -1L
    /**
     * The lateinit buttons are read in onEvent, so an event arriving before loadPictures throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnSoundOn: ScaleEffect
    lateinit var btnSoundOff: ScaleEffect
    lateinit var licenseListItem: MenuDrawerBuilder
    lateinit var titleListItem: MenuDrawerBuilder
    /**
     * Height unit for rows, one fortieth of the list's height. It is set in loadPictures before
     * any row is added.
     */
    var itemHeight: Float = 0.0f

    /**
     * Kept index-aligned with licenseIds: the button at index i opens licenseIds[i].
     */
    val licenseButtons: ArrayList<ScaleEffect> = ArrayList()
    val licenseIds: ArrayList<String> = ArrayList()

    override fun onFrame(manager: PictureManager) {
    }

    override fun onEvent(manager: PictureManager, id: Long, action: Int, x: Float, y: Float, pointer: Int) {
        // Only action code 21 is handled; every other action returns at once.
        if (action != 21) return
        // Buttons are matched by their lastTick handle. settings[0] is the sound flag that
        // updateSpeakerIcon reads: 1 means on and 0 means off.
        if (id == btnSoundOn.lastTick) {
            GameState.settings[0] = 1
            val res = "Wallpaper.mp3"
            val name = "bgm".ifEmpty { res }
            if (name.isNotEmpty()) {
                GameRuntime.instance.play(name, res)
            }
            updateSpeakerIcon(manager)
        } else if (id == btnSoundOff.lastTick) {
            GameState.settings[0] = 0
            GameRuntime.instance.stop()
            updateSpeakerIcon(manager)
        }
        // This loop also runs after a sound-button match. A license hit opens the link at the same
        // index and ends the handler.
        for (i in 0 until licenseButtons.size) {
            if (licenseButtons[i].lastTick == id) {
                var link = licenseIds[i]
                WeaponData.activityBridge.openLink(link)
                return
            }
        }
    }

    fun loadPictures(
        manager: PictureManager,
        dc: DrawerCache,
        hashPicture: HashMap<String, Long>,
        hashDrawer: HashMap<String, GxDrawer>,
        hashRect: HashMap<String, GxRect>
    ) {
        // Each !! lookup throws if the named picture or drawer is missing from the maps.
        listId = hashPicture["list_setting"]!!
        frameLayer.initScroll(manager, listId)

        val frameId: Long = hashPicture["frame_setting"]!!
        speakerIconId = hashPicture["setting_icon_speaker"]!!
        btnSoundOn = (hashDrawer["setting_btn_speaker_on"] as ScaleEffect)
        btnSoundOff = (hashDrawer["setting_btn_speaker_off"] as ScaleEffect)
        licenseListItem = (hashDrawer["setting_frame_license"] as MenuDrawerBuilder)
        titleListItem = (hashDrawer["setting_frame_title"] as MenuDrawerBuilder)

        // speakerIconId is assigned just above, so the icon can be drawn here.
        updateSpeakerIcon(manager)

        val listBounds: GxRect = manager.getPictureBounds(listId)
        // For a list 2000 units tall, itemHeight is 50. Title rows pass the full value and license
        // rows pass 25, so this must be set before the add calls below.
        itemHeight = (listBounds.bottom - listBounds.top) / 40.0f
        frameLayer.updateScrollPosition(manager, frameId, itemHeight, 3, true)

        // The sections are added in a fixed order: developers, app licenses, then icon licenses.
        // Each section's title row goes in before its entries.
        addTitleItem(manager, dc, Strings.get("setting_info_develop"), "ui_item_title_frame_pink")
        addLicenseItems(manager, dc, licenseListItem, CreditData.developers)

        addTitleItem(manager, dc, Strings.get("setting_info_games"), "ui_item_title_frame_yellow")
        addLicenseItems(manager, dc, licenseListItem, CreditData.appLicenses)

        addTitleItem(manager, dc, Strings.get("setting_info_resource"), "ui_item_title_frame")
        addLicenseItems(manager, dc, licenseListItem, CreditData.iconLicenses)

        // frameLayer is bound only after every row has been added to it.
        dc.bindChild(frameLayer)
    }

    fun addLicenseItems(
        manager: PictureManager,
        dc: DrawerCache,
        listItem: MenuDrawerBuilder,
        list: ArrayList<LicenseEntry>
    ) {
        for (g in list) {
            // Each entry gets a fresh set of drawers built from the same template.
            val map = listItem.buildDrawers(manager, dc)

            manager.setCanvasId(map["setting_license_icon"]!!.handle, manager.createCanvas(g.icon))

            (map["setting_license_text_title"]!!.drawer as TextEffect).setTextDefaults(manager, g.title)
            (map["setting_license_text_description"]!!.drawer as TextEffect).setTextDefaults(manager, g.description)

            // The button and its link are appended together so that their indices stay aligned for
            // onEvent.
            licenseButtons.add((map["setting_license_btn"]!!.drawer as ScaleEffect))
            licenseIds.add(g.link)

            frameLayer.updateScrollPosition(manager, map["setting_frame_license"]!!.handle, itemHeight / 2, 3, true)
        }
    }

    fun addTitleItem(
        manager: PictureManager,
        dc: DrawerCache,
        title: String,
        frameName: String
    ) {
        // Builds a title row from the title template, paints its frame canvas by name, and adds
        // the row to the scroll list with the full itemHeight.
        val listItem: MenuDrawerBuilder = titleListItem
        val map: HashMap<String, MenuDrawerBuilder.Entry> = listItem.buildDrawers(manager, dc)
        val frameId: Long = map["setting_frame_title"]!!.handle
        val titleText: TextEffect = map["setting_frame_title_text"]!!.drawer as TextEffect
        manager.setCanvasId(frameId, manager.createCanvas(frameName))
        titleText.setTextDefaults(manager, title, align = 7)
        frameLayer.updateScrollPosition(manager, frameId, itemHeight, 3, true)
    }

    fun updateSpeakerIcon(manager: PictureManager) {
        // The icon is chosen from settings[0]: 1 picks "icon_speaker", any other value picks
        // "icon_speaker_off".
        var name = if (GameState.settings[0] == 1) "icon_speaker" else "icon_speaker_off"
        manager.setCanvasId(speakerIconId, manager.createCanvas(name))
    }
}
