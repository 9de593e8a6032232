/*
 * Holds two nullable values that are fixed after construction, since the setters are private;
 * equality and hash combine both parts.
 */
package app.util

import java.io.Serializable

class Pair<A, B> : Serializable {
    var first: A? = null
        private set
    var second: B? = null
        private set

    constructor(first: A?, second: B?) {
        this.first = first
        this.second = second
    }

    override fun toString(): String {
        return "($first, $second)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pair<*, *>) return false
        return first == other.first && second == other.second
    }

    override fun hashCode(): Int {
        // Null parts hash as 0, so hashes 2 and 3 give 2*31+3 = 65.
        return (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
    }
}
