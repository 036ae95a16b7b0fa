/*
 * Tests toArray on Kotlin collections, including an AbstractCollection whose size disagrees with
 * what its iterator yields. The result must hold exactly the elements read, grown past size or
 * trimmed below it. A given array with room is filled and returned itself.
 */
package reflection

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CollectionToArrayTest {
    /** A collection whose size says [size] while its iterator yields [count] elements. */
    private fun misSized(size: Int, count: Int) = object : AbstractCollection<Int>() {
        override val size = size
        override fun iterator() = (1..count).iterator()
    }

    @Test
    fun copiesIntoNewOrGivenArrays() {
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), listOf(1, 2, 3).toArray())
        assertEquals(0, listOf<Int>().toArray().size)
        val roomy = arrayOf<Int?>(9, 9, 9, 9, 9)
        assertSame(roomy, listOf(1, 2, 3).toArray(roomy))
        // As in the java.util.Collection.toArray(T[]) contract, the slot right after the last
        // element is set to null and later slots keep their old values.
        assertArrayEquals(arrayOf(1, 2, 3, null, 9), roomy)
        val grown = listOf(1, 2, 3).toArray(arrayOfNulls<Int>(1))
        assertArrayEquals(arrayOf(1, 2, 3), grown)
        // A grown array keeps the given array's component type, Integer here, rather than Object.
        assertEquals(Integer::class.java, grown.javaClass.componentType)
    }

    @Test
    fun growsAndTrimsToTheElementsRead() {
        assertArrayEquals(Array<Any?>(12) { it + 1 }, misSized(2, 12).toArray())
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), misSized(5, 3).toArray())
        assertEquals(0, misSized(4, 0).toArray().size)
        assertArrayEquals(Array<Int?>(12) { it + 1 }, misSized(2, 12).toArray(arrayOfNulls<Int>(2)))
        assertArrayEquals(arrayOf<Int?>(1, 2, 3), misSized(5, 3).toArray(arrayOfNulls<Int>(1)))
        val given = arrayOf<Int?>(7, 7)
        misSized(4, 0).toArray(given)
        // With nothing read, only the first slot is nulled and the second keeps 7.
        assertArrayEquals(arrayOf(null, 7), given)
    }
}
