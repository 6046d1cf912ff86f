/*
 * Declares a marker annotation kept only in source, so it is absent from compiled bytecode.
 */
package io.syvino.scouting.utils

@Retention(AnnotationRetention.SOURCE)
annotation class TransportNetworkTypes
