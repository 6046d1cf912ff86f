/*
 * Turns the graph's two global actions into NavDirections: each data class pairs a fixed action id
 * with its own arguments, and the companion factories build them and return them typed as
 * NavDirections, ready to hand to navigate.
 */
package io.syvino.scouting

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Global actions of the mobile_navigation graph, in the form Safe Args generates them.
 */
class MobileNavigationDirections private constructor() {
  public data class ActionGlobalAuth(
    public val intendedNavigation: String,
    public val authNavigationMode: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_auth

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on each read of arguments, so editing a returned Bundle never
        // changes the action.
        val result = Bundle()
        // The sign screen reads its arguments as authMode and navMode.
        result.putString("authMode", this.intendedNavigation)
        result.putString("navMode", this.authNavigationMode)
        return result
      }
  }

  public data class ActionGlobalOpenImageViewer(
    public val noteUuid: String?,
    public val imageCount: Int,
    public val listImageUri: Array<String>?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_open_image_viewer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null noteUuid or listImageUri is still written, as a null value under its key.
        result.putString("note_uuid", this.noteUuid)
        // imageCount goes in as given; zero or negative counts are not checked here.
        result.putInt("image_count", this.imageCount)
        result.putStringArray("list_image_uri", this.listImageUri)
        return result
      }
  }

  public companion object {
    public fun actionGlobalAuth(intendedNavigation: String, authNavigationMode: String): NavDirections =
        ActionGlobalAuth(intendedNavigation, authNavigationMode)

    public fun actionGlobalOpenImageViewer(
      noteUuid: String?,
      imageCount: Int,
      listImageUri: Array<String>?
    ): NavDirections = ActionGlobalOpenImageViewer(noteUuid, imageCount, listImageUri)
  }
}
