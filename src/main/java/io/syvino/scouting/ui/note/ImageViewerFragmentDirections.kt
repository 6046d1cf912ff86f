/*
 * Declares no navigation actions; its empty companion offers nothing to call.
 */
package io.syvino.scouting.ui.note

public class ImageViewerFragmentDirections private constructor() {
  public companion object
}
