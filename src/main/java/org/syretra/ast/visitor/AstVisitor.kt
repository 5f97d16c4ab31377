/*
 * One method per concrete node class. R is what a visit returns and C is the context that callers
 * pass down. There is no default, so every implementation must handle every node class. A new node
 * class needs a method here and a matching accept that calls it.
 */
package org.syretra.ast.visitor

import org.syretra.ast.Expr
import org.syretra.ast.TableDefinition
import org.syretra.ast.Type

/**
 * Visits the AST's nodes, one method for each node class; [AstNode.accept][org.syretra.ast.AstNode.accept]
 * calls the matching one with the given context.
 */
interface AstVisitor<R, C> {

    /**
     * SqlPrinter returns SQL text here, and the test's Names returns a fixed label.
     */
    fun visitTableDefinition(node: TableDefinition, ctx: C): R

    fun visitTableDefinitionColumn(node: TableDefinition.Column, ctx: C): R

    fun visitTableDefinitionColumnConstraint(node: TableDefinition.Column.Constraint, ctx: C): R

    fun visitTableDefinitionColumnConstraintBodyNullable(node: TableDefinition.Column.Constraint.Body.Nullable, ctx: C): R

    fun visitTableDefinitionColumnConstraintBodyNotNull(node: TableDefinition.Column.Constraint.Body.NotNull, ctx: C): R

    fun visitTableDefinitionColumnConstraintBodyCheck(node: TableDefinition.Column.Constraint.Body.Check, ctx: C): R

    /**
     * Reached from a column's children when a visitor walks a column.
     */
    fun visitType(node: Type, ctx: C): R

    fun visitExprLit(node: Expr.Lit, ctx: C): R

    fun visitExprVar(node: Expr.Var, ctx: C): R

    fun visitExprBinary(node: Expr.Binary, ctx: C): R
}
