/*
 * Tests the converters that read an Ion element into a primitive. Each converter is called as a
 * function on an AnyElement. On the right kind of element it must return a primitive with the
 * value and the element's metas. On the wrong kind it must throw IonElementException. Index
 * converters expect ints, and Version and UniqueId converters expect symbols.
 */
package org.syretra.lang.domains

import com.amazon.ionelement.api.IonElementException
import com.amazon.ionelement.api.ionInt
import com.amazon.ionelement.api.ionSymbol
import org.syretra.pig.runtime.LongPrimitive
import org.syretra.pig.runtime.SymbolPrimitive
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class IonElementConvertersTest {

    /**
     * These metas are attached to the input element and must come back unchanged inside the
     * primitive.
     */
    private val metas = mapOf("line" to 3L)

    @Test
    fun `index converters read an int and refuse a symbol`() {
        listOf(SyretraLogicalIonElementIndex, SyretraLogicalResolvedIonElementIndex, SyretraPhysicalIonElementIndex)
            .forEach { convert ->
                assertEquals(LongPrimitive(42, metas), convert(ionInt(42, metas = metas).asAnyElement()))
                // A symbol where an int belongs must be refused with an exception, not read as
                // some number.
                assertFailsWith<IonElementException> { convert(ionSymbol("a").asAnyElement()) }
            }
    }

    @Test
    fun `version and uniqueId converters read a symbol and refuse an int`() {
        listOf(
            SyretraLogicalIonElementVersion, SyretraLogicalResolvedIonElementVersion, SyretraPhysicalIonElementVersion,
            SyretraLogicalResolvedIonElementUniqueId, SyretraPhysicalIonElementUniqueId
        ).forEach { convert ->
            assertEquals(SymbolPrimitive("v1", metas), convert(ionSymbol("v1", metas = metas).asAnyElement()))
            // An int carries no symbol text, so every version and uniqueId converter must throw.
            assertFailsWith<IonElementException> { convert(ionInt(1).asAnyElement()) }
        }
    }
}
