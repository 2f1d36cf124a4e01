/*
 * Describes the UpdateOrder GraphQL mutation, which sends an order code plus an updateOrderInput
 * object and reads back the order's delivery time, spoon flag, second address line, comment,
 * sender and recipient. OrderInputAdapter2 writes the variables from this instance, and
 * UpdateOrderDataAdapter parses the reply into the nested Data, UpdateOrder, Sender and Recipient
 * classes. These classes mirror the document's selection set field for field, so the document and
 * the classes must change together.
 */
package app.graphql

import app.graphql.adapter.OrderInputAdapter2
import app.graphql.adapter.UpdateOrderDataAdapter
import app.input.UpdateOrderInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Both properties are required, matching the String! and updateOrderInput! variables, so neither
 * can be left out of a request.
 */
data class UpdateOrderMutation(
    val orderCode: String,
    val data: UpdateOrderInput
) : Mutation<UpdateOrderMutation.Data> {
    override fun name(): String {
        return "UpdateOrder"
    }
    override fun rootField(): CompiledField = compiledRootField("Mutation")

    override fun document(): String {
        return document
    }

    override fun id(): String {
        return "4ceeb7c2f1cae6bd24bc28cb173d9da4810eadb2aff7583dfd13f8223a06824a"
    }

    override fun adapter(): Adapter<Data> {
        return UpdateOrderDataAdapter.obj()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        // The whole mutation is passed in, so the writer emits orderCode and the nested data input
        // together.
        OrderInputAdapter2.write(writer, this, customScalarAdapters, withDefaults)
    }

    data class Data(
        val updateOrder: UpdateOrder
    ) : Mutation.Data

    /**
     * Only comment is non-null, so every response is expected to carry it, while sender and
     * recipient may be absent.
     */
    data class UpdateOrder(
        val deliveryTime: String?,
        val includeSpoon: Boolean?,
        val shippingAddress2: String?,
        val comment: String,
        val sender: Sender?,
        val recipient: Recipient?
    )

    data class Sender(
        val firstName: String?,
        val lastName: String?,
        val phone: String?,
        val email: String?
    )

    /**
     * Unlike Sender, Recipient has no email, because the document selects only firstName, lastName
     * and phone for it.
     */
    data class Recipient(
        val firstName: String?,
        val lastName: String?,
        val phone: String?
    )

    companion object {
        val document: String = "mutation UpdateOrder(\$orderCode: String!, \$data: updateOrderInput!) { updateOrder(orderCode: \$orderCode, data: \$data) { deliveryTime includeSpoon shippingAddress2 comment sender { firstName lastName phone email } recipient { firstName lastName phone } } }"

    }
}
