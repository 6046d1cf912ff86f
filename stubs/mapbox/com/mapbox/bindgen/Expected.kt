// Stand-in for the Mapbox Maps SDK v11 (no rendering): either an error or a value.
package com.mapbox.bindgen

class Expected<E, V> internal constructor(val error: E?, val value: V?) {
    val isValue: Boolean get() = value != null
    val isError: Boolean get() = error != null
}
