/*
 * Maps the remote account operations behind AccountRepository, turning each ApiResult from the
 * Apollo sources into the result type the interface declares. Plain calls map Error to Error, some
 * keeping reason, and Success to one field of the response. The sign-in paths share
 * PreferencesDataSource with fetchMe: the token saved first is the one the profile query runs
 * under, and the cached user then takes the server id and names. deleteAccount and logout clear
 * the stored token.
 */
package app.repository

import api.mapping.convertUserProfile as toUserProfile
import app.result.ApiResult
import app.checkout.CartItemModel
import app.config.PreferencesDataSource
import app.query.ApolloRemoteQueries
import app.query.ApolloRepository
import profile.UserProfile
import app.util2.isTrue
import kotlinx.coroutines.flow.first

/**
 * Each login-style method saves the returned token first, then loads the profile with it and
 * merges id and names into the cached user.
 */
class AccountRepositoryImpl(
    private val userRemoteDataSource: ApolloRepository,
    private val accountRemoteDataSource: ApolloRemoteQueries,
    private val preferencesDataSource: PreferencesDataSource
) : AccountRepository {

    /**
     * Returns only the verifyPhone id, cast to String; the error's reason is dropped, unlike
     * changePassword.
     */
    override suspend fun requestPhoneVerification(
        email: String,
        password: String,
        prefix: String,
        phone: String
    ): ApiResult<String> =
        when (val result = accountRemoteDataSource.verifyPhone(email, password, prefix, phone)) {
            is ApiResult.Error   -> ApiResult.Error(result.message)
            is ApiResult.Success -> ApiResult.Success(result.data.verifyPhone.id as String)
        }

    /**
     * The reason is carried over so callers can tell failure kinds apart; success is the server's
     * changePassword flag as is.
     */
    override suspend fun changePassword(
        key: String,
        newPassword: String
    ): ApiResult<Boolean> =
        when (val result = accountRemoteDataSource.changePassword(key, newPassword)) {
            is ApiResult.Error   -> ApiResult.Error(result.message, reason = result.reason)
            is ApiResult.Success -> ApiResult.Success(result.data.changePassword)
        }

    /**
     * Returns the new token together with the profile; any failure before saveToken leaves stored
     * state untouched.
     */
    override suspend fun verifyTelephoneOtp(
        otp: String,
        code: String,
        phone: String,
        email: String,
        password: String
    ): ApiResult<Pair<String, UserProfile>> {
        val loginResult = accountRemoteDataSource.confirmTelephoneOtp(otp, code, phone, email, password)
        // Only the message is passed on here, not the reason.
        if (loginResult is ApiResult.Error) return ApiResult.Error(loginResult.message)

        // A null token from the response is returned as an error and any stored token is kept.
        val authToken = (loginResult as ApiResult.Success).data.confirmCustomerTelephoneOtp?.token
            ?: return ApiResult.Error("Missing token")
        // Saved before the profile fetch, so when fetchMe or a null me then yields an Error, the
        // new token stays stored anyway.
        preferencesDataSource.saveToken(authToken)

        // The profile query runs after the token is saved, so it is sent with the new token;
        // reordering would fetch the profile with the old session.
        return when (val profileResult = userRemoteDataSource.fetchMe()) {
            is ApiResult.Error   -> ApiResult.Error(profileResult.message)
            is ApiResult.Success -> {
                // copy keeps every other field of the cached user; only serverId, firstName and
                // lastName are replaced.
                val user = profileResult.data.me ?: return ApiResult.Error("Missing user profile")
                // The cached user is only updated when one exists; with no cached user nothing is
                // written, yet the profile is still returned.
                preferencesDataSource.accountFlow.first()?.let { cached ->
                    preferencesDataSource.saveUser(
                        cached.copy(
                            serverId  = user.id        as String,
                            firstName = user.firstname,
                            lastName  = user.lastname
                        )
                    )
                }
                // The token and `me` were checked for null above, so both are present here.
                ApiResult.Success(authToken to user.toUserProfile())
            }
        }
    }

    /**
     * Sends the old password with the new one and its confirmation; success is the response flag
     * passed through isTrue, and the reason is kept on error.
     */
    override suspend fun updateAccount(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ): ApiResult<Boolean> =
        when (val result = accountRemoteDataSource.changeCustomerPassword(oldPassword, newPassword, confirmPassword)) {
            is ApiResult.Error   -> ApiResult.Error(result.message, reason = result.reason)
            is ApiResult.Success -> ApiResult.Success(result.data.changeCustomerPassword.isTrue())
        }

    /**
     * Passes all nine arguments to the remote signUp in order; no token is saved, and the result
     * is only the new customer's id.
     */
    override suspend fun signUp(
        email: String,
        firstName: String,
        lastName: String,
        code: String,
        phone: String,
        newsletter: Boolean,
        recaptchaToken: String?,
        subscriptionIds: List<Int>,
        inviteCode: String
    ): ApiResult<String> =
        when (
            val result = accountRemoteDataSource.signUp(
                email, firstName, lastName, code, phone,
                newsletter, recaptchaToken, subscriptionIds, inviteCode
            )
        ) {
            is ApiResult.Error   -> ApiResult.Error(result.message)
            is ApiResult.Success -> {
                val user = result.data.signupCustomerV2?.customer
                // Returns an error when the customer or its id is null.
                val id = user?.id as? String
                // as? also turns a non-String id into null, so that case takes the same error
                // path.
                if (id == null) ApiResult.Error("Missing customer id") else ApiResult.Success(id)
            }
        }

    /**
     * Sign-up by email and password that ends signed in: the token is stored, then the profile is
     * fetched and merged as in verifyTelephoneOtp.
     */
    override suspend fun createAccount(
        email: String,
        password: String,
        recaptchaToken: String,
        newsletter: Boolean
    ): ApiResult<UserProfile> {
        val signupResult = accountRemoteDataSource.signUpCustomer(email, password, recaptchaToken, newsletter)
        // A failed sign-up returns before any token is written.
        if (signupResult is ApiResult.Error) return ApiResult.Error(signupResult.message)

        // The token may be null and is saved as is; this path returns only the profile, not the
        // token.
        val authToken = (signupResult as ApiResult.Success).data.signupCustomer?.token
        // A null token is passed on as null, the same value logout stores.
        preferencesDataSource.saveToken(authToken)

        return when (val profileResult = userRemoteDataSource.fetchMe()) {
            is ApiResult.Error   -> ApiResult.Error(profileResult.message)
            is ApiResult.Success -> {
                val user = profileResult.data.me ?: return ApiResult.Error("Missing user profile")
                preferencesDataSource.accountFlow.first()?.let { cached ->
                    preferencesDataSource.saveUser(
                        cached.copy(
                            serverId  = user.id       as String,
                            firstName = user.firstname,
                            lastName  = user.lastname
                        )
                    )
                }
                ApiResult.Success(user.toUserProfile())
            }
        }
    }

    /**
     * Sends only the email; no token or cached user is touched, and the reason is kept on error.
     */
    override suspend fun resetPassword(email: String): ApiResult<Boolean> =
        when (val result = accountRemoteDataSource.resetPassword(email)) {
            is ApiResult.Error   -> ApiResult.Error(result.message, reason = result.reason)
            is ApiResult.Success -> ApiResult.Success(result.data.resetPassword)
        }

    /**
     * Only starts a phone sign-in: the response data is discarded and nothing is stored, so
     * Success(Unit) just means the request went through.
     */
    override suspend fun loginWithPhone(
        code: String,
        phone: String,
        recaptchaToken: String?
    ): ApiResult<Unit> =
        when (val result = accountRemoteDataSource.signInWithPhone(code, phone, recaptchaToken)) {
            is ApiResult.Error   -> ApiResult.Error(result.message)
            is ApiResult.Success -> ApiResult.Success(Unit)
        }

    /**
     * Unlike loginWithEmail there is no telephone-verified check here; any successful login saves
     * its token before the profile fetch.
     */
    override suspend fun login(
        email: String,
        password: String,
        recaptchaToken: String
    ): ApiResult<UserProfile> {
        // On failure only the message is returned, and nothing is stored.
        val profileLoginResult = accountRemoteDataSource.login(email, password, recaptchaToken)
        if (profileLoginResult is ApiResult.Error) return ApiResult.Error(profileLoginResult.message)

        // login.token is read without a null check, so the response field must be present on
        // success.
        val authToken = (profileLoginResult as ApiResult.Success).data.login.token
        // As in the other paths, an Error from fetchMe after this point still leaves the token
        // stored.
        preferencesDataSource.saveToken(authToken)

        return when (val profileResult = userRemoteDataSource.fetchMe()) {
            is ApiResult.Error   -> ApiResult.Error(profileResult.message)
            is ApiResult.Success -> {
                val account = profileResult.data.me ?: return ApiResult.Error("Missing user profile")
                preferencesDataSource.accountFlow.first()?.let { cached ->
                    preferencesDataSource.saveUser(
                        cached.copy(
                            serverId  = account.id       as String,
                            firstName = account.firstname,
                            lastName  = account.lastname
                        )
                    )
                }
                // The result holds only the profile; the token is left in preferences.
                ApiResult.Success(account.toUserProfile())
            }
        }
    }

    /**
     * Trades the sign-up token and OTP for an auth token, which comes back with the profile as in
     * verifyTelephoneOtp.
     */
    override suspend fun confirmSignUp(
        token: String,
        otp: String
    ): ApiResult<Pair<String, UserProfile>> {
        val result = accountRemoteDataSource.confirmSignup(token, otp)
        if (result is ApiResult.Error) return ApiResult.Error(result.message)

        val authToken = (result as ApiResult.Success).data.confirmCustomerSignup?.token
            ?: return ApiResult.Error("Missing token")
        // Same sequence as restoreSession: save the token, fetch the profile, then merge names
        // into the cached user.
        preferencesDataSource.saveToken(authToken)

        // fetchMe runs after saveToken, so it is sent with the confirmed sign-up token.
        return when (val profileResult = userRemoteDataSource.fetchMe()) {
            is ApiResult.Error   -> ApiResult.Error(profileResult.message)
            is ApiResult.Success -> {
                val account = profileResult.data.me ?: return ApiResult.Error("Missing user profile")
                preferencesDataSource.accountFlow.first()?.let { cached ->
                    preferencesDataSource.saveUser(
                        cached.copy(
                            serverId  = account.id       as String,
                            firstName = account.firstname,
                            lastName  = account.lastname
                        )
                    )
                }
                // authToken is non-null here, checked by the elvis return above.
                ApiResult.Success(authToken to account.toUserProfile())
            }
        }
    }

    /**
     * Three outcomes: Error, Success(null) for an unverified telephone, or the token paired with
     * the profile.
     */
    override suspend fun loginWithEmail(
        email: String,
        password: String,
        recaptchaToken: String?
    ): ApiResult<Pair<String, UserProfile>?> {
        // The recaptcha token may be null and is handed on as is.
        val activateResult = accountRemoteDataSource.signIn(email, password, recaptchaToken)
        if (activateResult is ApiResult.Error) return ApiResult.Error(activateResult.message)

        // login is read without a null check, so a successful response must carry it; a missing
        // customer also counts as unverified.
        val login = (activateResult as ApiResult.Success).data.login
        // An unverified or missing telephone flag returns Success(null) without saving the token
        // or fetching the profile; callers must treat null as the "not verified" case.
        if (!login.customer?.telephoneVerified.isTrue()) return ApiResult.Success(null)

        // Only reached for a verified telephone, so the token is stored only for verified logins.
        preferencesDataSource.saveToken(login.token)

        return when (val profileResult = userRemoteDataSource.fetchMe()) {
            is ApiResult.Error   -> ApiResult.Error(profileResult.message)
            is ApiResult.Success -> {
                val account = profileResult.data.me ?: return ApiResult.Error("Missing user profile")
                preferencesDataSource.accountFlow.first()?.let { cached ->
                    preferencesDataSource.saveUser(
                        cached.copy(
                            serverId  = account.id       as String,
                            firstName = account.firstname,
                            lastName  = account.lastname
                        )
                    )
                }
                // Returns the same token that was stored above, so the caller has it without
                // reading preferences.
                ApiResult.Success(login.token to account.toUserProfile())
            }
        }
    }

    /**
     * The optional token is passed through untouched; success is the server's resend flag, and the
     * reason is dropped on error.
     */
    override suspend fun resendOtp(
        code: String,
        phone: String,
        email: String,
        password: String,
        token: String?
    ): ApiResult<Boolean> =
        when (val result = accountRemoteDataSource.resendTelephoneOtp(code, phone, email, password, token)) {
            is ApiResult.Error   -> ApiResult.Error(result.message)
            is ApiResult.Success -> ApiResult.Success(result.data.resendCustomerVerificationTelephoneOtp)
        }

    /**
     * Removes the customer on the server, then resets local session state; logout is the
     * local-only counterpart.
     */
    override suspend fun deleteAccount(): ApiResult<Unit> {
        // Keeps the reason on error, so callers can tell why deletion failed.
        return when (val result = accountRemoteDataSource.deleteCustomer()) {
            is ApiResult.Error -> ApiResult.Error(result.message, reason = result.reason)
            is ApiResult.Success -> {
                // Local session state is cleared only after the remote call succeeds; on error the
                // stored token stays in place.
                preferencesDataSource.saveToken(null)
                // The cached user is reset to a default instance rather than removed, so userFlow
                // keeps emitting a non-null value afterwards.
                preferencesDataSource.saveUser(CartItemModel())
                ApiResult.Success(Unit)
            }
        }
    }

    /**
     * Clears the same session token as clearAll without a remote call and without touching
     * the cached user.
     */
    override suspend fun logout() {
        preferencesDataSource.saveToken(null)
    }


}
