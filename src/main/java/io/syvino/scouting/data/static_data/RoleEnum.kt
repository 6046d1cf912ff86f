/*
 * Four access roles. The empty companion object allows companion extension functions to be
 * declared elsewhere.
 */
package io.syvino.scouting.data.static_data

enum class RoleEnum {
    VIEWER, ADMIN, OWNER, EDITOR;

    companion object
}
