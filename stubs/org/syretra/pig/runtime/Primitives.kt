/*
 * Stand-in for the PIG runtime library: only the primitives and conversions that the converters in
 * org.syretra.lang.domains call. The element's own accessors do the reading, so an element of the
 * wrong kind is refused by ion-element's check.
 */
package org.syretra.pig.runtime

import com.amazon.ionelement.api.AnyElement
import com.amazon.ionelement.api.MetaContainer

/**
 * An integer value, with the metas of the element it was read from.
 */
data class LongPrimitive(val value: Long, val metas: MetaContainer)

/**
 * A symbol's text, with the metas of the element it was read from.
 */
data class SymbolPrimitive(val text: String, val metas: MetaContainer)

/**
 * Reads this element as an int; fails when it is not one.
 */
fun AnyElement.toLongPrimitive() = LongPrimitive(longValue, metas)

/**
 * Reads this element as a symbol; fails when it is not one.
 */
fun AnyElement.toSymbolPrimitive() = SymbolPrimitive(symbolValue, metas)
