/*
 * Common ViewModel supertype that adds no members of its own.
 */
package io.syvino.scouting.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
