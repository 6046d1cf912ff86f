/*
 * Declares an empty class whose only member is an empty companion object.
 */
package io.syvino.scouting.ui.add_field

class DrawFieldsFragmentDirections {
    companion object
}
