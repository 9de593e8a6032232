/*
 * Compares lastIndexOfString, regionMatchesImpl, regionMatchesWithCase and endsWithMaybeIgnoreCase
 * with Kotlin's lastIndexOf, regionMatches and endsWith on every combination of the inputs below.
 * Each one must return exactly what the library returns, even for out-of-range input.
 */
package app.text

import org.junit.Assert.assertEquals
import org.junit.Test

class TextTest {

    /**
     * The empty text and a nine-char needle longer than every text cover the empty and no-fit
     * cases; mixed case exercises ignoreCase.
     */
    private val texts = listOf("", "a", "Abcabc", "xABCx")
    private val needles = listOf("", "a", "bc", "BC", "abcabcabc")
    /**
     * The offsets run past both ends of every text, so negative and overflowing offsets must be
     * rejected as the library rejects them.
     */
    private val offsets = -2..10

    @Test
    fun lastIndexOfStringAndRegionMatchesImplAgreeWithKotlin() {
        for (text in texts) for (needle in needles) for (ignoreCase in listOf(false, true)) {
            // Each text is also tried as a StringBuilder, so the plain CharSequence path is
            // compared too.
            for (receiver in listOf<CharSequence>(text, StringBuilder(text))) {
                val case = "'$receiver' (${receiver.javaClass.simpleName}) '$needle' $ignoreCase"
                assertEquals(case, receiver.lastIndexOf(needle, ignoreCase = ignoreCase), receiver.lastIndexOfString(needle, ignoreCase = ignoreCase))
                for (offset in offsets) {
                    assertEquals("$case $offset", receiver.lastIndexOf(needle, offset, ignoreCase), receiver.lastIndexOfString(needle, offset, ignoreCase))
                    assertEquals("$case $offset", receiver.regionMatches(offset, needle, 0, needle.length, ignoreCase),
                            receiver.regionMatchesImpl(offset, needle, 0, needle.length, ignoreCase))
                    // A region length of 2 is longer than the empty and one-char needles, which
                    // tests a source too short for the region.
                    assertEquals("$case $offset", needle.regionMatches(0, receiver, offset, 2, ignoreCase),
                            needle.regionMatchesImpl(0, receiver, offset, 2, ignoreCase))
                }
            }
        }
    }

    @Test
    fun endsWithMaybeIgnoreCaseAndRegionMatchesWithCaseAgreeWithKotlin() {
        for (text in texts) for (suffix in needles) for (ignoreCase in listOf(false, true)) {
            val case = "'$text' '$suffix' $ignoreCase"
            assertEquals(case, text.endsWith(suffix, ignoreCase), text.endsWithMaybeIgnoreCase(suffix, ignoreCase))
            for (offset in offsets) assertEquals("$case $offset", text.regionMatches(offset, suffix, 1, 2, ignoreCase),
                    text.regionMatchesWithCase(offset, suffix, 1, 2, ignoreCase))
        }
    }
}
