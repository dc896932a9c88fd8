// Stand-in for the Google Maps client's model (play-services-maps, see ../GoogleMap.kt): a point, a marker's
// options and the marker that the map keeps.
package com.google.android.gms.maps.model

class LatLng(val latitude: Double, val longitude: Double)

class MarkerOptions {
    internal var markerPosition: LatLng? = null
    internal var markerTitle: String? = null

    fun position(latLng: LatLng) = apply { markerPosition = latLng }

    fun title(title: String?) = apply { markerTitle = title }
}

class Marker internal constructor(internal val position: LatLng?, internal val title: String?)
