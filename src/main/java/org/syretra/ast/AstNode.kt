package org.syretra.ast

import org.syretra.ast.visitor.AstVisitor

/**
 * Base of every node of the AST.
 */
abstract class AstNode {

    /**
     * The nodes directly below this one, in the order that visitors walk them.
     */
    abstract val children: List<AstNode>

    /**
     * Calls the method of [visitor] that matches this node's class.
     */
    abstract fun <R, C> accept(visitor: AstVisitor<R, C>, ctx: C): R
}
