package org.syretra.lang.domains

import com.amazon.ionelement.api.AnyElement
import org.syretra.pig.runtime.SymbolPrimitive
import org.syretra.pig.runtime.toSymbolPrimitive

/**
 * Converts the `version` value to a [SymbolPrimitive] when SyretraLogicalResolved's IonElementTransformer
 * transforms an IonElement.
 */
internal object SyretraLogicalResolvedIonElementVersion : (AnyElement) -> SymbolPrimitive {
    /**
     * The PIG runtime's toSymbolPrimitive does the whole conversion, including any handling of
     * non-symbol input.
     */
    override fun invoke(it: AnyElement): SymbolPrimitive = it.toSymbolPrimitive()
}
