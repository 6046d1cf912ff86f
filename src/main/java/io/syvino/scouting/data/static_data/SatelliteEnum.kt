/*
 * Two satellite image choices: the most recent image, or a cloud-free one.
 */
package io.syvino.scouting.data.static_data

enum class SatelliteEnum {
    RECENT_IMAGE, CLOUD_FREE;

    companion object
}
