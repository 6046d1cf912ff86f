/*
 * Provides a Lazy that builds a FragmentPropertyWrapper on first access and stores it in a shared
 * Ref cell. Every Lazy holding the same Ref therefore returns one wrapper, and isInitialized
 * reports whether that cell is filled.
 */
package io.syvino.scouting.utils.datawrapper

import io.syvino.scouting.base.BaseFragment
import kotlin.jvm.internal.Ref

// Wrapper for implementation for fragment property delegates
class FragmentPropertyLazy(
    private val wrapperRef: Ref.ObjectRef<FragmentPropertyWrapper?>,
    private val fragment: BaseFragment,
) : Lazy<FragmentPropertyWrapper> {
    override val value: FragmentPropertyWrapper
        get() {
            var wrapper: FragmentPropertyWrapper? = wrapperRef.element
            if (wrapper == null) {
                // The wrapper is given the fragment's view lifecycle owner stream rather than a
                // single owner.
                val viewLifecycleOwnerLiveData = fragment.viewLifecycleOwnerLiveData
                wrapper = FragmentPropertyWrapper(fragment, viewLifecycleOwnerLiveData)
                wrapperRef.element = wrapper
            }
            return wrapper
        }

    override fun isInitialized(): Boolean =
        wrapperRef.element != null
}
