package io.syvino.scouting.data.static_data

/**
 * Lists the supported languages, pairing each constant with a lowercase two-letter code string.
 */
enum class Language(val code: String) {
    CS("cs"),
    DE("de"),
    EN("en"),
    ES("es"),
    FR("fr"),
    IT("it"),
    HU("hu"),
    PL("pl"),
    PT("pt"),
    RO("ro"),
    TL("tl"),
    TR("tr"),
    BG("bg"),
    RU("ru"),
    UK("uk"),
    EL("el"),
    ;
}
