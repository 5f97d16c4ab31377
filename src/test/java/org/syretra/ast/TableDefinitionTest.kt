package org.syretra.ast

import com.amazon.ionelement.api.ionInt
import org.syretra.ast.TableDefinition.Column
import org.syretra.ast.TableDefinition.Column.Constraint
import org.syretra.ast.TableDefinition.Column.Constraint.Body
import org.syretra.ast.visitor.AstVisitor
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

/**
 * Checks the AST three ways. Trees built through the builders must equal trees built through the
 * constructors. build must fail when a required field is missing. Each node's children must come
 * in a fixed order, and accept must reach the method for the node's own class. The shared fixtures
 * give a two-column table, where price has an unnamed NULL constraint and a named CHECK
 * constraint.
 */
class TableDefinitionTest {

    /**
     * The CHECK expression, shared by the fixture and the builder test so that both trees hold
     * equal operands.
     */
    private val positive = Expr.Binary(">", Expr.Var("price"), Expr.Lit(ionInt(0)))

    private val table = TableDefinition(
        listOf(
            Column("id", Type("INT"), listOf(Constraint(null, Body.NotNull()))),
            Column("price", Type("INT"), listOf(Constraint(null, Body.Nullable()), Constraint("positive", Body.Check(positive))))
        )
    )

    /** Names the visitor method that a node's accept reaches. */
    private object Names : AstVisitor<String, Unit> {
        override fun visitTableDefinition(node: TableDefinition, ctx: Unit) = "table"
        override fun visitTableDefinitionColumn(node: Column, ctx: Unit) = "column"
        override fun visitTableDefinitionColumnConstraint(node: Constraint, ctx: Unit) = "constraint"
        override fun visitTableDefinitionColumnConstraintBodyNullable(node: Body.Nullable, ctx: Unit) = "nullable"
        override fun visitTableDefinitionColumnConstraintBodyNotNull(node: Body.NotNull, ctx: Unit) = "notNull"
        override fun visitTableDefinitionColumnConstraintBodyCheck(node: Body.Check, ctx: Unit) = "check"
        override fun visitType(node: Type, ctx: Unit) = "type"
        override fun visitExprLit(node: Expr.Lit, ctx: Unit) = "lit"
        override fun visitExprVar(node: Expr.Var, ctx: Unit) = "var"
        override fun visitExprBinary(node: Expr.Binary, ctx: Unit) = "binary"
    }

    @Test
    fun `builders make the same tree as the constructors`() {
        // No name is set on the unnamed constraints, which relies on the builder's null default to
        // match Constraint(null, ...).
        val built = TableDefinition.builder().columns(
            listOf(
                Column.builder().name("id").type(Type("INT"))
                    .constraints(listOf(Constraint.builder().body(Body.NotNull.builder().build()).build()))
                    .build(),
                Column.builder().name("price").type(Type("INT")).constraints(
                    listOf(
                        Constraint.builder().body(Body.Nullable.builder().build()).build(),
                        Constraint.builder().name("positive")
                            .body(Body.Check.builder().expr(positive).build()).build()
                    )
                ).build()
            )
        ).build()
        // This needs equality by value all the way down, from the table to the Ion literal.
        assertEquals(table, built)
    }

    @Test
    fun `build fails when a required field was never set`() {
        // Each case leaves out one required value: the column's type, the constraint's body, and
        // the check's expression.
        assertFailsWith<IllegalStateException> { Column.builder().name("id").build() }
        assertFailsWith<IllegalStateException> { Constraint.builder().name("positive").build() }
        assertFailsWith<IllegalStateException> { Body.Check.builder().build() }
    }

    @Test
    fun `children come in order and accept reaches the matching method`() {
        // This lists the labels of a node's direct children, not of the node itself.
        fun names(node: AstNode) = node.children.map { it.accept(Names, Unit) }
        val price = table.columns[1]
        assertEquals(listOf("column", "column"), names(table))
        // Type comes before the constraints, and the constraints keep their list order.
        assertEquals(listOf("type", "constraint", "constraint"), names(price))
        // A constraint has exactly one child, its body.
        assertEquals(listOf("check"), names(price.constraints[1]))
        assertEquals(listOf("binary"), names(price.constraints[1].body))
        // The left operand is listed before the right.
        assertEquals(listOf("var", "lit"), names(positive))
        // The bodies are also visited directly, because Nullable and NotNull never appear as
        // children in these checks.
        val bodies: List<Body> = listOf(Body.Nullable(), Body.NotNull(), Body.Check(positive))
        assertEquals(listOf("nullable", "notNull", "check"), bodies.map { it.accept(Names, Unit) })
        assertEquals("table", table.accept(Names, Unit))
    }
}
