/*
 * Renders category items as a vertical stack of TextView rows inside a ScrollView, with each row
 * indented by its depth. All view state lives in expandedIds and selectedId. Every change
 * (selectCategory, collapseAll, or a row tap through TreeController) updates that state and then
 * calls refresh, which removes all rows and rebuilds them recursively from the top-level items.
 * Children are drawn only under categories whose ids are in expandedIds. The category whose id
 * equals selectedId is drawn bold in the theme colour.
 */
package app.core.categorytree.tree;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.data.model.category.Category;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.categorytree.tree.callback.CategorySelectCallback;
import app.core.categorytree.tree.item.CategoryItem;
import app.core.categorytree.tree.item.CategoryItemImpl;
import app.theme.ThemeColorManager;

/**
 * Shows categories as an indented tree in rootView. With expandable set, a tap on a category that
 * has subcategories opens or folds them, and a tap on any other category picks it; without it,
 * only the given categories are shown and each tap picks.
 */
public class CategoryTreeAdapter {

    public final Context context;
    public final List<CategoryItem> items;
    public final boolean expandable;
    public final View rootView;
    public final LinearLayout listLayout;
    /**
     * Every row's click listener goes here. On a pick it notifies its own selectCallback field,
     * which shadows the adapter's field of the same name.
     */
    public final TreeController treeController = new TreeController();
    @Nullable
    public CategorySelectCallback selectCallback;

    /**
     * Ids of categories whose children are drawn. Taps add or remove only categories that have
     * children, and selectCategory adds only ancestors of the target.
     */
    public final Set<Integer> expandedIds = new HashSet<>();
    /**
     * Starts at 0, so before any pick, a category whose id is 0 is drawn highlighted.
     */
    public int selectedId;

    public CategoryTreeAdapter(Context context, List<CategoryItem> items, boolean expandable) {
        this.context = context;
        this.items = items;
        this.expandable = expandable;
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(listLayout);
        rootView = scrollView;
        // Builds the first rows so that rootView has content as soon as it is created.
        refresh();
    }

    /**
     * Marks the category as picked and opens the categories above it.
     */
    public void selectCategory(int categoryId) {
        selectedId = categoryId;
        // Searches every top-level tree. Ids already in expandedIds are kept, so branches opened
        // earlier stay open.
        for (CategoryItem item : items) {
            expandPathTo(item.getCategory(), categoryId);
        }
        refresh();
    }

    /**
     * Folds every category back to the top level.
     */
    public void collapseAll() {
        expandedIds.clear();
        refresh();
    }

    /**
     * Depth-first search that returns true when categoryId is this category or lies beneath it. On
     * the way back up, each ancestor on the path is added, but not the target itself. Example for
     * tree 1 → 3 → 7 with target 7: the call on 7 returns true, then 3 is added, then 1. An id
     * that is absent adds nothing.
     */
    private boolean expandPathTo(Category category, int categoryId) {
        if (category.getCategoryId() == categoryId) {
            return true;
        }
        // A null child list is treated as a leaf.
        if (category.childList != null) {
            for (Category child : category.childList) {
                if (expandPathTo(child, categoryId)) {
                    expandedIds.add(category.getCategoryId());
                    return true;
                }
            }
        }
        return false;
    }

    public void refresh() {
        listLayout.removeAllViews();
        for (CategoryItem item : items) {
            addRow(item, 0);
        }
    }

    private void addRow(final CategoryItem item, final int level) {
        Category category = item.getCategory();
        TextView row = new TextView(context);
        // Converts 12dp to pixels. Left padding grows by one step per level: level 0 gets 12dp,
        // level 2 gets 36dp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding * (level + 1), padding, padding, padding);
        // When the adapter is not expandable, no row gets a marker and children are never drawn,
        // even if present.
        boolean hasChildren = expandable && category.childList != null && !category.childList.isEmpty();
        boolean expanded = hasChildren && expandedIds.contains(category.getCategoryId());
        row.setText(hasChildren ? (expanded ? "- " : "+ ") + category.getName() : category.getName());
        if (category.getCategoryId() == selectedId) {
            row.setTypeface(Typeface.DEFAULT_BOLD);
            row.setTextColor(ThemeColorManager.getInstance().getMainThemeColor());
        }
        // The listener captures the row's level, so the callback receives 0 for top-level rows.
        row.setOnClickListener(v -> treeController.onItemClick(item, level));
        listLayout.addView(row);
        if (expanded) {
            for (Category child : category.childList) {
                // Children are wrapped in new CategoryItemImpl objects on every refresh, so
                // callback items for children differ from one refresh to the next.
                addRow(new CategoryItemImpl(child), level + 1);
            }
        }
    }

    /**
     * Turns a tap on a row into opening, folding or picking.
     */
    public class TreeController {

        @Nullable
        public CategorySelectCallback selectCallback;

        public void onItemClick(CategoryItem item, int level) {
            Category category = item.getCategory();
            if (expandable && category.childList != null && !category.childList.isEmpty()) {
                // remove returns false when the id is absent, so one call toggles open and closed.
                // Folding a parent keeps its descendants' ids, so they reopen with it.
                if (!expandedIds.remove(category.getCategoryId())) {
                    expandedIds.add(category.getCategoryId());
                }
                refresh();
            } else {
                // The highlight is rebuilt before the callback runs.
                selectedId = category.getCategoryId();
                refresh();
                if (selectCallback != null) {
                    selectCallback.onCategorySelected(item, level);
                }
            }
        }
    }
}
