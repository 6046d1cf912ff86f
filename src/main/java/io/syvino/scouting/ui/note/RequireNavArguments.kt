/*
 * Reads the fragment's arguments, throwing IllegalStateException instead of returning null when
 * none were set.
 */
package io.syvino.scouting.ui.note

import android.os.Bundle
import androidx.fragment.app.Fragment

val Fragment.navArguments: Bundle
    get() = arguments ?: throw IllegalStateException("Fragment $this has null arguments")
