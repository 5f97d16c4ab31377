/*
 * Renders a table-definition tree back into CREATE TABLE text and runs that on one hand-built
 * table. SqlPrinter is a visitor in which every method returns a string. The table method joins
 * what its columns return, and each column joins its name with the text of its children.
 * Constraints, types and expressions recurse through accept with the same Unit context. main
 * assembles the tree with the builders and then hands the printer to the root's accept, which
 * drives the whole walk.
 */
package org.syretra.example

import com.amazon.ionelement.api.ionInt
import org.syretra.ast.Expr
import org.syretra.ast.TableDefinition
import org.syretra.ast.TableDefinition.Column
import org.syretra.ast.TableDefinition.Column.Constraint
import org.syretra.ast.TableDefinition.Column.Constraint.Body
import org.syretra.ast.Type
import org.syretra.ast.visitor.AstVisitor

/**
 * Prints a node back as the SQL text that it stands for.
 */
object SqlPrinter : AstVisitor<String, Unit> {

    /**
     * Each child is one column line. With no columns, only the prefix and suffix remain, giving
     * "(\n  \n)".
     */
    override fun visitTableDefinition(node: TableDefinition, ctx: Unit) =
        node.children.joinToString(",\n  ", "(\n  ", "\n)") { it.accept(this, ctx) }

    /**
     * The column's children come type first, then constraints, as the test expects. For example,
     * the price column yields "price INT CONSTRAINT positive_price CHECK (price > 0)".
     */
    override fun visitTableDefinitionColumn(node: Column, ctx: Unit) =
        (listOf(node.name) + node.children.map { it.accept(this, ctx) }).joinToString(" ")

    /**
     * An unnamed constraint adds no prefix and prints only its body, for example "NOT NULL".
     */
    override fun visitTableDefinitionColumnConstraint(node: Constraint, ctx: Unit) =
        (node.name?.let { "CONSTRAINT $it " } ?: "") + node.body.accept(this, ctx)

    override fun visitTableDefinitionColumnConstraintBodyNullable(node: Body.Nullable, ctx: Unit) = "NULL"

    override fun visitTableDefinitionColumnConstraintBodyNotNull(node: Body.NotNull, ctx: Unit) = "NOT NULL"

    override fun visitTableDefinitionColumnConstraintBodyCheck(node: Body.Check, ctx: Unit) =
        "CHECK (${node.expr.accept(this, ctx)})"

    override fun visitType(node: Type, ctx: Unit) = node.name

    /**
     * The literal prints as its Ion text, so ionInt(0) gives "0".
     */
    override fun visitExprLit(node: Expr.Lit, ctx: Unit) = node.value.toString()

    override fun visitExprVar(node: Expr.Var, ctx: Unit) = node.name

    /**
     * Operands are printed as they come back, and no parentheses are added around nested
     * expressions.
     */
    override fun visitExprBinary(node: Expr.Binary, ctx: Unit) =
        "${node.lhs.accept(this, ctx)} ${node.op} ${node.rhs.accept(this, ctx)}"
}

fun main() {
    // A null name gives a constraint without a CONSTRAINT prefix, as the id and title columns use.
    fun constraint(name: String?, body: Body) = Constraint.builder().name(name).body(body).build()
    val table = TableDefinition.builder().columns(
        listOf(
            Column.builder().name("id").type(Type("INT"))
                .constraints(listOf(constraint(null, Body.NotNull.builder().build()))).build(),
            Column.builder().name("title").type(Type("VARCHAR"))
                .constraints(listOf(constraint(null, Body.Nullable.builder().build()))).build(),
            Column.builder().name("price").type(Type("INT")).constraints(
                listOf(
                    constraint(
                        "positive_price",
                        Body.Check.builder().expr(Expr.Binary(">", Expr.Var("price"), Expr.Lit(ionInt(0)))).build()
                    )
                )
            ).build()
        )
    ).build()
    // The output starts "CREATE TABLE products (", then has one indented line per column separated
    // by commas, and closes with ")".
    println("CREATE TABLE products " + table.accept(SqlPrinter, Unit))
}
