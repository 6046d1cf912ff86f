/*
 * Contract for choosing a language, translating keys and copying bundled language assets.
 */
package io.syvino.scouting.managers

interface LocalizationManager {
    fun setLanguage(languageCode: String)
    fun translate(key: String): String
    fun copyLanguageAssets()
}
