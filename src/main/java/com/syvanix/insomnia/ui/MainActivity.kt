/*
 * Hosts the app's Compose UI and connects it to the Braze messaging SDK, background work and
 * account actions. While the activity is started, the account view model's state is copied into a
 * Compose state holder, which drives theming, system bars, the splash screen and the banners
 * passed to InsomniaApp. A second started-scoped collector answers Braze events from the same view
 * model by configuring Braze. That collector depends on the content-card subscriber created at the
 * end of onCreate. Messages on an injected channel clear the cart or log out and redirect
 * navigation, and each resume re-runs update, content-card and token-worker tasks.
 */
package com.syvanix.insomnia.ui

import analytics.AppAnalytics
import android.net.Uri
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import ui.app.InsomniaApp
import app.rememberInsomniaAppState
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.datadog.android.Datadog
import app.checkout2.ErrorHandler
import app.ui.home.navigateToHome
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.Logger
import app.login.navigateToLogin
import app.main.MainUiState
import main.darkScrim
import main.lightScrim
import app.network2.NetworkMonitor2
import app.orderhistory.OrdersViewModel
import profile.UserProfile
import kotlinx.coroutines.channels.ReceiveChannel
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import resources.Colors
import signin.navigateToAccountSignIn
import app.theme.RewardsCard

@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var networkMonitor: NetworkMonitor2

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var orderRepository: CheckoutRepository

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appAnalytics: AppAnalytics

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var firebaseTokenWorkerRequest: OneTimeWorkRequest

    /**
     * JvmSuppressWildcards keeps the Any type argument free of a wildcard on the JVM, so the
     * injected field matches a binding declared as a channel of exactly Any.
     */
    @Inject
    lateinit var appConfigChannel: ReceiveChannel<@JvmSuppressWildcards Any>

    /**
     * Both view models are scoped to this activity, so they survive configuration changes and are
     * shared by every use below.
     */
    private val mainViewModel: AccountViewModel by viewModels()
    private val secondaryViewModel: OrdersViewModel by viewModels()

    /**
     * Must be assigned before the first initBraze call, because initBraze reads it to unsubscribe
     * and resubscribe; onCreate sets it before launching the Braze event collector.
     */
    private lateinit var contentCardsUpdatedSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>

    /**
     * Backing Compose state, so reading uiStateValue inside setContent recomposes the UI whenever
     * the collector in onCreate writes a new value.
     */
    private val uiState = mutableStateOf(MainUiState())
    private var launchUri: Uri? = null

    private var uiStateValue: MainUiState
        get() = uiState.value
        set(value) {
            uiState.value = value
        }

    /**
     * True until the view model reports Braze as initialized, which is the condition the splash
     * screen waits on.
     */
    private val isUiStateIdle: Boolean
        get() = !uiState.value.isBrazeInitialized

    private fun initBraze(
        brazeApiKey: String,
        user: UserProfile? = null,
        isFirstLaunch: Boolean = false
    ) {
        // With an empty key nothing is wiped, configured or subscribed, and the user is not
        // changed either.
        if (brazeApiKey.isEmpty()) return

        Braze.wipeData(this@MainActivity)
        // Stored SDK data is wiped first and the SDK is then configured again, so each call,
        // whether first or repeated, starts Braze from a fresh configuration with the given key.
        Braze.configure(
            this@MainActivity,
            BrazeConfig.Builder()
                .setHandlePushDeepLinksAutomatically(true)
                .setApiKey(brazeApiKey)
                .setCustomEndpoint("https://inari.iad-03.braze.com/api/v3")
                .setSmallNotificationIcon(resources.getResourceEntryName(Colors.smallIcon))
                .setLargeNotificationIcon(resources.getResourceEntryName(Colors.largeIcon))
                .build()
        )
        application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        // User details are sent to Datadog only when its SDK is already running and a user is
        // known; otherwise this step is skipped silently.
        if (Datadog.isInitialized() && user != null) {
            Datadog.setUserInfo(
                user.id,
                user.fullName,
                user.email,
                mapOf("phoneNumber" to user.contactNumber)
            )
        }
        Braze.getInstance(this@MainActivity).apply {
            // A null user passes a null id here, and none of the profile fields below are set.
            changeUser(user?.id)
            if (user != null) {
                currentUser?.setFirstName(user.firstName)
                currentUser?.setLastName(user.lastName)
                currentUser?.setEmail(user.email)
                currentUser?.setPhoneNumber(user.telephone)
            }
            openSession(this@MainActivity)
            // Only the InitBraze path passes true, so the device id is recorded once per first
            // initialization and not on re-initialization.
            if (isFirstLaunch) {
                mainViewModel.setDeviceId(deviceId)
            }
            mainViewModel.setUserId(currentUser?.userId)
            // Removing the subscriber before subscribing again means repeated initBraze calls
            // leave one registration instead of delivering each card update several times.
            removeSingleSubscription(
                contentCardsUpdatedSubscriber,
                ContentCardsUpdatedEvent::class.java
            )
            subscribeToContentCardsUpdates(contentCardsUpdatedSubscriber)
            requestContentCardsRefresh()
        }
    }

    private fun onContentCardsUpdated(event: ContentCardsUpdatedEvent) {
        // Runs for every content-card update after initBraze has subscribed; the full card list is
        // handed to the view model.
        mainViewModel.onCardsDataReceived(event.allCards)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch URI is kept for rememberInsomniaAppState and cleared from the intent, so code
        // that reads intent.data later sees null.
        launchUri = intent.data
        intent.data = null
        // Installed before super.onCreate so the splash screen is in place before the activity
        // draws any content.
        val splashScreen = this.installSplashScreen()
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on the next start, so uiStateValue only
            // follows the view model while the activity is visible.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.uiState
                    .onEach {
                        uiStateValue = it
                    }
                    .collect()
            }
        }
        enableEdgeToEdge()
        // The splash screen stays until Braze has been initialized.
        splashScreen.setKeepOnScreenCondition { isUiStateIdle }
        setContent {
            val uiState = uiStateValue
            val darkTheme = uiState.darkTheme
            // Keyed on darkTheme, so the system bar styles are applied again only when the theme
            // flips. The status bar stays transparent in both modes, and the navigation bar
            // switches between the light and dark scrims.
            DisposableEffect(darkTheme) {
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(
                        android.graphics.Color.TRANSPARENT,
                        android.graphics.Color.TRANSPARENT,
                    ) { darkTheme },
                    navigationBarStyle = SystemBarStyle.auto(
                        lightScrim,
                        darkScrim,
                    ) { darkTheme },
                )
                onDispose {}
            }

            // True when at least one active order exists; false is shown until the orders flow
            // emits.
            val hasCart by secondaryViewModel.uiState.map { it.activeOrders.isNotEmpty() }
                .collectAsStateWithLifecycle(false)

            val appState = rememberInsomniaAppState(
                launchUri = launchUri,
                networkMonitor = networkMonitor,
                preferencesRepository = preferencesRepository,
                orderHistoryRepository = orderRepository,
                errorHandler = errorHandler,
                logger = logger,
                hasCart = hasCart
            )
            val navController = appState.navController
            val isPendingLogout by appState.featureFlag.collectAsStateWithLifecycle()

            // The loop runs until the channel is closed or the composition leaves. Only the two
            // string actions below are handled, and any other message is ignored.
            LaunchedEffect(appConfigChannel) {
                for (msg in appConfigChannel) {
                    when (msg) {
                        "action_clear_cart" -> {
                            mainViewModel.clearCart()
                            navController.navigateToHome()
                        }

                        "action_logout" -> {
                            mainViewModel.logout()
                            navController.navigateToHome()
                            // The delegated value is read when the message arrives, so the current
                            // flag is used. Only true leads to account sign-in, while false or
                            // null both lead to login.
                            if (isPendingLogout == true) navController.navigateToAccountSignIn()
                            else navController.navigateToLogin()
                        }
                    }
                }
            }

            RewardsCard.Theme(
                darkTheme = darkTheme
            ) {
                InsomniaApp(
                    errorHandler,
                    ribbonBanner = uiState.ribbonBanner,
                    appUpdateStatus = uiState.appUpdateStatus,
                    onDismissAppUpdate = mainViewModel::onDismissAppUpdate,
                    appState = appState,
                    appAnalytics = appAnalytics
                )
            }
        }
        // Created after setContent but before the Braze collector starts, which satisfies the
        // precondition of initBraze.
        contentCardsUpdatedSubscriber =
            IEventSubscriber(::onContentCardsUpdated)
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The first initialization also records the device id and notifies the view model.
                // Re-initialization only reconfigures Braze with the new key and user.
                mainViewModel.brazeEventsFlow.collectLatest {
                    if (it is AccountViewModel.BrazeEvent.InitBraze) {
                        initBraze(
                            brazeApiKey = it.brazeApiKey,
                            user = it.user,
                            isFirstLaunch = true
                        )
                        mainViewModel.onBrazeInitialized()
                    } else if (it is AccountViewModel.BrazeEvent.ReInitBraze) {
                        initBraze(
                            brazeApiKey = it.brazeApiKey,
                            user = it.user
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.checkForUpdate()
        // Content cards are refreshed on each resume, but only once the view model reports Braze
        // as initialized.
        if (uiStateValue.isBrazeInitialized) {
            Braze.getInstance(this).requestContentCardsRefresh()
        }
        // REPLACE cancels any pending or running work with this unique name and enqueues the
        // injected request instead, so at most one token worker runs under that name.
        workManager.enqueueUniqueWork(
            "FirebaseTokenWorker", ExistingWorkPolicy.REPLACE, firebaseTokenWorkerRequest
        )
    }
}
