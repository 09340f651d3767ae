package com.obdetia.android.util

import com.obdetia.android.ObdeTiaApplication

object LanguageSupport{
    private val defaultLanguage = "EN"
    private val defaultLanguageCode = "en-US"
    /**
     * Read once when the object is first used and upper-cased, so later changes to the user's
     * language are not seen.
     */
    private val userPrimaryLanguage = ObdeTiaApplication.getUserPrimaryLanguage().toUpperCase()

    private val languageCodeMap1 = mapOf(
            "English" to "en-US",
            "Tamil" to "ta-IN",
            "Kannada" to "kn-IN",
            "Telugu" to "te-IN",
            "Gujarati" to "gu-IN",
            "Marathi" to "mr-IN",
            "Malayalam" to "ml-IN")

    /**
     * Keys are two-letter codes; lookups are case-sensitive and return null for any code not
     * listed.
     */
    private val languageCodeMap2 = mapOf(
            "EN" to "English",
            "TN" to "Tamil",
            "KA" to "Kannada",
            "AP" to "Telugu",
            "GJ" to "Gujarati",
            "MH" to "Marathi",
            "KL" to "Malayalam")

    private val languageCodeMap3 = mapOf(
            "en" to "English",
            "ta" to "Tamil")

    fun userPrimaryLanguageCode(): String {
        // Keys of this map are full names like "English", so the upper-cased value is matched
        // without regard to case and falls back to "en-US" when no name matches.
        return languageCodeMap1.entries.firstOrNull { it.key.equals(userPrimaryLanguage, ignoreCase = true) }?.value
                ?: defaultLanguageCode
    }

    fun defaultLanguageCode(): String {
        return this.defaultLanguageCode
    }

    fun supportedCode(language: String): String {
        return languageCodeMap1.getOrDefault(language, defaultLanguageCode)
    }

    fun languageFullName(language: String): String? {
        return languageCodeMap2.get(language)
    }

    fun defaultLanguageFullName(): String? {
        return languageCodeMap2.get(defaultLanguage)
    }
}
