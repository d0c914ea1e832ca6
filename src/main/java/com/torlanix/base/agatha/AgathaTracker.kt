package com.torlanix.base.agatha

import agathalog.AgathaLog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.cms.config.AppConfig
import app.core.MemberPreferences
import com.google.gson.Gson
import com.torlanix.base.agatha.room.AgathaDataBase
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** The kinds of page that Agatha's page logs name. */
enum class AgathaPage(val value: String) {
    Webview("Webview"),
}

/**
 * Collects the app's own page-view logs (web pages seen in the app) until they are sent.
 */
class AgathaTracker private constructor(val context: Context) {

    /** The logs not sent yet, oldest first, each as its field names and values. */
    val pendingLogs: MutableList<Map<String, Any?>> = ArrayList()

    fun sendWebPageView(url: String, screenName: String?, referrer: String?) {
        addLog(mapOf("type" to "webPageView", "url" to url, "screenName" to screenName, "referrer" to referrer))
    }

    fun sendWebpageService(url: String, page: String, screenName: String?, historyUrls: List<String>, referrer: String?) {
        addLog(mapOf("type" to "webpageService", "url" to url, "page" to page, "screenName" to screenName,
            "history" to historyUrls, "referrer" to referrer))
    }

    /** A value the app tracked (an order code), with the key saying where it came from. */
    fun track(value: String, key: String) {
        addLog(mapOf("type" to "track", "value" to value, "key" to key))
    }

    /** A diagnostic log of the app's state, as its lines. */
    fun log(lines: List<String?>) {
        addLog(mapOf("type" to "log", "lines" to lines))
    }

    /** Stores the pending logs, as one batch, in the log database, which the log upload sends. */
    fun flush() {
        val logs = synchronized(pendingLogs) { pendingLogs.toList().also { pendingLogs.clear() } }
        if (logs.isEmpty()) return
        val guid = UUID.randomUUID().toString()
        val network = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.typeName ?: "none"
        AgathaDataBase.instanceHolder.getDatabase(context).getLogDao().insert(logs.map {
            AgathaLog(guid = guid, deviceId = MemberPreferences().getString("com.torlanix.app.guid").orEmpty(),
                appVersion = AppConfig.getAppVersion(), osVersion = Build.VERSION.RELEASE, model = Build.MODEL,
                brand = Build.BRAND, manufacturer = Build.MANUFACTURER, sdkVersion = Build.VERSION.SDK_INT,
                locale = Locale.getDefault().toString(), timeZone = TimeZone.getDefault().id, network = network,
                event = Gson().toJson(it))
        })
    }

    private fun addLog(log: Map<String, Any?>) {
        synchronized(pendingLogs) { pendingLogs.add(log + ("time" to System.currentTimeMillis())) }
    }

    /** Hands out the tracker of a context. */
    object Factory {
        fun get(context: Context): AgathaTracker = getInstance(context)
    }

    companion object {
        @Volatile
        private var instance: AgathaTracker? = null

        @JvmStatic
        fun getInstance(context: Context): AgathaTracker = instance ?: synchronized(this) {
            instance ?: AgathaTracker(context.applicationContext).also { instance = it }
        }
    }
}
