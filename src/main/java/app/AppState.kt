/*
 * Holds the app's top-level navigation and UI state: repository and network flows become
 * StateFlows tied to the given coroutine scope, and the class routes the bottom and top bars and
 * deep links through the NavHostController. Each StateFlow keeps its upstream collection running
 * for five seconds after its last subscriber leaves, then stops until it is collected again. The
 * URL getters and navigateToTopLevel block the calling thread to read the repository's first
 * user-data or cart value. The composable getters read the back stack as Compose state, so they
 * can only be called during composition. rememberInsomniaAppState builds the instance and keeps it
 * across recompositions.
 */
package app

import account.state.navigateToAccount
import android.net.Uri
import android.webkit.URLUtil
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.rememberNavController
import app.cart.navigateToCart
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navOptions
import app.checkout.CartItemModel as Cart
import app.checkout.DeliveryType
import app.checkout.hasDeliveryLocation
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.checkout2.ErrorHandler
import app.store.navigateToFeatured
import app.ui.home.navigateToHome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.ui.locationpicker.navigateToLocationPicker
import app.login.navigateToLogin
import app.logging.Logger
import app.ui.menu.navigateToMainMenu
import store.menu.navigateToMenu
import app.navigation.NavDestination
import app.navigation.navigateToCheckout
import app.network2.NetworkMonitor2 as NetworkMonitor
import app.orderhistory.addOrderHistoryRoute
import app.loyalty.profile.navigateToProfile
import app.result.ApiResult
import insomnia.ui.rewards.navigateToRewards
import app.user.LoyaltyType

class InsomniaAppState(
  val navController: NavHostController,
  private val coroutineScope: CoroutineScope,
  private val networkMonitor: NetworkMonitor,
  private val preferencesRepository: PreferencesRepository,
  private val orderRepository: CheckoutRepository,
  private val errorHandler: ErrorHandler,
  val deepLinkUri: Uri?,
  private val logger: Logger,
  val isEnabled: Boolean
) {

  /**
   * The monitor's value is inverted, so offline is true when the monitor emits false; it reads
   * false until the first emission arrives.
   */
  val offline = networkMonitor.observe()
    .map { !it }
    .stateIn(
      coroutineScope,
      SharingStarted.WhileSubscribed(5_000L),
      false
    )

  var cart = preferencesRepository.cartFlow()
    .stateIn(
      coroutineScope,
      SharingStarted.WhileSubscribed(5_000L),
      Cart()
    )
    private set

  /**
   * A missing user record, missing amount or non-numeric text falls back to 9.0; for example
   * "12.50" gives 12.5 and "abc" gives 9.0.
   */
  val minimumOrderAmount = preferencesRepository.userDataFlow()
    .map { it?.shippingMethodMinAmount?.toDoubleOrNull() ?: 9.0 }
    .stateIn(
      coroutineScope,
      SharingStarted.WhileSubscribed(5_000L),
      9.0
    )

  /**
   * distinctUntilChanged drops repeated loyalty types, so collectors only see a new value when the
   * type really changes.
   */
  val loyaltyType = preferencesRepository.userDataFlow()
    .map { it.loyaltyType }
    .distinctUntilChanged()
    .stateIn(
      coroutineScope,
      SharingStarted.WhileSubscribed(5_000L),
      LoyaltyType.EZDINE
    )

  val featureFlag = preferencesRepository.userDataFlow()
    .map { it?.isEnablePasswordless ?: false }
    .stateIn(
      coroutineScope,
      SharingStarted.WhileSubscribed(5_000L),
      false
    )

  /**
   * True when sign-in goes through the login screen (passwordless off); with passwordless on, the
   * profile button opens the account screen instead (see navigateToSignUp).
   */
  val hasAccount = featureFlag
    .map { !it }
    .stateIn(
      coroutineScope,
      SharingStarted.WhileSubscribed(5_000L),
      true
    )

  val topLevelDestinations: List<NavDestination> = NavDestination.entries

  /**
   * Blocks until the first user-data value is available; the fallback is used when there is no
   * user record or no web URL.
   */
  private val baseUrl: String
    get() = runBlocking {
      preferencesRepository.userDataFlow().first()?.webUrl ?: "https://shop.example"
    }

  /**
   * A stored relative path, or the fallback built on baseUrl, is passed through toAbsoluteUrl.
   * That makes a second blocking read, for baseUrl.
   */
  val privacyPolicyUrl: String
    get() = toAbsoluteUrl(runBlocking {
      preferencesRepository.userDataFlow().first()?.privacyPolicyUrl ?: "$baseUrl/privacy-policy"
    })

  val termsUrl: String
    get() = toAbsoluteUrl(runBlocking {
      preferencesRepository.userDataFlow().first()?.termsAndConditionsUrl ?: "$baseUrl/terms"
    })

  /**
   * A FEATURED request with no delivery location in the stored cart opens the location picker with
   * default nav options instead of the Featured tab.
   */
  fun navigateToTopLevel(topLevelDestination: NavDestination) {
    // Read fresh from the repository, so the check does not depend on whether cart has a
    // subscriber.
    val hasDeliveryLocation = runBlocking {
      preferencesRepository.cartFlow().first().hasDeliveryLocation()
    }
    if (topLevelDestination == NavDestination.FEATURED && !hasDeliveryLocation) {
      navController.navigateToLocationPicker()
    } else {
      // The options pop back to the graph's start destination and save the popped stack. With
      // launchSingleTop and restoreState, switching tabs keeps one copy of each tab and brings
      // back its saved stack.
      val topLevelNavOptions = navOptions {
        popUpTo(navController.graph.findStartDestination().id) {
          saveState = true
        }
        launchSingleTop = true
        restoreState = true
      }

      when (topLevelDestination) {
        NavDestination.HOME -> navController.navigateToHome(topLevelNavOptions)
        NavDestination.MENU -> navController.navigateToMenu(topLevelNavOptions)
        NavDestination.FEATURED -> navController.navigateToFeatured(topLevelNavOptions)
        NavDestination.ORDERS -> navController.addOrderHistoryRoute(topLevelNavOptions)
        NavDestination.REWARDS -> navController.navigateToRewards(topLevelNavOptions)
      }
    }
  }

  fun navigateToSignIn() {
    navController.navigateToLogin()
  }

  fun navigateToMainMenu() {
    navController.navigateToMainMenu()
  }

  fun navigateToProfile() {
    navController.navigateToProfile()
  }

  fun navigateToSignUp() {
    navController.navigateToAccount()
  }

  fun navigateToCart() {
    navController.navigateToCart()
  }

  /**
   * Navigation to checkout happens only once the coroutine has read the stored cart, not at the
   * moment this method returns.
   */
  fun applyCurrentSettings() {
    coroutineScope.launch {
      // Read fresh from the repository, so the stored cart is used even when cart has no
      // subscriber or has not emitted yet.
      val cart = preferencesRepository.cartFlow().first()
      navController.navigateToCheckout(cart)
    }
  }

  fun navigateToLocationPicker() {
    navController.navigateToLocationPicker()
  }

  /**
   * Any string that URLUtil does not accept as a URL gets baseUrl prefixed; for example "/terms"
   * becomes baseUrl followed by "/terms".
   */
  fun toAbsoluteUrl(url: String): String {
    return if (!URLUtil.isValidUrl(url)) {
      "$baseUrl$url"
    } else {
      url
    }
  }

  /**
   * Only clears the stored auth token, in the background; the current screen stays where it is.
   */
  fun signOut() {
    coroutineScope.launch {
      preferencesRepository.saveAuthToken(null)
    }
  }

  fun logDeepLinkError(exception: Exception) {
    // The exception's cause is logged, not the exception itself, and a fallback message is used
    // when the exception has no message.
    logger.error(exception.message ?: "Unhandled deeplink", exception.cause)
  }

  /**
   * The callback gets null when orderId is null, or when the fetched order's type code maps to no
   * DeliveryType; the handled flag covers both cases. On an API error, the error is shown first
   * and then null is passed.
   */
  fun resolveDeepLink(orderId: String?, callback: (DeliveryType?) -> Unit) {
    coroutineScope.launch {
      var handled = false
      if (orderId != null) {
        when (val result = orderRepository.fetchOrder(orderId)) {
          is ApiResult.Success -> {
            DeliveryType.fromCode(result.data.orderTypeId)?.let {
              handled = true
              callback(it)
            }
          }

          is ApiResult.Error -> {
            errorHandler.showError(result)
            handled = true
            callback(null)
          }
        }
      }
      if (!handled) {
        callback(null)
      }
    }
  }

  val currentDestination: androidx.navigation.NavDestination?
    @Composable get() {
      return navController.currentBackStackEntryAsState().value?.destination
    }

  /**
   * Only exact route strings match, so any route not listed here, including a route with arguments
   * appended, gives null.
   */
  val currentTopLevelDestination: NavDestination?
    @Composable get() {
      return when (currentDestination?.route) {
        "rewards_route" -> NavDestination.REWARDS
        "home_route" -> NavDestination.HOME
        "featured_route" -> NavDestination.FEATURED
        "menu_route" -> NavDestination.MENU
        "order_history_route" -> NavDestination.ORDERS
        else -> null
      }
    }

  /**
   * Besides top-level routes, the bar also shows when the current route exactly equals one of the
   * routePatterns of any NavDestination entry.
   */
  val shouldShowBottomBar: Boolean
    @Composable get() {
      return if (currentTopLevelDestination != null) {
        true
      } else {
        topLevelDestinations.flatMap { it.routePatterns } // Extract route patterns from all NavDestinations
          .contains(
            currentDestination?.route
          )
      }
    }

  /**
   * Unlike the bottom bar, routes matched only through routePatterns do not show the top bar.
   */
  val shouldShowTopBar: Boolean
    @Composable get() {
      return currentTopLevelDestination != null
    }
}

/**
 * The app state for one composition: a new one is made when any argument changes. hasCart (the
 * user has active orders) is exposed as isEnabled, which badges the Orders tab.
 */
@Composable
fun rememberInsomniaAppState(
  launchUri: Uri?,
  networkMonitor: NetworkMonitor,
  preferencesRepository: PreferencesRepository,
  orderHistoryRepository: CheckoutRepository,
  errorHandler: ErrorHandler,
  logger: Logger,
  hasCart: Boolean,
  coroutineScope: CoroutineScope = rememberCoroutineScope(),
  navController: NavHostController = rememberNavController(),
): InsomniaAppState = remember(
  navController,
  coroutineScope,
  networkMonitor,
  preferencesRepository,
  orderHistoryRepository,
  errorHandler,
  launchUri,
  logger,
  hasCart,
) {
  // The parameter orderHistoryRepository becomes orderRepository, which resolveDeepLink uses to
  // fetch the linked order.
  InsomniaAppState(
    navController = navController,
    coroutineScope = coroutineScope,
    networkMonitor = networkMonitor,
    preferencesRepository = preferencesRepository,
    orderRepository = orderHistoryRepository,
    errorHandler = errorHandler,
    deepLinkUri = launchUri,
    logger = logger,
    isEnabled = hasCart,
  )
}
