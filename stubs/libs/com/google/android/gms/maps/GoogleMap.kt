// Stand-in for the Google Maps client (play-services-maps: a renderer and a Google Play service, which this host
// lacks): the map fragment shows, in place of a map, its markers with their titles and positions and where the
// camera is; onMapReady comes once the fragment's view exists.
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class SupportMapFragment : Fragment() {
    private val map = GoogleMap()
    private val waiting = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setBackgroundColor(Color.rgb(214, 234, 206))
            setTextColor(Color.BLACK)
            setPadding(32, 32, 32, 32)
            map.view = this
            map.show()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.post(::ready)
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        waiting += callback
        view?.post(::ready)
    }

    private fun ready() = waiting.toList().also { waiting.clear() }.forEach { it.onMapReady(map) }
}

class GoogleMap internal constructor() {
    internal var view: TextView? = null
    private val markers = ArrayList<Marker>()
    private var camera: LatLng? = null

    fun addMarker(options: MarkerOptions): Marker = Marker(options.markerPosition, options.markerTitle).also {
        markers += it
        show()
    }

    fun moveCamera(update: CameraUpdate) {
        camera = update.target
        show()
    }

    internal fun show() {
        view?.text = (markers.map { "${it.title} at ${place(it.position)}" } + listOfNotNull(camera?.let { "Camera at ${place(it)}" }))
            .joinToString("\n")
    }

    private fun place(at: LatLng?) = at?.let { "${it.latitude}, ${it.longitude}" }
}

class CameraUpdate internal constructor(internal val target: LatLng)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate(latLng)
}
