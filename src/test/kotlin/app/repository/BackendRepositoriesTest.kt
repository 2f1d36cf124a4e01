/*
 * Runs the account and checkout repositories end to end against a local BackendServer, through the
 * same Apollo client that the app builds with NetworkModule. setUp wires preferences, reCAPTCHA,
 * headers and the client in dependency order. Each test then checks both the returned ApiResult
 * and what the repository wrote to preferences.
 */
package app.repository

import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import app.checkout.CreateCartInput
import app.checkout.OrderItemInput
import app.config.PreferencesDataSource
import app.config.UserPreferencesSerializer
import app.logging.Logger
import app.network.GraphqlErrorAttributes
import app.network.NetworkModule
import app.query.ApolloRemoteQueries
import app.query.ApolloRemoteSource
import app.query.ApolloRepository
import app.result.ApiResult
import app.tracking.headers.GraphQlLoggingInterceptor
import app.tracking.headers.HeaderProvider
import com.syvanix.core.database.InsomniaDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import local.CartLocalDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recaptcha.RecaptchaRepository
import stubs.backend.BackendServer
import java.io.File

/**
 * The account and checkout repositories over the app's own Apollo client, built by NetworkModule with its
 * interceptors (headers, errors, logging), against the backend stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class BackendRepositoriesTest {
    private lateinit var server: BackendServer
    /**
     * IO with a SupervisorJob hosts the DataStore; tearDown cancels it so the store's coroutines
     * end with each test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private lateinit var prefs: PreferencesDataSource
    private lateinit var account: AccountRepository
    private lateinit var checkout: CheckoutRepository
    private lateinit var recaptcha: RecaptchaRepository

    @Before
    fun setUp() = runBlocking {
        // Port 0 lets the system pick a free port, and server.url() reports the address it chose.
        server = BackendServer.start(0)
        // Only a fresh path is wanted: the empty file is deleted so DataStore starts with no
        // stored preferences and creates the file itself.
        val file = File.createTempFile("user_preferences", ".pb").also { it.delete() }
        prefs = PreferencesDataSource(DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { file })
        val preferences = PreferencesRepositoryImpl(prefs)
        // Stored before the client is built, so that resolveBaseUrl(preferences) below finds the
        // test server's address.
        preferences.setApiUrl(server.url())

        val network = NetworkModule()
        val gson = network.provideGson()
        // The reCAPTCHA repository is initialized with Robolectric's Application, and the same
        // instance serves both the headers and the tests' tokens.
        recaptcha = RecaptchaRepository().apply { initialize(RuntimeEnvironment.getApplication()) }
        val headers = HeaderProvider(preferences, recaptcha, "1.0")
        // Built from the module's own factories, so the error attributes, auth interceptor and
        // logging interceptor are part of every call.
        val client = network.provideApolloClient(
            network.createHttpClientBuilder(GraphqlErrorAttributes(gson)),
            network.createAuthInterceptor(network.createConfigChannel(), headers),
            network.resolveBaseUrl(preferences),
            GraphQlLoggingInterceptor(headers, Logger(), gson),
        )
        // The repositories take a dagger.Lazy; wrapping the already-built client meets that
        // without a component.
        val lazyClient = dagger.Lazy { client }
        account = AccountRepositoryImpl(ApolloRepository(lazyClient), ApolloRemoteQueries(lazyClient), prefs)
        // An in-memory Room database gives each test an empty cart; main-thread queries are
        // allowed because the tests call it from runBlocking.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), InsomniaDatabase::class.java)
            .allowMainThreadQueries().build()
        checkout = CheckoutRepositoryImpl(CartLocalDataSource(db), ApolloRemoteSource(lazyClient), prefs)
    }

    @After
    fun tearDown() {
        // Stopping the server and cancelling the scope frees the port and the DataStore before the
        // next test.
        server.stop()
        scope.cancel()
    }

    /**
     * Turns an error result into an assertion failure that shows its message and reason, so a test
     * reads successful data in one call.
     */
    private fun <T> ApiResult<T>.data(): T = when (this) {
        is ApiResult.Success -> data
        is ApiResult.Error -> throw AssertionError("API error: $message ($reason)")
    }

    @Test
    fun loginThenPickupCartWithAProduct_totalsComputedByTheServer() = runBlocking {
        // The login needs a token from the same reCAPTCHA repository that the headers use.
        val token = recaptcha.getToken().getOrThrow()
        val profile = account.login("demo@bakery.example", "cookies123", token).data()
        assertEquals("demo@bakery.example", profile.email)
        assertTrue(prefs.accountFlow.first().isLoggedIn)

        // Besides returning the order code, createCart has to store it in preferences, which the
        // next assertion checks.
        val code = checkout.createCart(CreateCartInput(storeId = "1", orderTypeId = 3, shippingMethod = "")).data()
        assertEquals(code, prefs.accountFlow.first().cartOrderCode)

        val order = checkout.addToOrder(OrderItemInput(orderCode = code, product = "101", quantity = 2)).data()
        // Totals are keyed by title and compared within 0.001 because they are doubles.
        val totals = order.totals.associate { it.title to it.value }
        assertEquals(6.5, totals.getValue("Sub Total"), 0.001)
        assertEquals(7.02, totals.getValue("Total"), 0.001)
        // The stored cart item count has to follow the quantity just added.
        assertEquals(2, prefs.accountFlow.first().cartTotalItems)
    }

    @Test
    fun wrongPassword_comesBackAsAnError() = runBlocking {
        val token = recaptcha.getToken().getOrThrow()
        val result = account.login("demo@bakery.example", "wrong", token)
        assertTrue("$result", result is ApiResult.Error)
        // A failed login must leave the stored session logged out.
        assertTrue(!prefs.accountFlow.first().isLoggedIn)
    }
}
