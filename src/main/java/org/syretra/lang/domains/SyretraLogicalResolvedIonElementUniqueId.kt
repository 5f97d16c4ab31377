package org.syretra.lang.domains

import com.amazon.ionelement.api.AnyElement
import org.syretra.pig.runtime.SymbolPrimitive
import org.syretra.pig.runtime.toSymbolPrimitive

/**
 * Converts the `uniqueId` value to a [SymbolPrimitive] when SyretraLogicalResolved's IonElementTransformer
 * transforms an IonElement.
 */
internal object SyretraLogicalResolvedIonElementUniqueId : (AnyElement) -> SymbolPrimitive {
    /**
     * Same conversion as the `version` converters, kept separate so each field has its own
     * converter.
     */
    override fun invoke(it: AnyElement): SymbolPrimitive = it.toSymbolPrimitive()
}
