package io.syvino.scouting.extentions

/**
 * Empty class; the suppression keeps unused warnings off it.
 */
@Suppress("unused")
class CollectionExtensionsKt {

}
