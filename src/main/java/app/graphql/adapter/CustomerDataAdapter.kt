package app.graphql.adapter

import app.graphql.SignUpMutation

/**
 * Wraps a single nullable customer. A response without "customer" gives a null customer rather
 * than an error.
 */
object CustomerDataAdapter : M2.a_2<SignUpMutation.SignupCustomerV2> {
    private val RESPONSE_NAMES = listOf("customer")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): SignUpMutation.SignupCustomerV2 {
        var customer: SignUpMutation.SignUpCustomer? = null
        loop@ while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // Nullable wrapper around ContactAdapter2. A JSON null here becomes a null
                // customer.
                0 -> customer = M2.b_2.b(M2.b_2.d(ContactAdapter2)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return SignUpMutation.SignupCustomerV2(
            customer = customer
        )
    }

    // Writes the fields back out
    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: SignUpMutation.SignupCustomerV2) {
        writer.t1("customer")
        // Uses the same nesting as the read side, so a null customer is written as null.
        M2.b_2.b(M2.b_2.d(ContactAdapter2)).b(writer, customScalarAdapters, value.customer)
    }
}
