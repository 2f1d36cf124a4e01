package app.graphql.adapter

import app.graphql.LoginQuery

/**
 * The token field is required. A response without it fails instead of building a login with no
 * token.
 */
object TokenAdapter : M2.a_2<LoginQuery.Login> {
    private val RESPONSE_NAMES = listOf("token")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): LoginQuery.Login {
        var token: String? = null
        loop@ while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // Non-null string adapter. A token given as a JSON null is not accepted here.
                0 -> token = M2.b_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return LoginQuery.Login(
            // fails with a missing-field error when absent
            token = token ?: M2.f_2.a(reader, "token")
        )
    }

    // Writes the fields back out
    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: LoginQuery.Login) {
        writer.t1("token")
        M2.b_2.a.b(writer, customScalarAdapters, value.token)
    }
}
