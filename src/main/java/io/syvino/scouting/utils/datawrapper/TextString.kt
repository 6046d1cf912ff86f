/*
 * Wraps a literal string as one kind of TextWrapper text.
 */
package io.syvino.scouting.utils.datawrapper

data class TextString(val text: String) : TextWrapper {

}
