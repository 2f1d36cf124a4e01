/*
 * Checks the two local stores directly: the Room cart tables through CartLocalDataSource and the
 * proto DataStore through PreferencesRepositoryImpl. The settings test writes through one store,
 * shuts its scope down, and reads through a fresh store on the same file, so it proves that the
 * values reach the file and not only memory.
 */
package app.repository

import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import app.checkout.CartItemModel
import app.checkout.DeliveryType
import app.config.PreferencesDataSource
import app.config.UserPreferencesSerializer
import cart.CartProductEntity
import cart.CartProductProductOptionEntity
import com.syvanix.core.database.InsomniaDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import local.CartLocalDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The cart lines in Room and the settings in the proto DataStore, as the repositories use them. */
@RunWith(RobolectricTestRunner::class)
class LocalStoresTest {

    @Test
    fun cartDatabase_keepsLinesWithTheirOptionsAndClearsBoth() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), InsomniaDatabase::class.java)
            .allowMainThreadQueries().build()
        val cart = CartLocalDataSource(db)

        // The cart id, the product line and its options all use "7", which is how
        // getCartProduct(7) finds them later.
        cart.saveCartId("7")
        cart.updateCartProduct(CartProductEntity(id = "7", quantity = 2))
        // Two options in the same group, so reading back has to return both rows, not one per
        // group.
        cart.saveProductOptions(
            listOf(
                CartProductProductOptionEntity(orderProductId = "7", productOptionId = "501", quantity = 4, groupId = "201"),
                CartProductProductOptionEntity(orderProductId = "7", productOptionId = "504", quantity = 2, groupId = "201"),
            )
        )

        val line = cart.getCartProduct(7)!!
        assertEquals(2, line.cartProductEntity.quantity)
        // Compared as a set, so the test does not depend on the order the rows come back in.
        assertEquals(setOf("501" to 4, "504" to 2), line.productProductOptionEntities.map { it.productOptionId to it.quantity }.toSet())

        // clearCart has to remove the line together with its options; the null read shows the line
        // is gone.
        cart.clearCart("7")
        assertNull(cart.getCartProduct(7))
        db.close()
    }

    @Test
    fun settings_persistCartSessionAndApiUrlAcrossStores() = runBlocking {
        // The file is deleted at once so the first store starts with no data; both stores below
        // open this same path.
        val file = File.createTempFile("user_preferences", ".pb").also { it.delete() }
        fun open(scope: CoroutineScope) = PreferencesRepositoryImpl(
            PreferencesDataSource(DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { file })
        )

        val firstScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val prefs = open(firstScope)
        assertFalse(prefs.cartFlow().first().isLoggedIn)

        prefs.saveAuthToken("token-1")
        prefs.setApiUrl("http://127.0.0.1:9/")
        prefs.saveCart(CartItemModel(menuType = DeliveryType.STORE_PICKUP, storeId = "1", cartOrderCode = "ORD1", cartTotalItems = 3))
        // cancelAndJoin waits for the first store's scope to end before the second opens the file,
        // since DataStore allows only one active instance per file.
        firstScope.coroutineContext.job.cancelAndJoin()

        val secondScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val reopened = open(secondScope)
        val cart = reopened.cartFlow().first()
        // The logged-in flag comes only from the saved token, so reading it true here shows the
        // token survived the reopen.
        assertTrue(cart.isLoggedIn)
        assertEquals(DeliveryType.STORE_PICKUP, cart.menuType)
        assertEquals("1" to "ORD1", cart.storeId to cart.cartOrderCode)
        assertEquals(3, cart.cartTotalItems)
        assertEquals("http://127.0.0.1:9/", reopened.userDataFlow().first().apiUrl)

        // Clearing the token alone is enough for the cart flow to report logged out.
        reopened.saveAuthToken(null)
        assertFalse(reopened.cartFlow().first().isLoggedIn)
        secondScope.cancel()
    }
}
