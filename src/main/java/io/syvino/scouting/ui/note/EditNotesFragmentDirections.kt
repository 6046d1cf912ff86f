/*
 * Declares no navigation actions out of the edit-notes screen; it cannot be instantiated.
 */
package io.syvino.scouting.ui.note

public class EditNotesFragmentDirections private constructor() {
  public companion object
}
