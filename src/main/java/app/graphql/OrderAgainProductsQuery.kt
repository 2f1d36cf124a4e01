/*
 * Defines a GraphQL query with no variables that fetches the current user's order-again
 * promotional products through Apollo's Query interface. Apollo sends the text from document() or
 * the fixed id() string, calls serializeVariables(), which writes nothing, and parses the response
 * with the adapter from adapter() into Data, Me, OrderAgainPromoProduct and Option.
 */
package app.graphql

import app.graphql.adapter.MeAdapter2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

class OrderAgainProductsQuery : Query<OrderAgainProductsQuery.Data> {
    // response adapter
    override fun adapter() = MeAdapter2.obj()
    // operation id
    override fun id() = "a694cbda8c23c89f04e7f01dd6e140939be383b3f862f116476f8a0241ca74a1"
    // query document
    override fun document() = Document.query()
    // this query has no variables to write
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        includeNulls: Boolean
    ) {
    }

    /**
     * The class has no constructor properties, so any two instances are equal whenever their
     * runtime classes match; hashCode below uses only the class, which keeps it consistent with
     * this.
     */
    override fun equals(other: Any?) = other != null && other::class.java == this::class.java

    override fun hashCode() = this::class.hashCode()

    override fun name() = "OrderAgainProducts"
    override fun rootField(): CompiledField = compiledRootField("Query")

    companion object Document {
        fun query() =
            "query OrderAgainProducts { me { orderAgainPromoProducts { id title price productImageSmall hasAssortments options { id } } } }"
    }

    data class Data(
        val me: Me?
    ) : Query.Data

    /**
     * The list itself is non-null but its entries are nullable, and each product's options may be
     * null as a whole or per entry.
     */
    data class Me(
        val orderAgainPromoProducts: List<OrderAgainPromoProduct?>
    )

    data class OrderAgainPromoProduct(
        val id: String,
        val title: String,
        val price: Double?,
        val productImageSmall: String?,
        val hasAssortments: Boolean,
        val options: List<Option?>?
    )

    data class Option(
        val id: String
    )
}
