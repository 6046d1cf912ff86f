/*
 * Holds the two string arguments for the sign screen and rebuilds them from a navigation Bundle.
 * Reading fails fast: each key must be present and non-null, or an IllegalArgumentException names
 * the argument and the way it failed.
 */
package io.syvino.scouting.ui.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignFragmentArgs(
    val authMode: String,
    val navMode: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = SignFragmentArgs::class.java.classLoader
            val __authMode : String?
            if (bundle.containsKey("authMode")) {
                __authMode = bundle.getString("authMode")
                if (__authMode == null) {
                    throw IllegalArgumentException("Argument \"authMode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"authMode\" is missing and does not have an android:defaultValue")
            }
            val __navMode : String?
            if (bundle.containsKey("navMode")) {
                __navMode = bundle.getString("navMode")
                if (__navMode == null) {
                    throw IllegalArgumentException("Argument \"navMode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navMode\" is missing and does not have an android:defaultValue")
            }
            return SignFragmentArgs(__authMode, __navMode)
        }
    }
}
