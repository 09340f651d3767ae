/*
 * Maps language names and two-letter region keys to locale tags such as "ta-IN", and falls back to
 * English when a lookup misses. The user's primary language is read and upper-cased once, when
 * this object is first used. userPrimaryLanguageCode then matches that value against the full
 * names in languageCodesByName.
 */
package com.obdetia.android.util

import com.obdetia.android.ObdeTiaApplication

object LanguageSupport{
    private val defaultLanguage = "EN"
    private val defaultLanguageCode = "en-US"
    /**
     * Evaluated once during object initialization, so a later change in the application's value is
     * not picked up here.
     */
    private val userPrimaryLanguage = ObdeTiaApplication.getUserPrimaryLanguage().toUpperCase()

    private val languageCodesByName = mapOf(
            "English" to "en-US",
            "Tamil" to "ta-IN",
            "Kannada" to "kn-IN",
            "Telugu" to "te-IN",
            "Gujarati" to "gu-IN",
            "Marathi" to "mr-IN",
            "Malayalam" to "ml-IN")

    private val languageNamesByState = mapOf(
            "EN" to "English",
            "TN" to "Tamil",
            "KA" to "Kannada",
            "AP" to "Telugu",
            "GJ" to "Gujarati",
            "MH" to "Marathi",
            "KL" to "Malayalam")

    private val languageNamesByCode = mapOf(
            "en" to "English",
            "ta" to "Tamil")

    fun userPrimaryLanguageCode(): String {
        // Keys of this map are full names like "English", so the upper-cased value is matched
        // without regard to case and falls back to "en-US" when no name matches.
        return languageCodesByName.entries.firstOrNull { it.key.equals(userPrimaryLanguage, ignoreCase = true) }?.value
                ?: defaultLanguageCode
    }

    fun defaultLanguageCode(): String {
        return this.defaultLanguageCode
    }

    /**
     * Exact, case-sensitive lookup by full name: "Tamil" gives "ta-IN", while "tamil" or "TN"
     * gives "en-US".
     */
    fun supportedCode(language: String): String {
        return languageCodesByName.getOrDefault(language, defaultLanguageCode)
    }

    /**
     * Keyed by two-letter codes such as "KA" for "Kannada", and returns null for unknown keys,
     * unlike supportedCode, which falls back.
     */
    fun languageFullName(language: String): String? {
        return languageNamesByState.get(language)
    }

    /**
     * Looks up "EN" in languageNamesByState, which gives "English".
     */
    fun defaultLanguageFullName(): String? {
        return languageNamesByState.get(defaultLanguage)
    }
}
