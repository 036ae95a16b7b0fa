package m2

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PackageReference
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

private fun twice(x: Int) = x * 2
private val answer = 42

class y_2Test {
    private class Length : Lambda<Int>(1), (String) -> Int {
        override fun invoke(text: String) = text.length
    }

    @Test
    fun handsBackTheReflectionObjectsNamed() {
        assertEquals(String::class, y_2.b(String::class.java))
        val container = y_2.c(y_2Test::class.java) as PackageReference
        assertEquals(y_2Test::class.java, container.jClass)
        val function = ::twice as FunctionReference
        assertSame(function, y_2.a(function))
        val property0 = ::answer as PropertyReference0
        assertSame(property0, y_2.d(property0))
        val property1 = String::length as PropertyReference1
        assertSame(property1, y_2.e(property1))
        assertEquals("Function1<java.lang.String, java.lang.Integer>", y_2.g(Length()))
    }
}
