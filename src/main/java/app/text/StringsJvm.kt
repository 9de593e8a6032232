/*
 * Suffix and region checks that use the platform String methods, optionally ignoring case.
 */
package app.text

/**
 * Ignoring case, a suffix longer than the string gives a negative offset, so the match fails.
 */
fun String.endsWithMaybeIgnoreCase(suffix: String, ignoreCase: Boolean = false): Boolean = if (!ignoreCase) (this as java.lang.String).endsWith(suffix) else this.regionMatchesWithCase(this.length - suffix.length, suffix, 0, suffix.length, ignoreCase = true)

fun String.regionMatchesWithCase(thisOffset: Int, other: String, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean = if (!ignoreCase) (this as java.lang.String).regionMatches(thisOffset, other, otherOffset, length) else (this as java.lang.String).regionMatches(ignoreCase, thisOffset, other, otherOffset, length)
