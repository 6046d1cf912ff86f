/*
 * Returns the same fragment it is called on; being inline, it adds no call.
 */
package io.syvino.scouting.ui.note

import androidx.fragment.app.Fragment

inline fun Fragment.fragmentForViewModelsAlt() = this
