package app.graphql.adapter

import app.graphql.LoginQuery

/**
 * The login field is required. A response without it fails during reading instead of producing a
 * null login.
 */
object LoginDataAdapter : M2.a_2<LoginQuery.Data> {
    private val RESPONSE_NAMES = listOf("login")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): LoginQuery.Data {
        var login: LoginQuery.Login? = null
        loop@ while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // Reads the nested object with TokenAdapter and no nullable wrapper.
                0 -> login = M2.b_2.d(TokenAdapter).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return LoginQuery.Data(
            // fails with a missing-field error when absent
            login = login ?: M2.f_2.a(reader, "login")
        )
    }

    // Writes the fields back out
    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: LoginQuery.Data) {
        writer.t1("login")
        M2.b_2.d(TokenAdapter).b(writer, customScalarAdapters, value.login)
    }
}
