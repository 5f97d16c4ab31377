/*
 * A leaf node that holds a column type by its name and is visited through visitType.
 */
package org.syretra.ast

import org.syretra.ast.visitor.AstVisitor

/**
 * A column's type, by its name, such as `INT` or `VARCHAR`.
 */
data class Type(
    @JvmField val name: String
) : AstNode() {

    override val children: List<AstNode> = emptyList()

    override fun <R, C> accept(visitor: AstVisitor<R, C>, ctx: C) =
        visitor.visitType(this, ctx)
}
