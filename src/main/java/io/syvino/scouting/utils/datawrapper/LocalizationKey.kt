/*
 * Declares an empty class with no fields, methods or state.
 */
package io.syvino.scouting.utils.datawrapper

class LocalizationKey
