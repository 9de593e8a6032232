package app.text

/** Returns the index of the last occurrence of the specified [string] in this char sequence, searching backward from the specified [startIndex] and optionally ignoring the case. */
fun CharSequence.lastIndexOfString(string: String, startIndex: Int = lastIndex, ignoreCase: Boolean = false): Int =
        if (!ignoreCase && this is String) (this as java.lang.String).lastIndexOf(string, startIndex) else this.indexOfCharSequence(string, startIndex, endIndex = 0, ignoreCase = ignoreCase, last = true)

/**
 * This is -1 for an empty sequence, so a backward search over it has no indices to scan.
 */
val CharSequence.lastIndex: Int
    get() = this.length - 1

// Scans the candidate start positions forward, or backward when [last] is set.
private fun CharSequence.indexOfCharSequence(other: CharSequence, startIndex: Int, endIndex: Int, ignoreCase: Boolean, last: Boolean): Int {
    // Forward starts clamp to 0. Backward starts clamp to lastIndex and stop at endIndex, never
    // below 0. For example, length 5, startIndex 9, backward gives 4 downTo 0.
    val indices = if (!last) startIndex.coerceAtLeast(0)..endIndex.coerceAtMost(length) else startIndex.coerceAtMost(lastIndex) downTo endIndex.coerceAtLeast(0)

    if (this is String && other is String) {
        for (index in indices)
            // Receiver and argument are swapped: other is matched from its offset 0 against this
            // at index.
            if (other.regionMatchesWithCase(0, this, index, other.length, ignoreCase))
                return index
    } else {
        for (index in indices)
            if (other.regionMatchesImpl(0, this, index, other.length, ignoreCase))
                return index
    }

    return -1
}

fun CharSequence.regionMatchesImpl(thisOffset: Int, other: CharSequence, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean {
    // Negative offsets, or a region running past either end, return false instead of throwing. For
    // example, length 3 at thisOffset 2 of a 4-char sequence fails.
    if (otherOffset < 0 || thisOffset < 0 || thisOffset > this.length - length || otherOffset > other.length - length)
        return false

    for (index in 0 until length)
        if (!this[thisOffset + index].equals(other[otherOffset + index], ignoreCase))
            return false

    return true
}
