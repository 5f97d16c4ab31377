package org.syretra.lang.domains

import com.amazon.ionelement.api.AnyElement
import org.syretra.pig.runtime.LongPrimitive
import org.syretra.pig.runtime.toLongPrimitive

/**
 * Converts the `index` value to a [LongPrimitive] when SyretraPhysical's IonElementTransformer
 * transforms an IonElement.
 */
internal object SyretraPhysicalIonElementIndex : (AnyElement) -> LongPrimitive {
    /**
     * Being a function object, this can be passed wherever an (AnyElement) -> LongPrimitive is
     * expected.
     */
    override fun invoke(it: AnyElement): LongPrimitive = it.toLongPrimitive()
}
