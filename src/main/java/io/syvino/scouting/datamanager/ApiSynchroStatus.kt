/*
 * Declares a three-valued enum whose constants carry no data or behavior.
 */
package io.syvino.scouting.datamanager

enum class ApiSynchroStatus {
    SYNCHRONIZED, LOCAL_MODIFIED, LOCAL_DELETED
}
