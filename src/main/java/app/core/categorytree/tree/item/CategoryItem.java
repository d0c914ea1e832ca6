package app.core.categorytree.tree.item;

import com.torlanix.data.model.category.Category;

/**
 * One node of the category tree.
 */
public interface CategoryItem {

    Category getCategory();
}
