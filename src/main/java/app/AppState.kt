package app

import account.navigateToAccount
import android.net.Uri
import android.webkit.URLUtil
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navOptions
import checkout.Cart
import app.checkout.DeliveryType
import checkout.hasDeliveryLocation
import data.CheckoutRepository
import data.PreferencesRepository
import app.checkout2.ErrorHandler
import featured.navigateToFeatured
import home.navigateToHome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import location.navigateToLocationPicker
import login.navigateToLogin
import app.logs.Logger
import mainmenu.navigateToMainMenu
import menu.navigateToMenu
import app.navigation.NavDestination
import navigation.navigateToCheckout
import network.NetworkMonitor
import orders.addOrderHistoryRoute
import profile.navigateToProfile
import app.result.ApiResult
import rewards.navigateToRewards
import app.user.LoyaltyType

class AppState(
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

  val offline = networkMonitor.observe()
    .map { !it }
    .stateIn(
      coroutineScope,
      SharingStarted.WhileSubscribed(5_000L),
      false
    )

  var settings = preferencesRepository.cart()
    .stateIn(
      coroutineScope,
      SharingStarted.WhileSubscribed(5_000L),
      Cart()
    )
    private set

  /**
   * A missing or unparsable amount falls back to 9.0.
   */
  val minimumOrderAmount = preferencesRepository.userData()
    .map { it?.shippingMethodMinAmount?.toDoubleOrNull() ?: 9.0 }
    .stateIn(
      coroutineScope,
      SharingStarted.WhileSubscribed(5_000L),
      9.0
    )

  val region = preferencesRepository.userData()
    .map { it?.loyaltyType }
    .distinctUntilChanged()
    .stateIn(
      coroutineScope,
      SharingStarted.WhileSubscribed(5_000L),
      LoyaltyType.EZDINE
    )

  val featureFlag = preferencesRepository.userData()
    .map { it?.isEnablePasswordless ?: false }
    .stateIn(
      coroutineScope,
      SharingStarted.WhileSubscribed(5_000L),
      false
    )

  val topLevelDestinations: List<NavDestination> = NavDestination.entries

  /**
   * Blocks the calling thread until userData() emits its first value, on every read.
   */
  private val baseUrl: String
    get() = runBlocking {
      preferencesRepository.userData().first()?.webUrl ?: "https://shop.example"
    }

  val privacyPolicyUrl: String
    get() = toAbsoluteUrl(runBlocking {
      preferencesRepository.userData().first()?.privacyPolicyUrl ?: "$baseUrl/privacy-policy"
    })

  val termsUrl: String
    get() = toAbsoluteUrl(runBlocking {
      preferencesRepository.userData().first()?.termsAndConditionsUrl ?: "$baseUrl/terms"
    })

  fun navigateToTopLevel(topLevelDestination: NavDestination) {
    // Read fresh from the repository, so the check does not depend on whether settings has a
    // subscriber.
    val hasDeliveryLocation = runBlocking {
      preferencesRepository.cart().first().hasDeliveryLocation()
    }
    // Featured content needs a delivery location, so the user picks one first.
    if (topLevelDestination == NavDestination.FEATURED && !hasDeliveryLocation) {
      navController.navigateToLocationPicker()
    } else {
      // Clearing back to the start destination keeps one copy of each tab on the stack, and
      // restoreState brings back that tab's saved state.
      val topLevelNavOptions = navOptions {
        popUpTo(navController.graph.findStartDestination().id) {
          inclusive = true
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

  fun navigateToAccount() {
    navController.navigateToLogin()
  }

  fun navigateToHelp() {
    navController.navigateToMainMenu()
  }

  fun navigateToLocations() {
    navController.navigateToProfile()
  }

  fun navigateToOffers() {
    navController.navigateToAccount()
  }

  fun applyCurrentSettings() {
    coroutineScope.launch {
      // settings is a StateFlow, so this takes its current value, which is an empty Cart() until
      // the repository has emitted.
      val cart = settings.first()
      navController.navigateToCheckout(cart)
    }
  }

  fun navigateToFeatured() {
    navController.navigateToLocationPicker()
  }

  fun toAbsoluteUrl(url: String): String {
    return if (!URLUtil.isValidUrl(url)) {
      "$baseUrl$url"
    } else {
      url
    }
  }

  fun clearSession() {
    coroutineScope.launch {
      preferencesRepository.clearSession(null)
    }
  }

  fun logDeepLinkError(exception: Exception) {
    // The message falls back to "Unhandled deeplink", and only the exception's cause is passed on.
    logger.error(exception.message ?: "Unhandled deeplink", exception.cause)
  }

  /**
   * Calls callback exactly once on every path. A null orderId, or a successful fetch whose
   * orderTypeId has no DeliveryType, ends in callback(null).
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
            // The error is shown before the callback, and handled stops the second callback(null)
            // below.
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

  val currentTopLevelDestination: NavDestination?
    @Composable get() {
      // These strings must match the registered route names, or the tab is not recognised and the
      // top bar is hidden.
      return when (currentDestination?.route) {
        "rewards_route" -> NavDestination.REWARDS
        "home_route" -> NavDestination.HOME
        "featured_route" -> NavDestination.FEATURED
        "menu_route" -> NavDestination.MENU
        "order_history_route" -> NavDestination.ORDERS
        else -> null
      }
    }

  val shouldShowBottomBar: Boolean
    @Composable get() {
      return if (currentTopLevelDestination != null) {
        true
      } else {
        // Also shows the bar on nested screens listed in a destination's routePatterns.
        topLevelDestinations.flatMap { it.routePatterns } // Extract route patterns from all NavDestinations
          .contains(
            currentDestination?.route
          )
      }
    }

  val shouldShowTopAppBar: Boolean
    @Composable get() {
      return currentTopLevelDestination != null
    }
}
