package org.syretra.lang.domains

import com.amazon.ionelement.api.AnyElement
import org.syretra.pig.runtime.SymbolPrimitive
import org.syretra.pig.runtime.toSymbolPrimitive

/**
 * Converts the `version` value to a [SymbolPrimitive] when SyretraPhysical's IonElementTransformer
 * transforms an IonElement.
 */
internal object SyretraPhysicalIonElementVersion : (AnyElement) -> SymbolPrimitive {
    /**
     * Any check that the element holds a symbol happens inside toSymbolPrimitive, not here.
     */
    override fun invoke(it: AnyElement): SymbolPrimitive = it.toSymbolPrimitive()
}
