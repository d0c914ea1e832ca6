/*
 * Keeps favourite ids as keys in a private preferences file, each mapped to its own int value.
 * After every change it posts the number of keys to a static LiveData that all instances share.
 */
package app.display;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.favorite.model.FavoriteItem;

public class FavoriteStore {

    public SharedPreferences preferences;
    public static MutableLiveData<Integer> favoriteCount = new MutableLiveData<>();

    public FavoriteStore(Context context) {
        preferences = context.getSharedPreferences("FavoritePreference", Context.MODE_PRIVATE);
        updateFavoriteCount();
    }

    public void addFavorite(int shopCategoryId) {
        // The key is the id's decimal string, so isFavorite must be given that same form; for
        // example, 42 is stored under "42".
        preferences.edit().putInt(String.valueOf(shopCategoryId), shopCategoryId).apply();

        updateFavoriteCount();
    }

    public void removeFavorite(int id) {
        preferences.edit().remove(String.valueOf(id)).apply();

        updateFavoriteCount();
    }

    public boolean isFavorite(String id) {
        return preferences.contains(id);
    }

    public void saveFavorites(@Nullable List<FavoriteItem> list) {
        if (null == list)
            return;

        SharedPreferences.Editor editor = preferences.edit();

        // The file is cleared first so that it then holds exactly the given ids; a null list
        // leaves it unchanged.
        editor.clear();
        for (FavoriteItem item : list) {
            editor.putInt(String.valueOf(item.id), item.id);
        }

        editor.apply();
        updateFavoriteCount();
    }

    public final void updateFavoriteCount() {
        // Counts every key in the file; postValue also allows this to run off the main thread.
        int count = preferences.getAll().size();
        favoriteCount.postValue(count);
    }

}
