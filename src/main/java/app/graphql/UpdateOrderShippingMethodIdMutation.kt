/*
 * Describes the UpdateOrderShippingMethodId mutation, which sets an order's shipping method and
 * reads back only the order id. It targets the same updateOrder field as UpdateOrderMutation but
 * builds the data object inline in the document, so callers pass just two strings.
 * ShippingOrderInputWriter writes both variables, and UpdateOrderDataAdapter2 parses the reply
 * into Data.
 */
package app.graphql

import app.graphql.adapter.ShippingOrderInputWriter
import app.graphql.adapter.UpdateOrderDataAdapter2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * shippingMethodId is held as a plain String although its variable is typed ID!, and both
 * properties are required.
 */
data class UpdateOrderShippingMethodIdMutation(
    val orderCode: String,
    val shippingMethodId: String
) : Mutation<UpdateOrderShippingMethodIdMutation.Data> {
    override fun name(): String {
        return "UpdateOrderShippingMethodId"
    }
    override fun rootField(): CompiledField = compiledRootField("Mutation")

    override fun document(): String {
        return document
    }

    override fun id(): String {
        return "3be4702e6ef2b45e8336889dd98a4cab2690a6fe2b84b2081c9db2694dda20f5"
    }

    override fun adapter(): Adapter<Data> {
        return UpdateOrderDataAdapter2.obj()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        ShippingOrderInputWriter.write(writer, this, customScalarAdapters, withDefaults)
    }

    data class Data(
        val updateOrder: UpdateOrder
    ) : Mutation.Data

    /**
     * id is nullable, so a response that parses successfully can still carry no id.
     */
    data class UpdateOrder(
        val id: String?
    )

    companion object {
        /**
         * The variable is placed into data.shippingMethod inside the document itself, so no input
         * class is built and no other updateOrderInput field is sent.
         */
        val document: String = "mutation UpdateOrderShippingMethodId(\$orderCode: String!, \$shippingMethodId: ID!) { updateOrder(orderCode: \$orderCode, data: { shippingMethod: \$shippingMethodId } ) { id } }"

    }
}
