package io.syvino.scouting

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Global actions of the navigation graph, written in the form Safe Args generates.
 */
public class MobileNavigationDirections private constructor() {
  /**
   * All three keys are always written; ImageViewerFragmentArgs requires each of them.
   */
  private data class ActionGlobalOpenImageViewer(
    public val noteUuid: String?,
    public val imageCount: Int,
    public val listImageUri: Array<String>?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_open_image_viewer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("note_uuid", this.noteUuid)
        result.putInt("image_count", this.imageCount)
        result.putStringArray("list_image_uri", this.listImageUri)
        return result
      }
  }

  public companion object {
    public fun actionGlobalOpenImageViewer(
      noteUuid: String?,
      imageCount: Int,
      listImageUri: Array<String>?,
    ): NavDirections = ActionGlobalOpenImageViewer(noteUuid, imageCount, listImageUri)
  }
}
