// Stand-in for the Mapbox Maps SDK v11 (no rendering): the gestures plugin of a MapView.
@file:JvmName("GesturesUtils")

package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

val MapView.gestures: GesturesPlugin
    get() = plugin { GesturesPlugin(this) }

fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) =
    view.gestures.addOnMapClickListener(onMapClickListener)

fun MapboxMap.removeOnMapClickListener(onMapClickListener: OnMapClickListener) =
    view.gestures.removeOnMapClickListener(onMapClickListener)

fun MapboxMap.addOnMapLongClickListener(onMapLongClickListener: OnMapLongClickListener) =
    view.gestures.addOnMapLongClickListener(onMapLongClickListener)
