/*
 * Formats money as currency for the user's country and draws Code 128 barcodes, all from companion
 * functions so callers need no instance. The locale comes from the stored user settings, reached
 * through a Hilt entry point on first use: that call blocks for the first value, and a background
 * coroutine keeps the cached locale up to date afterwards. The alternative format names all lead
 * to formatCurrency.
 */
package app.checkout2

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import app.repository.PreferencesRepository
import com.syvanix.insomnia.R
import com.google.zxing.BarcodeFormat
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import com.google.zxing.oned.Code128Writer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicBoolean
import java.text.NumberFormat
import java.util.Locale

abstract class Localizer {
    companion object {
        /**
         * Written by the background collector and read from caller threads, so it is volatile.
         */
        @Volatile
        private var cachedLocale: Locale? = null
        /**
         * compareAndSet lets only one caller start the watch; a caller racing with that first call
         * may still see a null locale and get US.
         */
        private val localeWatchStarted = AtomicBoolean(false)

        private fun currentLocale(context: Context): Locale {
            if (localeWatchStarted.compareAndSet(false, true)) {
                val locales = EntryPointAccessors.fromApplication(context, LocaleProvider::class.java)
                    .getSettings().userDataFlow().map { data ->
                        when (data?.countryShortName) {
                            "UK" -> Locale.UK
                            "CA" -> Locale.CANADA
                            else -> Locale.US
                        }
                    }
                // Only the first call waits for the stored settings; later changes arrive in the
                // background.
                cachedLocale = runBlocking { locales.first() }
                // Each later settings value is mapped the same way and replaces the cached locale.
                CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                    locales.collect { cachedLocale = it }
                }
            }
            // US is returned while no locale has been cached yet.
            return cachedLocale ?: Locale.US
        }

        fun formatCurrency(context: Context, value: Double?): String {
            // A null amount gives an empty string rather than a zero amount.
            if (value == null) return ""

            // Uses the latest settings seen. Missing settings, a null country or any country but
            // UK and CA fall back to US formatting.
            val locale = currentLocale(context)

            // A new formatter is built per call, since NumberFormat is not safe to share across
            // threads. With Locale.UK, 3.456 becomes "£3.46".
            return NumberFormat.getCurrencyInstance(locale)
                .apply {
                    maximumFractionDigits = 2
                }
                .format(value)
        }

        /** The name most screens call formatCurrency by. */
        fun format(context: Context, value: Double?): String = formatCurrency(context, value)

        /** The names the checkout and cart screens call formatCurrency by. */
        fun formatPrice(context: Context, price: Double?): String = formatCurrency(context, price)

        /**
         * Another name for formatCurrency.
         */
        fun localize(context: Context, value: Double?): String = formatCurrency(context, value)

        /** Cookie Dough rewards: an amount as currency, any other text as it is. */
        fun formatRewards(context: Context, rewards: String): String =
            rewards.toDoubleOrNull()?.let { formatCurrency(context, it) } ?: rewards

        /**
         * The bitmap takes its size from the encoded matrix, which is read back rather than
         * assumed equal to the requested dimensions.
         */
        fun createBarcode(context: Context, barcodeValue: String): Bitmap {
            val widthPx = context.resources.getDimensionPixelSize(R.dimen.barcode_width)
            val heightPx = context.resources.getDimensionPixelSize(R.dimen.barcode_height)
            val black = ContextCompat.getColor(context, android.R.color.black)
            val transparent = ContextCompat.getColor(context, android.R.color.transparent)
            val bitMatrix =
                Code128Writer().encode(barcodeValue, BarcodeFormat.CODE_128, widthPx, heightPx)
            val w = bitMatrix.width
            val h = bitMatrix.height
            // Pixels are laid out row by row: with w = 300, index 650 is x = 50, y = 2.
            val data = IntArray(w * h) { i ->
                val x = i % w
                val y = i / w
                if (bitMatrix.get(x, y)) black else transparent
            }
            return createBitmap(w, h).apply {
                // The stride equals the width, matching the row-by-row layout of data.
                setPixels(data, 0, w, 0, 0, w, h)
            }
        }
    }

    /**
     * Gives these static functions the singleton PreferencesRepository, which cannot be injected
     * into a companion object.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LocaleProvider {
        fun getSettings(): PreferencesRepository
    }
}
