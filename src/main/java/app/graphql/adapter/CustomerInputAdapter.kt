package app.graphql.adapter

import app.graphql.SignUpMutation

object CustomerInputAdapter {
    // Optional fields are written only when present
    fun write(
        writer: Q2.g_2,
        value: SignUpMutation,
        customScalarAdapters: M2.k_2,
        withDefaultValues: Boolean
    ) {
        // These six keys are always written, in this order, whatever their values.
        writer.t1("email")
        M2.b_2.a.b(writer, customScalarAdapters, value.email)
        writer.t1("firstName")
        M2.b_2.a.b(writer, customScalarAdapters, value.firstName)
        writer.t1("lastName")
        M2.b_2.a.b(writer, customScalarAdapters, value.lastName)
        writer.t1("code")
        M2.b_2.a.b(writer, customScalarAdapters, value.code)
        writer.t1("phone")
        M2.b_2.a.b(writer, customScalarAdapters, value.phone)
        // The optional keys are sent only when present. An absent value leaves the key out of the
        // output.
        if (value.gRepcaptchaResponse is M2.B_2.c_2) {
            writer.t1("gRepcaptchaResponse")
            M2.b_2.e(M2.b_2.i)
                .d(writer, customScalarAdapters, value.gRepcaptchaResponse)
        }
        writer.t1("newsletter")
        M2.b_2.f.b(writer, customScalarAdapters, value.newsletter)
        if (value.subscriptionIds is M2.B_2.c_2) {
            writer.t1("subscriptionIds")
            // Wraps an optional list that may be null, and its entries may also be null.
            M2.b_2.e(
                M2.b_2.b(
                    M2.b_2.a(
                        M2.b_2.b
                    )
                )
            )
                .d(writer, customScalarAdapters, value.subscriptionIds)
        }
        if (value.inviteCode is M2.B_2.c_2) {
            writer.t1("inviteCode")
            M2.b_2.e(M2.b_2.i)
                .d(writer, customScalarAdapters, value.inviteCode)
        }
    }
}
