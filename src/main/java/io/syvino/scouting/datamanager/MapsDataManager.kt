/*
 * Declares a maps data contract that has no members, so implementers need supply nothing.
 */
package io.syvino.scouting.datamanager

interface MapsDataManager {


}
