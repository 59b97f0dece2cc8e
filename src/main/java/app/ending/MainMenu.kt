/*
 * Wires up and draws the six main-menu buttons. bindMenu must run first. It takes the buttons and
 * their caption drawers out of a shared name-to-drawer map, sets each caption's text, and records
 * the buttons in a list whose order gives each button's index. After that, onEvent passes its
 * arguments to every button's draw in that same fixed order. indexOfButton maps a button's
 * lastTick back to its position in the list.
 */
package app.ending

import app.ui.menu.GxButtonDrawer
import app.ui.menu.GxSubtitleDrawer
import app.ui.menu.*
import drawer.GxDrawer
import localization.Strings
import picture.PictureManager

/**
 * 主菜单按钮绘制器
 */
class MainMenu : GxDrawer {

    // ── 菜单按钮 ──
    private lateinit var btnUpgrade: GxButtonDrawer
    private lateinit var btnSkill: GxButtonDrawer
    private lateinit var btnEquip: GxButtonDrawer
    private lateinit var btnDungeon: GxButtonDrawer
    private lateinit var btnChest: GxButtonDrawer
    private lateinit var btnSetting: GxButtonDrawer

    // ── 按钮列表（按 tick 查找索引） ──
    val buttons = ArrayList<GxButtonDrawer>()

    /**
     * Returns the position of the first button whose lastTick equals tick. It returns -1 when no
     * button matches or bindMenu has not yet filled the list. For example, the chest button's tick
     * yields 4.
     */
    fun indexOfButton(tick: Long): Int = buttons.indexOfFirst { it.lastTick == tick }

    override fun onEvent(dc: PictureManager, x: Long, y: Int, v: Float, scaleX: Float, z: Int) {
        btnUpgrade.draw(dc, x, y, v, scaleX, z)
        btnSkill.draw(dc, x, y, v, scaleX, z)
        btnEquip.draw(dc, x, y, v, scaleX, z)
        btnDungeon.draw(dc, x, y, v, scaleX, z)
        btnChest.draw(dc, x, y, v, scaleX, z)
        btnSetting.draw(dc, x, y, v, scaleX, z)
    }

    /**
     * Reading an unset lateinit property throws, so each bare reference below fails immediately if
     * bindMenu has not assigned that button.
     */
    override fun onFrame(dc: PictureManager) {
        // 仅校验各按钮均已绑定
        btnUpgrade
        btnSkill
        btnEquip
        btnDungeon
        btnChest
        btnSetting
    }

    /**
     * 从 hashDrawer 取出绘制器，设置文字并登记按钮
     */
    fun bindMenu(dm: PictureManager, hashDrawer: HashMap<String, GxDrawer>) {
        // Each cast throws if its key is missing from hashDrawer or maps to a different drawer
        // type, so the map must hold all twelve menu_ keys before this call.
        val txtUpgrade = hashDrawer["menu_text_upgrade"] as GxSubtitleDrawer
        val txtSkill = hashDrawer["menu_text_skill"] as GxSubtitleDrawer
        val txtEquip = hashDrawer["menu_text_equip"] as GxSubtitleDrawer
        val txtDungeon = hashDrawer["menu_text_dungeon"] as GxSubtitleDrawer
        val txtChest = hashDrawer["menu_text_chest"] as GxSubtitleDrawer
        val txtSetting = hashDrawer["menu_text_setting"] as GxSubtitleDrawer

        btnUpgrade = hashDrawer["menu_btn_upgrade"] as GxButtonDrawer
        btnSkill = hashDrawer["menu_btn_skill"] as GxButtonDrawer
        btnEquip = hashDrawer["menu_btn_equip"] as GxButtonDrawer
        btnDungeon = hashDrawer["menu_btn_dungeon"] as GxButtonDrawer
        btnChest = hashDrawer["menu_btn_chest"] as GxButtonDrawer
        btnSetting = hashDrawer["menu_btn_setting"] as GxButtonDrawer

        // 设置文字内容
        txtUpgrade.setTextDefaults(dm, Strings.lookup(Strings.lookup("upgrade")), font = 7)
        // All six captions use font 7, and the chest caption reads the shop string.
        txtSkill.setTextDefaults(dm, Strings.lookup(Strings.lookup("skill")), font = 7)
        txtEquip.setTextDefaults(dm, Strings.lookup(Strings.lookup("equip")), font = 7)
        txtDungeon.setTextDefaults(dm, Strings.lookup(Strings.lookup("dungeon")), font = 7)
        txtChest.setTextDefaults(dm, Strings.lookup(Strings.lookup("shop")), font = 7)
        txtSetting.setTextDefaults(dm, Strings.lookup(Strings.lookup("setting")), font = 7)

        // 按钮列表：顺序即索引
        buttons.add(btnUpgrade)
        // Calling bindMenu again appends the six buttons a second time, and indexOfButton keeps
        // returning the positions of the first copies.
        buttons.add(btnSkill)
        buttons.add(btnEquip)
        buttons.add(btnDungeon)
        buttons.add(btnChest)
        buttons.add(btnSetting)
    }
}
