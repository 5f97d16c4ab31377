package org.syretra.lang.domains

import com.amazon.ionelement.api.AnyElement
import org.syretra.pig.runtime.SymbolPrimitive
import org.syretra.pig.runtime.toSymbolPrimitive

/**
 * Converts the `version` value to a [SymbolPrimitive] when SyretraLogical's IonElementTransformer
 * transforms an IonElement.
 */
internal object SyretraLogicalIonElementVersion : (AnyElement) -> SymbolPrimitive {
    /**
     * Adds nothing of its own: the PIG runtime's toSymbolPrimitive does the whole conversion.
     */
    override fun invoke(it: AnyElement): SymbolPrimitive = it.toSymbolPrimitive()
}
