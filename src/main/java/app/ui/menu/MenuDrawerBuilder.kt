/*
 * Records menu entries and, on request, builds a new copy of each one inside a PictureManager.
 * addEntry and addItem record plain picture entries. buildDrawers copies each entry's picture,
 * subtitle or button, binds the subtitles and buttons to the DrawerCache, and then applies parent
 * links by name. The builder itself does nothing on events or frames.
 */
package app.ui.menu

import drawer.DrawerCache
import drawer.GxDrawer
import layout.GxRect
import picture.PictureManager

/**
 * 菜单绘制器构建器
 * 通过 addEntry() 注册条目，通过 buildDrawers() 构建。
 */
class MenuDrawerBuilder : GxDrawer {

    /**
     * 菜单条目描述
     * @param type 0=图片, 1=字幕(GxSubtitleDrawer), 2=按钮(GxButtonDrawer)
     * @param handle 图片句柄（type=0 时使用）
     * @param parentName 父图片名称（空=无父级）
     * @param name 图片结构名称（用于层级查找）
     */
    class Entry(
        var type: Int,
        var name: String,             // 图片名称（层级查找用）
        var parentName: String = "",  // 父图片名称（空=无父级）
        var handle: Long = -1L,       // 图片句柄
        var drawer: GxDrawer? = null
    ) {
        /** Java spelling of the default-argument call: mask bit 8 leaves handle at -1. */
        constructor(type: Int, name: String, parentName: String, handle: Long, drawer: GxDrawer?, mask: Int) :
            this(type, name, parentName, if (mask and 8 != 0) -1L else handle, drawer)
    }

    /**
     * Kept in insertion order, and buildDrawers walks it twice.
     */
    @JvmField val entries = ArrayList<Entry>()

    fun addEntry(name: String, handle: Long, parent: String) {
        entries.add(Entry(type = 0, name = name, parentName = parent, handle = handle))
    }

    /** LayoutScene's name for addEntry. */
    fun addItem(name: String, handle: Long, parent: String) = addEntry(name, handle, parent)

    override fun onEvent(pm: PictureManager, pictureId: Long, type: Int, x: Float, y: Float, pointerId: Int) {}

    override fun onFrame(pm: PictureManager) {}

    /**
     * Returns the copies keyed by entry name, and a later entry with a repeated name replaces the
     * earlier one. An entry whose type is not 0, 1 or 2 is skipped.
     */
    fun buildDrawers(dm: PictureManager, dc: DrawerCache): HashMap<String, Entry> {
        val drawers = HashMap<String, Entry>()
        for (e in entries) {
            val created: Entry
            val drawer: GxDrawer
            when (e.type) {
                // A plain picture gets a new picture on the source's layer with a copy of its
                // rect, but it is never bound to dc.
                0 -> {
                    // 纯图片条目：只复制图片，不注册绘制器
                    val src = dm.pictures[e.handle]!!
                    val id = dm.createPicture(src.layer, GxRect(src.rect))
                    drawers[e.name] = Entry(type = 0, name = e.name, handle = id)
                    continue
                }
                1 -> {
                    // The copy keeps the original's text size, color, alignment, spacing and text.
                    // The cast throws if drawer is null or is not a subtitle.
                    val orig = e.drawer as GxSubtitleDrawer
                    val src = dm.pictures[orig.id]!!
                    val te = GxSubtitleDrawer()
                    te.initText(dm, GxRect(src.rect), textSize = orig.textSize,
                        color = orig.color, alignment = orig.alignment, spacing = orig.spacing)
                    te.setTextDefaults(dm, orig.text)
                    drawer = te
                    created = Entry(type = 1, name = e.name, handle = te.id, drawer = te)
                }
                2 -> {
                    val orig = e.drawer as GxButtonDrawer
                    // For buttons, lastTick serves as the picture id, both to find the source
                    // layout and as the new entry's handle.
                    val src = dm.pictures[orig.lastTick]!!
                    val se = GxButtonDrawer()
                    drawer = se
                    se.assignLayout(dm, GxRect(src.rect), src.layer)
                    created = Entry(type = 2, name = e.name, handle = se.lastTick, drawer = se)
                }
                else -> continue
            }
            drawers[created.name] = created
            dc.bindChild(drawer)
        }
        // 设置父子关系
        for (e in entries) {
            if (e.parentName.isNotEmpty()) {
                val parent = drawers[e.parentName]!!.handle
                val child = drawers[e.name]!!.handle
                dm.reparentPicture(child, parent)
            }
        }
        return drawers
    }
}
