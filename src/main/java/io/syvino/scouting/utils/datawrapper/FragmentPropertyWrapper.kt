package io.syvino.scouting.utils.datawrapper

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import io.syvino.scouting.base.BaseFragment
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Holds properties bound to the fragment's view, such as its view binding, and resets them after
 * each view is destroyed, so a recreated view gets fresh ones.
 */
class FragmentPropertyWrapper(
    fragment: BaseFragment,
    viewLifecycleOwnerLiveData: LiveData<LifecycleOwner>
) {
    interface Resetable {
        fun reset()
    }

    @JvmField
    val background = ArrayList<Resetable>()

    @JvmField
    val async = ArrayList<Resetable>()

    private val viewLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Posted, so the view's own onDestroyView can still read its binding.
            Handler(Looper.getMainLooper()).post(ResetTask(this@FragmentPropertyWrapper, 0))
        }
    }

    init {
        viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner?.lifecycle?.addObserver(viewLifecycleObserver)
        }
    }

    fun <T : ViewBinding> viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
        object : ReadOnlyProperty<Fragment, T>, Resetable {
            private var binding: T? = null

            init {
                background.add(this)
            }

            override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
                binding ?: bind(thisRef.requireView()).also { binding = it }

            override fun reset() {
                binding = null
            }
        }
}

fun BaseFragment.fragmentProperty(): Lazy<FragmentPropertyWrapper> =
    FragmentPropertyLazy(Ref.ObjectRef(), this)
