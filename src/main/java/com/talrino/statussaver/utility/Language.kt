/*
 * Holds the language codes the app offers as constants.
 */
package com.talrino.statussaver.utility

object Language {
    object LanguageTags {
        const val englishCode = "en"
        const val germanCode = "de"
        const val spanishCode = "es"
    }
}
