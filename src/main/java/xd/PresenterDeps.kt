package xd

import android.content.Context
import android.content.SharedPreferences
import hotsaledata.HotSaleTagHelper
import q2.LocaleConfig
import zd.TabHintProvider

/** What the promotion engine page's presenter takes from its screen. */
class PresenterDeps {
    lateinit var context: Context
    lateinit var preferences: SharedPreferences
    lateinit var tabHintProvider: TabHintProvider
    lateinit var localeConfig: LocaleConfig
    lateinit var hotSaleTagHelper: HotSaleTagHelper
}
