/*
 * Step-by-step builders for the table nodes. Each setter stores its value and returns the same
 * builder, so calls chain, and a later call replaces an earlier one. build calls the node's
 * constructor with the current values. A required value that was never set makes checkNotNull
 * throw IllegalStateException with the given message. Optional values keep their defaults: an
 * empty list, or a null name.
 */
package org.syretra.ast.builder

import org.syretra.ast.Expr
import org.syretra.ast.TableDefinition
import org.syretra.ast.TableDefinition.Column
import org.syretra.ast.TableDefinition.Column.Constraint
import org.syretra.ast.TableDefinition.Column.Constraint.Body
import org.syretra.ast.Type

/**
 * Builds a [TableDefinition]; its columns start empty.
 */
class TableDefinitionBuilder {
    private var columns: List<Column> = emptyList()

    /**
     * The list is stored as given and replaces any earlier list.
     */
    fun columns(columns: List<Column>) = apply { this.columns = columns }

    fun build() = TableDefinition(columns)
}

/**
 * Builds a [Column]; its name and type are required, its constraints start empty.
 */
class TableDefinitionColumnBuilder {
    /**
     * Both stay null until set, and build then refuses them.
     */
    private var name: String? = null
    private var type: Type? = null
    private var constraints: List<Constraint> = emptyList()

    fun name(name: String) = apply { this.name = name }

    fun type(type: Type) = apply { this.type = type }

    fun constraints(constraints: List<Constraint>) = apply { this.constraints = constraints }

    fun build() = Column(
        checkNotNull(name) { "A column needs a name" },
        checkNotNull(type) { "A column needs a type" },
        constraints
    )
}

/**
 * Builds a [Constraint]; its name is optional, its body is required.
 */
class TableDefinitionColumnConstraintBuilder {
    private var name: String? = null
    private var body: Body? = null

    /**
     * This accepts null, so a name set earlier can be cleared again.
     */
    fun name(name: String?) = apply { this.name = name }

    fun body(body: Body) = apply { this.body = body }

    /**
     * Leaving the name unset gives the same node as Constraint(null, body).
     */
    fun build() = Constraint(name, checkNotNull(body) { "A constraint needs a body" })
}

/**
 * Builds a [Body.Nullable], which holds nothing.
 */
class TableDefinitionColumnConstraintBodyNullableBuilder {
    fun build() = Body.Nullable()
}

/**
 * Builds a [Body.NotNull], which holds nothing.
 */
class TableDefinitionColumnConstraintBodyNotNullBuilder {
    fun build() = Body.NotNull()
}

/**
 * Builds a [Body.Check]; its expression is required.
 */
class TableDefinitionColumnConstraintBodyCheckBuilder {
    private var expr: Expr? = null

    fun expr(expr: Expr) = apply { this.expr = expr }

    fun build() = Body.Check(checkNotNull(expr) { "A check needs an expression" })
}
