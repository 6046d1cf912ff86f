/*
 * Holds the one string navigation argument for the add-fields screen and rebuilds it from a
 * Bundle. When the key is absent, the argument falls back to an empty string.
 */
package io.syvino.scouting.ui.add_field

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
data class AddFieldsFragmentArgs(
    val SOURCESTARTCREATEFIELDKEY: String = ""
) : NavArgs
 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddFieldsFragmentArgs {
            bundle.classLoader = AddFieldsFragmentArgs::class.java.classLoader
            val __SOURCESTARTCREATEFIELDKEY : String
            if (bundle.containsKey("SOURCE_START_CREATE_FIELD_KEY")) {
                // A key that is present but mapped to null throws rather than taking the default,
                // so only a missing key yields the empty string.
                __SOURCESTARTCREATEFIELDKEY = bundle.getString("SOURCE_START_CREATE_FIELD_KEY") ?:
                        throw IllegalArgumentException("Argument \"SOURCE_START_CREATE_FIELD_KEY\" is marked as non-null but was passed a null value.")
            } else {
                __SOURCESTARTCREATEFIELDKEY = ""
            }
            return AddFieldsFragmentArgs(__SOURCESTARTCREATEFIELDKEY)
        }
    }
}
