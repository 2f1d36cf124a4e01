/*
 * Defines a GraphQL query that fetches one product by id, with an optional redeemable id, along
 * with the typed classes its response is read into. The client takes the query text from
 * document() and the variables from RedeemInputWriter, then parses the reply with
 * ProductDataAdapter into Data, Product, Option and Option1. Two queries with equal id and
 * redeemableId are equal and hash alike.
 */
package app.graphql

import app.graphql.adapter.ProductDataAdapter
import app.graphql.adapter.RedeemInputWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
data class ProductQuery(
    val id: String,
    val redeemableId: Optional<String?>,
) : Query<ProductQuery.Data> {
    override fun toString() = "ProductQuery(id=$id, redeemableId=$redeemableId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Both variables count toward equality, so queries differing only in redeemableId are
        // distinct.
        return other is ProductQuery && id == other.id && redeemableId == other.redeemableId
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Combines the same two fields that equals compares, so equal queries always produce equal
        // hash codes.
        result = 31 * result + redeemableId.hashCode()
        return result
    }

    override fun adapter(): Adapter<Data> = ProductDataAdapter.obj()

    override fun document(): String = QUERY_DOCUMENT

    /**
     * Writing the variables is left entirely to RedeemInputWriter, which gets this query and the
     * withDefaultValues flag unchanged.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) = RedeemInputWriter.write(writer, this, customScalarAdapters, withDefaultValues)

    override fun name() = QUERY_DOCUMENT_NAME
    override fun rootField(): CompiledField = compiledRootField("Query")

    override fun id(): String = OPERATION_ID

    companion object {
        const val OPERATION_ID: String = "7be1bc3e9017420b571b19dc53d0241491a6bccdf69aa9ee695c46f699e89b47"
        const val QUERY_DOCUMENT_NAME: String = "Product"

        /**
         * ${'$'} puts a literal dollar into the string, so $id and $redeemableId reach the server
         * as GraphQL variables rather than Kotlin templates. The selection set mirrors the fields
         * of Product, Option and Option1.
         */
        val QUERY_DOCUMENT: String = "query Product(${'$'}id: ID!, ${'$'}redeemableId: String) { product(where: { id: ${'$'}id } , redeemableId: ${'$'}redeemableId) { id title description price productCount options { id price header groupId maxOptions minOptions groupTitle optionGroupType options { id title image price shortDescription calories } } productImageSmall nutritionInfoLink } }"
    }

    /**
     * Product is nullable, so a reply with no matching product parses to null.
     */
    data class Data(
        val product: Product?,
    ) : Query.Data

    data class Product(
        val id: String,
        val title: String,
        val description: String,
        val price: Double?,
        val productCount: Int?,
        val options: List<Option?>?,
        val productImageSmall: String?,
        val nutritionInfoLink: String?,
    )

    /**
     * Each Option holds its own nested options list, matching the two-level options selection in
     * the query.
     */
    data class Option(
        val id: String,
        val price: Double?,
        val header: String?,
        val groupId: String,
        val maxOptions: Int?,
        val minOptions: Int?,
        val groupTitle: String?,
        val optionGroupType: String,
        val options: List<Option1?>?,
    )

    data class Option1(
        val id: String,
        val title: String,
        val image: String?,
        val price: Double?,
        val shortDescription: String?,
        val calories: Double?,
    )
}
