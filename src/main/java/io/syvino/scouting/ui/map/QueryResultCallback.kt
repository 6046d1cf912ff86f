/*
 * Used as a rendered-feature query callback, it reads the first feature's properties into
 * FeatureData and launches MapFieldTapSheetCoroutine in the view lifecycle scope. Used as an
 * activity-result callback, kind decides how the result is read. Kind 1 handles the location
 * permission grants, kind 2 handles the notification grant, and any other kind expects an
 * ActivityResult.
 */
package io.syvino.scouting.ui.map

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mapbox.bindgen.Expected
import com.mapbox.maps.QueriedRenderedFeature
import com.mapbox.maps.QueryRenderedFeaturesCallback
import io.syvino.scouting.extentions.viewLifecycleScope
import io.syvino.scouting.ui.viewModels.states.FeatureData
import io.syvino.scouting.utils.Utils
import kotlinx.coroutines.launch

public class QueryResultCallback(
  private val fragment: MapFragment,
  private val kind: Int
) : QueryRenderedFeaturesCallback, ActivityResultCallback<Any> {
  public override fun onActivityResult(result: Any) {
    when(this.kind) {
      1 -> {
         val permissionResults  = result as Map<String, Boolean>
        val fineGranted = permissionResults[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
        val coarseGranted = permissionResults[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
        // Fine and coarse must both be granted; granting only approximate location leads to the
        // snackbar.
        if (fineGranted && coarseGranted) {
          val context = fragment.requireContext()
          Utils.enableLocationServices(context, fragment.locationSettingsLauncher,
              MapFragmentAction(fragment, 2))
        }
        else {
          fragment.showSnackbar()
        }
      }
      2 -> {
         val permissionResults  = result as Map<String, Boolean>
        // A missing notification entry counts as denied.
        if (!(permissionResults[Manifest.permission.POST_NOTIFICATIONS] ?: false)) {
          fragment.showSnackbar()
        }
      }
      else -> {
        val activityResult  = result as ActivityResult
        if (activityResult.resultCode == Activity.RESULT_OK) {
          fragment.enableLocationPuck()
        }
      }
    }
  }

  public override fun run(features: Expected<String, List<QueriedRenderedFeature>>) {
    if (features.isValue) {
      val queriedFeatures = features.value
      // An error result, a null list or an empty list ends the callback with no action.
      if (!queriedFeatures.isNullOrEmpty()) {
        val queriedFeature = queriedFeatures[0]
        val gson = Gson()
        val jsonString = queriedFeature.queriedFeature.feature.toJson()
        val jsonObject = gson.fromJson(jsonString, JsonObject::class.java)
        // Only the properties object is mapped; a feature without one yields null here, so nothing
        // launches.
        val data = gson.fromJson(jsonObject.getAsJsonObject("properties"), FeatureData::class.java)
        if (data != null) {
          fragment.viewLifecycleScope.launch { MapFieldTapSheetCoroutine(fragment, featureData = data).run() }
        }
      }
    }
  }
}
