// Stand-in for the SearchDialog library (not served here): told which row of a SearchableDialog was picked.
package com.ajithvgiri.searchdialog

interface OnSearchItemSelected {
    fun onClick(position: Int, searchListItem: SearchListItem)
}
