// Stand-in for the PING place picker (a maps/places host service, not rebuilt here): instead of a map,
// PlacePickerActivity lets the user type an address, latitude and longitude, and getPlace reads them back.
package com.rtchagas.pingplacepicker

import android.app.Activity
import android.content.Intent
import com.google.android.gms.maps.model.LatLng

class Place(val address: String?, val latLng: LatLng)

class PingPlacePicker {
    /** The keys are for the map services, which this stand-in does without. */
    class IntentBuilder {
        fun setAndroidApiKey(key: String) = this

        fun setMapsApiKey(key: String) = this

        fun build(activity: Activity) = Intent(activity, PlacePickerActivity::class.java)
    }

    companion object {
        internal const val ADDRESS = "address"
        internal const val LATITUDE = "latitude"
        internal const val LONGITUDE = "longitude"

        fun getPlace(intent: Intent): Place? {
            if (!intent.hasExtra(LATITUDE) || !intent.hasExtra(LONGITUDE)) return null
            return Place(intent.getStringExtra(ADDRESS), LatLng(intent.getDoubleExtra(LATITUDE, 0.0), intent.getDoubleExtra(LONGITUDE, 0.0)))
        }
    }
}
