/*
 * Declares an interface with no members, so nothing is callable through it.
 */
package io.syvino.scouting.datamanager

interface ActivityDataManager {

}
