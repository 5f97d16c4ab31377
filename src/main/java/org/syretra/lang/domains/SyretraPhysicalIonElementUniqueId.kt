package org.syretra.lang.domains

import com.amazon.ionelement.api.AnyElement
import org.syretra.pig.runtime.SymbolPrimitive
import org.syretra.pig.runtime.toSymbolPrimitive

/**
 * Converts the `uniqueId` value to a [SymbolPrimitive] when SyretraPhysical's IonElementTransformer
 * transforms an IonElement.
 */
internal object SyretraPhysicalIonElementUniqueId : (AnyElement) -> SymbolPrimitive {
    /**
     * Matches SyretraLogicalResolvedIonElementUniqueId; changing one without the other makes the
     * two domains disagree.
     */
    override fun invoke(it: AnyElement): SymbolPrimitive = it.toSymbolPrimitive()
}
