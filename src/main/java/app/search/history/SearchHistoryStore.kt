/*
 * Keeps up to ten recent search queries, oldest first, as one JSON array string in private
 * SharedPreferences. Each read of history parses that string anew, so saveQuery edits a fresh list
 * and writes the whole array back. After clear, the stored string is empty, Gson parses it to
 * null, and history reads back as an empty list.
 */
package app.search.history

import android.content.Context
import android.content.SharedPreferences
import app.prefs2.PreferenceDelegate
import json.JsonHelper
import com.google.gson.reflect.TypeToken

class SearchHistoryStore(context: Context) {
    private val preferences: SharedPreferences by lazy(SharedPreferencesProvider(context))
    private var historyMergedString: String by PreferenceDelegate(preferences, "historyItem", "")

    val history: ArrayList<String>
        get() = JsonHelper.gson.fromJson<ArrayList<String>>(
            historyMergedString,
            SearchHistoryTypeToken().type
        )
            ?: arrayListOf()

    /**
     * Used as the lazy initializer above, so the preferences file is opened only on first access.
     */
    class SharedPreferencesProvider(private val context: Context) : () -> SharedPreferences {
        override fun invoke(): SharedPreferences =
            context.getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE)
    }

    private class SearchHistoryTypeToken : TypeToken<ArrayList<String>>()

    fun clear() {
        historyMergedString = ""
    }

    fun saveQuery(query: String) {
        val list = history

        list.let {
            // Removing before adding moves a repeated query to the end, so the size does not grow.
            if (it.contains(query)) it.remove(query)
            it.add(query)

            // Adding an eleventh distinct query gives size 11, and index 0, the oldest entry, is
            // dropped, leaving 10.
            if (it.size > 10) it.removeAt(0)

            historyMergedString = JsonHelper.gson.toJson(it)
        }
    }
}
