/*
 * Reads the image viewer's arguments from a Bundle. note_uuid, image_count and list_image_uri must
 * all be present, or IllegalArgumentException is thrown. The uuid and the array may be stored as
 * null and are passed through as null.
 */
package io.syvino.scouting.ui.note

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ImageViewerFragmentArgs(
  public val noteUuid: String?,
  public val imageCount: Int,
  public val listImageUri: Array<String>?,
) : NavArgs {
  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): ImageViewerFragmentArgs {
      bundle.classLoader = ImageViewerFragmentArgs::class.java.classLoader
      val __noteUuid : String?
      if (bundle.containsKey("note_uuid")) {
        __noteUuid = bundle.getString("note_uuid")
      } else {
        throw IllegalArgumentException("Required argument \"note_uuid\" is missing and does not have an android:defaultValue")
      }
      val __imageCount : Int
      // containsKey is checked first because getInt returns 0 for an absent key, so otherwise
      // absence could not be told apart from a count of zero.
      if (bundle.containsKey("image_count")) {
        __imageCount = bundle.getInt("image_count")
      } else {
        throw IllegalArgumentException("Required argument \"image_count\" is missing and does not have an android:defaultValue")
      }
      val __listImageUri : Array<String>?
      if (bundle.containsKey("list_image_uri")) {
        // Nothing here ties image_count to this array's length.
        __listImageUri = bundle.getStringArray("list_image_uri")
      } else {
        throw IllegalArgumentException("Required argument \"list_image_uri\" is missing and does not have an android:defaultValue")
      }
      return ImageViewerFragmentArgs(__noteUuid, __imageCount, __listImageUri)
    }
  }
}
