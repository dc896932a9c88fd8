// Stand-in for the PING place picker (a maps/places host service, not rebuilt here): a form for an address,
// latitude and longitude; "Select" returns them when both numbers are valid coordinates.
package com.rtchagas.pingplacepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/**
 * Unlike the library's picker, where the user picks a point on a Google map, nothing here checks
 * that the typed address matches the coordinates; Select returns both as entered.
 */
class PlacePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fun field(hint: String, type: Int) = EditText(this).apply { this.hint = hint; inputType = type }
        val number = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        val address = field("Address", InputType.TYPE_CLASS_TEXT)
        val latitude = field("Latitude", number)
        val longitude = field("Longitude", number)
        val select = Button(this).apply { text = "Select" }
        select.setOnClickListener {
            val lat = latitude.text.toString().toDoubleOrNull()?.takeIf { it in -90.0..90.0 }
            val lng = longitude.text.toString().toDoubleOrNull()?.takeIf { it in -180.0..180.0 }
            if (lat == null) latitude.error = "-90 to 90"
            if (lng == null) longitude.error = "-180 to 180"
            if (lat == null || lng == null) return@setOnClickListener
            setResult(RESULT_OK, Intent().putExtra(PingPlacePicker.ADDRESS, address.text.toString())
                .putExtra(PingPlacePicker.LATITUDE, lat).putExtra(PingPlacePicker.LONGITUDE, lng))
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(address, latitude, longitude, select).forEach { addView(it) }
        })
    }
}
