package org.syretra.lang.domains

import com.amazon.ionelement.api.AnyElement
import org.syretra.pig.runtime.LongPrimitive
import org.syretra.pig.runtime.toLongPrimitive

/**
 * Converts the `index` value to a [LongPrimitive] when SyretraLogicalResolved's IonElementTransformer
 * transforms an IonElement.
 */
internal object SyretraLogicalResolvedIonElementIndex : (AnyElement) -> LongPrimitive {
    /**
     * Any check that the element holds an integer happens inside toLongPrimitive, not here.
     */
    override fun invoke(it: AnyElement): LongPrimitive = it.toLongPrimitive()
}
