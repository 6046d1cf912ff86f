/*
 * Wraps one captured object in a no-argument function. invoke casts target to the type that kind
 * requires and performs one action. It returns that action's value, Unit for the side-effect-only
 * kinds, or target itself for any kind outside 0 to 10.
 */
package app.lambdas

import android.view.View
import androidx.compose.material3.SnackbarData
import androidx.navigation.fragment.findNavController
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.PreferenceUtils
import coil.decode.BitmapFactoryDecoder
import coil.decode.GifDecoder
import io.syvino.scouting.ui.MainActivity
import io.syvino.scouting.ui.adapters.GroupAdapter
import io.syvino.scouting.ui.bottom_sheets.LaunchAddFieldsAction
import io.syvino.scouting.ui.settings.SettingsFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.ArrayIteratorKt

// Shared no-argument lambda; `kind` selects which wrapped call is made.
class Function0Dispatcher(val target: Any?, val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Sets the holder's icon to a fixed drawable resource and makes its content visible. The
        // let block yields Unit.
        0 -> (target as GroupAdapter.FolderViewHolder).let {
            it.binding.icon.setImageResource(2131231005)
            it.binding.content.visibility = View.VISIBLE
        }

        1 -> WorkContinuationImpl.a(target as WorkContinuationImpl)
        2 -> (target as PreferenceUtils).getLastCancelAllTimeMillis()
        3 -> WorkManagerImpl.a(target as WorkManagerImpl)
        4 -> BitmapFactoryDecoder.a(target as BitmapFactoryDecoder)
        5 -> GifDecoder.a(target as GifDecoder)
        // Returns the container view without acting on it.
        6 -> (target as MainActivity).binding.fragmentContainer
        // The explicit Unit keeps the result the same whatever the invoked action returns.
        7 -> {
            (target as LaunchAddFieldsAction)()
            Unit
        }
        8 -> (target as SnackbarData).performAction()
        9 -> {
            (target as SettingsFragment).findNavController().navigateUp()
            Unit
        }
        // The cast accepts an array of any element type.
        10 -> ArrayIteratorKt.a(target as Array<*>)
        else -> target
    }
}
