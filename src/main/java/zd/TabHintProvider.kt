package zd

import android.content.Context
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

/** Whether the tab hint of a kind of promotion was seen, kept across starts. */
class TabHintProvider(context: Context) {
    private val preferences = context.getSharedPreferences("com.torlanix.promotion.tabhint", Context.MODE_PRIVATE)

    fun hasShown(type: PromotionEngineTypeEnum?) = preferences.getBoolean(key(type), false)

    fun setShown(type: PromotionEngineTypeEnum?) = preferences.edit().putBoolean(key(type), true).apply()

    private fun key(type: PromotionEngineTypeEnum?) = "com.torlanix.promotion.tabhint.haveshown." + type?.name
}
