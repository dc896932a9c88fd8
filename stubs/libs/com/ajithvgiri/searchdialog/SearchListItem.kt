// Stand-in for the SearchDialog library (not served here): one row of a SearchableDialog.
package com.ajithvgiri.searchdialog

class SearchListItem(val id: Int, val title: String, val icon: String? = null) {
    override fun toString() = title
}
