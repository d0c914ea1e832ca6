package app.core.categorytree;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.Nullable;

import app.core.categorytree.tree.CategoryTreeAdapter;

/**
 * What one showing of the category tree dialog needs: its context, the category to preselect and
 * the tree; the dialog itself is kept in the shared holder so a pick can close it.
 */
public class CategoryTreeDialogHelper {

    public static final CategoryTreeDialogHolder holder = new CategoryTreeDialogHolder();

    public final Context context;
    public final int initialCategoryId;
    @Nullable
    public CategoryTreeAdapter adapter;

    public CategoryTreeDialogHelper(Context context, int initialCategoryId) {
        this.context = context;
        this.initialCategoryId = initialCategoryId;
    }

    public static class CategoryTreeDialogHolder {
        @Nullable
        public AlertDialog dialog;
    }
}
