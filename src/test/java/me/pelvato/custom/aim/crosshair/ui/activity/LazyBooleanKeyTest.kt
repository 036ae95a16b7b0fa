/*
 * Checks that LazyBooleanKey calls its lambda afresh on each call: a counter's odd/even test gives
 * true, false, true.
 */
package me.pelvato.custom.aim.crosshair.ui.activity

import org.junit.Assert.assertEquals
import org.junit.Test

class LazyBooleanKeyTest {
    @Test
    fun asksItsFunctionOnEveryCall() {
        var calls = 0
        val key = LazyBooleanKey { ++calls % 2 == 1 }
        assertEquals(listOf(true, false, true), List(3) { key.shouldKeepOnScreen() })
    }
}
