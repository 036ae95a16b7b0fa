/*
 * Calls the Reflection entry points directly. A Java class maps to its KClass, and a class maps to
 * a PackageReference wrapping it. Function and property references come back as the very object
 * passed in.
 */
package reflection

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

class ReflectionTest {
    /**
     * Length subclasses Lambda with arity 1 and implements (String) -> Int, so its rendering is
     * expected to name Function1 with java.lang.String in and boxed java.lang.Integer out.
     */
    private class Length : Lambda<Int>(1), (String) -> Int {
        override fun invoke(text: String) = text.length
    }

    @Test
    fun handsBackTheReflectionObjectsNamed() {
        assertEquals(String::class, Reflection.getOrCreateKotlinClass(String::class.java))
        val container = Reflection.getOrCreateKotlinPackage(ReflectionTest::class.java) as PackageReference
        assertEquals(ReflectionTest::class.java, container.jClass)
        val function = ::twice as FunctionReference
        assertSame(function, Reflection.function(function))
        val property0 = ::answer as PropertyReference0
        assertSame(property0, Reflection.property0(property0))
        val property1 = String::length as PropertyReference1
        assertSame(property1, Reflection.property1(property1))
        assertEquals("Function1<java.lang.String, java.lang.Integer>", Reflection.renderLambdaToString(Length()))
    }
}
