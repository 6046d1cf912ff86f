/*
 * Supplies the fragment's arguments Bundle as a function and throws IllegalStateException when no
 * arguments were set.
 */
package io.syvino.scouting.ui.auth

import android.os.Bundle

import androidx.fragment.app.Fragment

class SignNavArgsLambda(
    private val fragment: Fragment,
) : () -> Bundle  {

    override fun invoke(): Bundle {
        return fragment.arguments?: throw IllegalStateException("Fragment " +
                "$fragment has null arguments")
    }
}
