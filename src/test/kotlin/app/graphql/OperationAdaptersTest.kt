package app.graphql

import app.input.CustomerLoginInput
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.composeJsonRequest
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.parseResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Each operation writes its variables and reads a server response through its own adapters. */
class OperationAdaptersTest {

    private fun <D : com.apollographql.apollo.api.Operation.Data> com.apollographql.apollo.api.Operation<D>.respond(json: String): D =
        parseResponse(Buffer().writeUtf8(json).jsonReader()).dataOrThrow()

    @Test
    fun loginQuery_sendsTheInputObjectAndReadsTheToken() {
        val query = LoginQuery(
            CustomerLoginInput(username = Optional.present("demo@bakery.example"), password = Optional.present("secret"))
        )

        val request = buildJsonString { query.composeJsonRequest(this) }
        assertTrue(request, request.contains(""""variables":{"input":{"username":"demo@bakery.example","password":"secret"}}"""))
        assertTrue(request.contains(""""operationName":"Login""""))

        val data = query.respond("""{"data":{"login":{"token":"tok-1"}}}""")
        assertEquals("tok-1", data.login.token)
    }

    @Test
    fun addDiscountMutation_sendsCouponsAndReadsTotalsAndDiscounts() {
        val mutation = AddDiscountToOrderMutation("ORD1", Optional.present(listOf("SWEET10")), Optional.Absent)

        val request = buildJsonString { mutation.composeJsonRequest(this) }
        assertTrue(request, request.contains(""""variables":{"orderCode":"ORD1","couponIds":["SWEET10"]}"""))

        val data = mutation.respond(
            """{"data":{"addDiscountToOrder":{"totals":[{"title":"Subtotal","value":18.0},{"title":"Total","value":17.5}],""" +
                """"discounts":[{"title":"SWEET10","value":1.8}]}}}"""
        )
        assertEquals(listOf("Subtotal" to 18.0, "Total" to 17.5), data.addDiscountToOrder.totals!!.map { it.title to it.value })
        assertEquals(1.8, data.addDiscountToOrder.discounts!!.single().value, 0.0)
    }
}
