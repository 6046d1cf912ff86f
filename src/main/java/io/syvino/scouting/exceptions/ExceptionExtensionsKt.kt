/*
 * Declares an empty class that has no members and no behaviour.
 */
package io.syvino.scouting.exceptions

class ExceptionExtensionsKt {
}
