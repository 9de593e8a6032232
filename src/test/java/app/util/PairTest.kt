/*
 * Checks that app.util.Pair compares, hashes and prints by both components, and that null
 * components are allowed.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class PairTest {

    @Test
    fun equalsHashCodeAndToStringUseBothComponents() {
        val pair = Pair("a", 1)
        assertEquals("(a, 1)", pair.toString())
        assertEquals(Pair("a", 1), pair)
        assertEquals(Pair("a", 1).hashCode(), pair.hashCode())
        assertNotEquals(Pair("a", 2), pair)
        assertNotEquals(Pair("b", 1), pair)

        // Null components print as null, take part in equality, and two of them hash to 0.
        assertEquals("(null, null)", Pair<String, Int>(null, null).toString())
        assertEquals(Pair<String, Int>(null, 1), Pair<String, Int>(null, 1))
        assertEquals(0, Pair<String, Int>(null, null).hashCode())
        assertNotEquals(Pair<String, Int>(null, 1), Pair<String, Int>("a", null))
    }
}
