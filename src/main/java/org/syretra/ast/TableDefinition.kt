/*
 * Declares the syntax-tree nodes for a table definition: a table holds columns, a column holds a
 * type and constraints, and a constraint holds a body that is a nullable marker, a not-null marker
 * or a check expression. Each node lists its child nodes through children and routes accept to the
 * matching visit method of AstVisitor, passing the caller's context through unchanged. Each node
 * has a static builder() factory that returns its own builder type.
 */
package org.syretra.ast

import org.syretra.ast.builder.TableDefinitionBuilder
import org.syretra.ast.builder.TableDefinitionColumnBuilder
import org.syretra.ast.builder.TableDefinitionColumnConstraintBodyCheckBuilder
import org.syretra.ast.builder.TableDefinitionColumnConstraintBodyNotNullBuilder
import org.syretra.ast.builder.TableDefinitionColumnConstraintBodyNullableBuilder
import org.syretra.ast.builder.TableDefinitionColumnConstraintBuilder
import org.syretra.ast.visitor.AstVisitor

/**
 * Tabular type definition. For example, in a table definition.
 */
data class TableDefinition(
    @JvmField val columns: List<Column>
) : AstNode() {

    companion object {
        @JvmStatic
        fun builder() = TableDefinitionBuilder()
    }

    /**
     * Computed once on first access and then cached; for a table it is the columns in declared
     * order.
     */
    override val children: List<AstNode> by lazy {
        val kids = mutableListOf<AstNode?>()
        kids += columns
        kids.filterNotNull()
    }

    /**
     * Double dispatch: the visitor receives this node and ctx, and its return value of type R is
     * returned unchanged.
     */
    override fun <R, C> accept(visitor: AstVisitor<R, C>, ctx: C) =
        visitor.visitTableDefinition(this, ctx)

    data class Column(
        @JvmField val name: String,
        @JvmField val type: Type,
        @JvmField val constraints: List<Constraint>
    ) : AstNode() {

        companion object {
            @JvmStatic
            fun builder() = TableDefinitionColumnBuilder()
        }

        // Type comes first, then the constraints in declared order, so a walker over children
        // meets the type before any constraint.
        override val children: List<AstNode> by lazy {
            val kids = mutableListOf<AstNode?>()
            kids += type
            kids += constraints
            kids.filterNotNull()
        }

        override fun <R, C> accept(visitor: AstVisitor<R, C>, ctx: C) =
            visitor.visitTableDefinitionColumn(this, ctx)

        // name is nullable, so a constraint may have no name.
        data class Constraint(
            @JvmField val name: String?,
            @JvmField val body: Body
        ) : AstNode() {

            companion object {
                @JvmStatic
                fun builder() = TableDefinitionColumnConstraintBuilder()
            }

            override val children: List<AstNode> by lazy {
                val kids = mutableListOf<AstNode?>()
                kids += body
                kids.filterNotNull()
            }

            override fun <R, C> accept(visitor: AstVisitor<R, C>, ctx: C) =
                visitor.visitTableDefinitionColumnConstraint(this, ctx)

            // The when over the three subtypes is exhaustive because Body is sealed, so adding a
            // subtype fails to compile until a branch is added here.
            sealed class Body : AstNode() {

                override fun <R, C> accept(visitor: AstVisitor<R, C>, ctx: C) =
                    when (this) {
                        is Nullable -> visitor.visitTableDefinitionColumnConstraintBodyNullable(this, ctx)
                        is NotNull -> visitor.visitTableDefinitionColumnConstraintBodyNotNull(this, ctx)
                        is Check -> visitor.visitTableDefinitionColumnConstraintBodyCheck(this, ctx)
                    }

                // A data class needs at least one constructor parameter, so this defaulted Char
                // fills that role; all Nullable instances built with the default compare equal.
                data class Nullable(@JvmField val `__`: Char = ' ') : Body() {

                    companion object {
                        @JvmStatic
                        fun builder() = TableDefinitionColumnConstraintBodyNullableBuilder()
                    }

                    /**
                     * A marker body with no children; the empty list is set eagerly, not lazily.
                     */
                    override val children: List<AstNode> = emptyList()

                    override fun <R, C> accept(visitor: AstVisitor<R, C>, ctx: C) =
                        visitor.visitTableDefinitionColumnConstraintBodyNullable(this, ctx)
                }

                // Same marker shape as Nullable, so NotNull() instances built with the default are
                // also equal to each other.
                data class NotNull(@JvmField val `__`: Char = ' ') : Body() {

                    companion object {
                        @JvmStatic
                        fun builder() = TableDefinitionColumnConstraintBodyNotNullBuilder()
                    }

                    override val children: List<AstNode> = emptyList()

                    override fun <R, C> accept(visitor: AstVisitor<R, C>, ctx: C) =
                        visitor.visitTableDefinitionColumnConstraintBodyNotNull(this, ctx)
                }

                data class Check(
                    @JvmField val expr: Expr
                ) : Body() {

                    companion object {
                        @JvmStatic
                        fun builder() = TableDefinitionColumnConstraintBodyCheckBuilder()
                    }

                    /**
                     * Expr is non-null, so this always yields a one-element list holding the check
                     * expression.
                     */
                    override val children: List<AstNode> by lazy {
                        val kids = mutableListOf<AstNode?>()
                        kids += expr
                        kids.filterNotNull()
                    }

                    override fun <R, C> accept(visitor: AstVisitor<R, C>, ctx: C) =
                        visitor.visitTableDefinitionColumnConstraintBodyCheck(this, ctx)
                }
            }
        }
    }
}
