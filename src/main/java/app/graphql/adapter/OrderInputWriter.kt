/*
 * Serializes the variables of CompleteOrderV2Mutation into a JSON object the caller has already
 * opened. orderCode and contact are written unconditionally, while every other variable is an
 * Optional and is written only when Present. The present() wrapper then unwraps the value, so a
 * Present(null) comes out as an explicit JSON null and an Absent one leaves its name out entirely.
 * Nested input types go to the checkout input adapters, wrapped in obj().
 */
package app.graphql.adapter

import app.graphql.CompleteOrderV2Mutation
import app.input.CustomScalars
import app.checkout.input.ContactInputAdapter
import app.checkout.input.ContactMessageInputAdapter
import app.checkout.input.PaymentCredentialInputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import java.util.Date

object OrderInputWriter {
  fun writeOrderInput(
    writer: JsonWriter,
    value: CompleteOrderV2Mutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("orderCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
    // The name is written only inside the Present check, so an absent value leaves no name without
    // a value behind it.
    if (value.paymentCredential is Optional.Present) {
      writer.name("paymentCredential")
      PaymentCredentialInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.paymentCredential)
    }
    if (value.orderOtp is Optional.Present) {
      writer.name("orderOtp")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderOtp)
    }
    if (value.address2 is Optional.Present) {
      writer.name("address2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.address2)
    }
    if (value.alertSenderPhone is Optional.Present) {
      writer.name("alertSenderPhone")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.alertSenderPhone)
    }
    if (value.alertRecipientPhone is Optional.Present) {
      writer.name("alertRecipientPhone")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.alertRecipientPhone)
    }
    if (value.subscriptionIds is Optional.Present) {
      writer.name("subscriptionIds")
      // Three layers: the whole argument is Optional, the list itself may be null, and each id in
      // it may be null through NullableStringAdapter.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.subscriptionIds)
    }
    if (value.deliveryTime is Optional.Present) {
      writer.name("deliveryTime")
      // The Date is turned into JSON by whatever adapter customScalarAdapters holds for
      // CustomScalars.dateTimeType, so the output format depends on what is registered there.
      customScalarAdapters.responseAdapterFor<Date>(CustomScalars.dateTimeType).nullable().present().toJson(writer, customScalarAdapters,
          value.deliveryTime)
    }
    writer.name("contact")
    // contact is required, so it has no Optional check and no nullable() layer.
    ContactInputAdapter.obj().toJson(writer, customScalarAdapters, value.contact)
    if (value.recipient is Optional.Present) {
      writer.name("recipient")
      ContactMessageInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.recipient)
    }
    if (value.comment is Optional.Present) {
      writer.name("comment")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.comment)
    }
    if (value.tip is Optional.Present) {
      writer.name("tip")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.tip)
    }
    if (value.includeSpoon is Optional.Present) {
      writer.name("includeSpoon")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeSpoon)
    }
  }
}
