/*
 * Wraps a string resource id as one kind of TextWrapper.
 */
package io.syvino.scouting.utils.datawrapper

import androidx.annotation.StringRes

data class TextResId(@StringRes val resId: Int) : TextWrapper {

}
