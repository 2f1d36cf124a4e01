package app.repository

import app.checkout.Card
import app.checkout.CartItemModel
import app.checkout.Country
import app.checkout.DeliveryType
import app.checkout.MenuSource
import app.config.PreferencesDataSource
import kotlinx.coroutines.flow.first
import domain.repository.PreferencesRepository

/**
 * Preferences repository implementation.
 */
class PreferencesRepositoryImpl(
    private val preferencesDataSource: PreferencesDataSource
) : PreferencesRepository {

    override suspend fun refreshPreferences() = preferencesDataSource.refreshPreferences()
    override fun observeSettings() = preferencesDataSource.observeSettings()
    override suspend fun setDarkMode(enabled: Boolean) { preferencesDataSource.setDarkMode(enabled) }

    override suspend fun saveCardList(cards: List<Card>) = preferencesDataSource.saveCardList(cards)

    override suspend fun saveCardNumber(cardId: String) = preferencesDataSource.saveCardNumber(cardId)

    override suspend fun removeOfferCode(offerCode: String) = preferencesDataSource.removeOfferCode(offerCode)

    override suspend fun saveProfile(profile: Country) = preferencesDataSource.saveProfile(profile)

    override suspend fun saveLoyaltyCard(loyaltyCard: CartItemModel) = preferencesDataSource.saveLoyaltyCard(loyaltyCard)

    override suspend fun clearAllData() = preferencesDataSource.clearAllData()

    override suspend fun removeSession(sessionId: String) = preferencesDataSource.removeSession(sessionId)

    override suspend fun saveSessionToken(token: String) = preferencesDataSource.saveSessionToken(token)

    /**
     * A null count is passed straight through to the data source.
     */
    override suspend fun saveBadgeCount(count: Int?) {
        preferencesDataSource.saveBadgeCount(count)
    }

    override suspend fun removeToken(token: String) = preferencesDataSource.removeToken(token)

    override suspend fun saveOnboardingShown(isShown: Boolean) = preferencesDataSource.saveOnboardingShown(isShown)


    override suspend fun saveNotificationsEnabled(enabled: Boolean) = preferencesDataSource.saveNotificationsEnabled(enabled)

    override suspend fun saveLocale(locale: String) = preferencesDataSource.saveLocale(locale)

    override suspend fun removeStoredOffer(offerCode: String) = preferencesDataSource.removeStoredOffer(offerCode)

    override fun observeCards() = preferencesDataSource.observeCards()

    override fun observeLoyaltyCard() = preferencesDataSource.observeLoyaltyCard()

    override suspend fun removeCard(cardId: String) = preferencesDataSource.removeCard(cardId)

    // Switches the stored item to the sample menu, clearing its other details and resetting its amounts
    override suspend fun enableSampleMenu() {
        // Reads only the current value of the card flow, so this runs once and does not keep
        // observing.
        val profileCard = preferencesDataSource.observeCards().first()
        // When nothing is stored, nothing is written.
        profileCard?.let {
            // Every delivery, store, table, promo, note and payment field is cleared and quantity,
            // price and weight are set to zero, so no earlier order detail survives the switch to
            // the sample menu.
            preferencesDataSource.saveLoyaltyCard(
                it.copy(
                    deliveryType = DeliveryType.SAMPLE,
                    deliveryAddress = null,
                    deliveryTime = null,
                    storeId = null,
                    storeName = null,
                    source = MenuSource.SAMPLE_MENU.code.toString(),
                    tableNumber = null,
                    promoCode = null,
                    note = null,
                    paymentMethod = null,
                    quantity = 0,
                    price = 0.0,
                    weight = 0.0,
                )
            )
        }
    }

    override suspend fun clearCachedPreferences() = preferencesDataSource.clearCachedPreferences()
}
