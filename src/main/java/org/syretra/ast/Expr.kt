/*
 * Expression nodes that the CHECK constraint holds. Each class answers accept by calling its own
 * visitor method. Lit and Var are leaves. Binary exposes its two operands as children, left before
 * right. All three are data classes, so equality compares their constructor fields, which the
 * tree-equality test depends on.
 */
package org.syretra.ast

import com.amazon.ionelement.api.IonElement
import org.syretra.ast.visitor.AstVisitor

/**
 * An expression, such as the one a CHECK constraint states.
 */
sealed class Expr : AstNode() {

    /**
     * A literal value.
     */
    data class Lit(
        @JvmField val value: IonElement
    ) : Expr() {

        /**
         * A leaf has no children, so a walk over children stops here.
         */
        override val children: List<AstNode> = emptyList()

        override fun <R, C> accept(visitor: AstVisitor<R, C>, ctx: C) =
            visitor.visitExprLit(this, ctx)
    }

    /**
     * A reference to a column or variable by its name.
     */
    data class Var(
        @JvmField val name: String
    ) : Expr() {

        /**
         * A name is a leaf, so a walk stops here.
         */
        override val children: List<AstNode> = emptyList()

        override fun <R, C> accept(visitor: AstVisitor<R, C>, ctx: C) =
            visitor.visitExprVar(this, ctx)
    }

    /**
     * A binary operation such as `price > 0`.
     */
    data class Binary(
        @JvmField val op: String,
        @JvmField val lhs: Expr,
        @JvmField val rhs: Expr
    ) : Expr() {

        // The left operand comes before the right one.
        override val children: List<AstNode> by lazy {
            // The list is built once, on first access, and then reused. Swapping these two steps
            // would reverse the order that visitors see, and the test expects "var" before "lit".
            val kids = mutableListOf<AstNode?>()
            kids += lhs
            kids += rhs
            kids.filterNotNull()
        }

        override fun <R, C> accept(visitor: AstVisitor<R, C>, ctx: C) =
            visitor.visitExprBinary(this, ctx)
    }
}
