/*
 * Sealed marker type whose implementations must share this package and module.
 */
package io.syvino.scouting.utils.datawrapper

sealed interface TextWrapper
