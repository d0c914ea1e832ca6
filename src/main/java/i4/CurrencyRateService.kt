package i4

import android.content.Context
import com.torlanix.retrofit.TorlaNixApiClient
import app.util.LocaleManager
import k4.RateSource
import java.math.BigDecimal

/** Loads the shop's currency exchange rates into [LocaleManager], keyed by base currency. */
class CurrencyRateService(private val context: Context) {

    /** Fetches the rates now (blocking; call off the main thread); [source] names what asked. */
    fun updateRates(source: RateSource.Type) {
        val rates = HashMap<String?, Map<String, BigDecimal>?>()
        TorlaNixApiClient.instance.appCdnService.currencyExchangeRate.blockingFirst()
            .forEach { rates[it.baseCurrency] = it.rates }
        LocaleManager.exchangeRates = rates
    }
}
