/*
 * Sends account operations as GraphQL requests through one Apollo client held behind a Dagger
 * Lazy, so the client is only created on the first get(). These operations cover password changes,
 * signup and its phone confirmation, login, sign-in, deletion and phone verification. Each method
 * builds one generated query or mutation from its arguments, executes it once and returns the
 * response passed through toApiResult. The methods share no state besides the client. Values
 * wrapped with Optional.present are always sent, so a null inside one reaches the server as an
 * explicit null rather than as an omitted field.
 */
package app.query

import com.apollographql.apollo.api.Optional
import app.graphql.ChangeCustomerPasswordMutation
import app.graphql.ChangePasswordMutation
import app.graphql.ConfirmSignupMutation
import app.graphql.ConfirmTelephoneOtpMutation
import app.graphql.DeleteCustomerMutation
import app.graphql.LoginQuery
import app.graphql.ResendTelephoneOtpMutation
import app.graphql.ResetPasswordMutation
import app.graphql.SignInQuery
import app.graphql.SignUpCustomerMutation
import app.graphql.SignUpMutation
import app.graphql.VerifyPhoneQuery
import com.apollographql.apollo.ApolloClient
import dagger.Lazy
import app.input.ApiIdInput
import app.input.ChangeCustomerPasswordInput
import app.input.ChangePasswordInput
import app.input.CustomerLoginInput
import app.input.PhoneNumber
import app.network2.toResult as toApiResult

class ApolloRemoteQueries(
    private val apolloClient: Lazy<ApolloClient>,
) : BaseApiService() {

    /**
     * All three values are wrapped as present and sent even when empty, and no comparison between
     * the new password and its confirmation is made here.
     */
    suspend fun changeCustomerPassword(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String,
    ) = apolloClient.get().mutation(
        ChangeCustomerPasswordMutation(
            ChangeCustomerPasswordInput(
                currentPassword = Optional.present(currentPassword),
                newPassword = Optional.present(newPassword),
                confirmPassword = Optional.present(confirmPassword),
            )
        )
    ).execute().toApiResult()

    // The new password is also sent as its confirmation.
    suspend fun changePassword(key: String, newPassword: String) =
        apolloClient.get().mutation(
            ChangePasswordMutation(
                ChangePasswordInput(
                    key = Optional.present(key),
                    newPassword = Optional.present(newPassword),
                    confirmPassword = Optional.present(newPassword),
                )
            )
        ).execute().toApiResult()

    /**
     * The one-time code is passed plain and the id is wrapped as present.
     */
    suspend fun confirmSignup(
        id: String,
        telephoneOtp: String,
    ) = apolloClient.get().mutation(ConfirmSignupMutation(telephoneOtp, Optional.present(id))).execute().toApiResult()

    /**
     * Only the one-time code is passed plain; code, phone, email and password are each wrapped as
     * present and sent together with it.
     */
    suspend fun confirmTelephoneOtp(
        telephoneOtp: String,
        code: String,
        phone: String,
        email: String,
        password: String,
    ) =
        apolloClient.get()
            .mutation(
                ConfirmTelephoneOtpMutation(
                    telephoneOtp = telephoneOtp,
                    code = Optional.present(code),
                    phone = Optional.present(phone),
                    email = Optional.present(email),
                    password = Optional.present(password),
                )
            )
            .execute()
            .toApiResult()

    /**
     * The mutation is sent with no variables, so nothing in this call selects which customer is
     * removed.
     */
    suspend fun deleteCustomer() = apolloClient.get().mutation(DeleteCustomerMutation()).execute().toApiResult()

    /**
     * Unlike signIn, the credentials travel inside a CustomerLoginInput object, and the captcha
     * argument is a non-null String, so an empty value is the only way to send no captcha.
     */
    suspend fun login(
        username: String,
        password: String,
        gRepcaptchaResponse: String,
    ) =
        apolloClient.get()
            .query(
                LoginQuery(
                    CustomerLoginInput(
                        username = Optional.present(username),
                        password = Optional.present(password),
                        // An empty captcha response is passed as null.
                        gRepcaptchaResponse = Optional.present(
                            gRepcaptchaResponse.ifEmpty { null }
                        )
                    )
                )
            ).execute().toApiResult()

    /**
     * The id may be null, and Optional.present(null) then sends an explicit null for it, while the
     * other four values are always sent as given.
     */
    suspend fun resendTelephoneOtp(
        code: String,
        phone: String,
        email: String,
        password: String,
        id: String?,
    ) =
        apolloClient.get().mutation(
            ResendTelephoneOtpMutation(
                code = Optional.present(code),
                phone = Optional.present(phone),
                email = Optional.present(email),
                password = Optional.present(password),
                id = Optional.present(id),
            )
        ).execute().toApiResult()

    /**
     * The id goes into ApiIdInput directly, with no Optional wrapper, so it is sent exactly as
     * given.
     */
    suspend fun resetPassword(id: String) =
        apolloClient.get().mutation(ResetPasswordMutation(ApiIdInput(id))).execute().toApiResult()

    /**
     * A null captcha response is sent as an explicit null, but unlike login an empty string is not
     * converted and goes out as "".
     */
    suspend fun signIn(
        username: String,
        password: String,
        gRepcaptchaResponse: String?,
    ) =
        apolloClient.get()
            .query(
                SignInQuery(
                    username = Optional.present(username),
                    password = Optional.present(password),
                    gRepcaptchaResponse = Optional.present(gRepcaptchaResponse)
                )
            ).execute().toApiResult()

    /**
     * SignInQuery is reused with a phone number in place of username and password, which are left
     * at the query's defaults; code and phone are nested inside a PhoneNumber that is itself
     * wrapped as present.
     */
    suspend fun signInWithPhone(
        code: String,
        phone: String,
        gRepcaptchaResponse: String?,
    ) =
        apolloClient.get()
            .query(
                SignInQuery(
                    gRepcaptchaResponse = Optional.present(gRepcaptchaResponse),
                    phoneNumber = Optional.present(
                        PhoneNumber(
                            code = Optional.present(code),
                            phone = Optional.present(phone)
                        )
                    )
                )
            ).execute().toApiResult()

    /**
     * Most fields are passed plain, and only the captcha, subscription ids and invite code are
     * optional. Empty inputs become explicit nulls: emptyList() for subscriptionIds and "" for
     * inviteCode both send null, while listOf(3, 5) and "AB12" go through unchanged. A null
     * captcha is sent as null, but an empty one is sent as "".
     */
    suspend fun signUp(
        email: String,
        firstName: String,
        lastName: String,
        code: String,
        phone: String,
        newsletter: Boolean,
        gRepcaptchaResponse: String?,
        subscriptionIds: List<Int>,
        inviteCode: String,
    ) =
        apolloClient.get().mutation(
            SignUpMutation(
                email = email,
                firstName = firstName,
                lastName = lastName,
                code = code,
                phone = phone,
                gRepcaptchaResponse = Optional.present(gRepcaptchaResponse),
                newsletter = newsletter,
                subscriptionIds = Optional.present(subscriptionIds.ifEmpty { null }),
                inviteCode = Optional.present(inviteCode.ifEmpty { null })
            )
        ).execute().toApiResult()

    /**
     * Email and password are passed plain. As in login, an empty captcha is sent as null, and
     * newsletter is always sent, including when it is false.
     */
    suspend fun signUpCustomer(
        email: String,
        password: String,
        gRepcaptchaResponse: String,
        newsletter: Boolean,
    ) =
        apolloClient.get()
            .mutation(
                SignUpCustomerMutation(
                    email = email,
                    password = password,
                    gRepcaptchaResponse = Optional.present(gRepcaptchaResponse.ifEmpty { null }),
                    newsletter = Optional.present(newsletter)
                )
            ).execute().toApiResult()

    /**
     * Email and password are plain query variables. PhoneNumber is built positionally here, while
     * signInWithPhone names its code and phone arguments, so this call depends on the
     * constructor's parameter order.
     */
    suspend fun verifyPhone(
        email: String,
        password: String,
        code: String,
        phone: String,
    ) =
        apolloClient.get()
            .query(
                VerifyPhoneQuery(
                    email = email,
                    password = password,
                    phoneNumber = PhoneNumber(Optional.present(code), Optional.present(phone))
                )
            ).execute().toApiResult()
}
