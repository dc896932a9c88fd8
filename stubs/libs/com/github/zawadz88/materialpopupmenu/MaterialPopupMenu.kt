// Stand-in for MaterialPopupMenu (not served here): the popupMenu { section { item { } } } builder, shown as an
// android.widget.PopupMenu with one group per section (its title as a disabled first row) and the items' icons.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.PopupMenu

class MaterialPopupMenu internal constructor(private val gravity: Int, private val sections: List<MaterialPopupMenuBuilder.SectionHolder>) {
    fun show(context: Context, anchor: View) {
        val popup = PopupMenu(context, anchor, gravity)
        sections.forEachIndexed { group, section ->
            section.title?.let { popup.menu.add(group, Menu.NONE, Menu.NONE, it).isEnabled = false }
            section.items.forEach { item ->
                val row = popup.menu.add(group, Menu.NONE, Menu.NONE, item.label)
                if (item.icon != 0) row.setIcon(item.icon)
                row.setOnMenuItemClickListener { item.callback(); true }
            }
        }
        // Icons show only from API 29, where PopupMenu can force them; the library draws its own
        // popup, which shows the icons on every version.
        if (Build.VERSION.SDK_INT >= 29) popup.setForceShowIcon(true)
        popup.show()
    }
}

class MaterialPopupMenuBuilder {
    var dropdownGravity = Gravity.NO_GRAVITY
    private val sections = mutableListOf<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        sections.add(SectionHolder().apply(init))
    }

    internal fun build() = MaterialPopupMenu(dropdownGravity, sections)

    class SectionHolder {
        var title: String? = null
        internal val items = mutableListOf<ItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            items.add(ItemHolder().apply(init))
        }
    }

    class ItemHolder {
        var label: String? = null
        var icon = 0
        var callback: () -> Unit = {}
    }
}

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit) = MaterialPopupMenuBuilder().apply(init).build()
