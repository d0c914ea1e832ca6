/*
 * Renders a scrolling list with one full-width text row per category, each followed by a divider;
 * the whole padded row is the tap target and passes its own category to the callback.
 */
package com.torlanix.product.relatedcategory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torlanix.data.bffmodel.salepage.RelatedCategory

/** The related categories, one row each; a tap hands the category to [categoryClickListener]. */
@Composable
fun RelatedCategoryScreen(categories: List<RelatedCategory>, categoryClickListener: (RelatedCategory) -> Unit) {
    LazyColumn {
        // No key is given, so rows are tracked by position; an empty list renders no rows and no
        // dividers.
        items(categories) { category ->
            Text(
                category.categoryName,
                Modifier.fillMaxWidth().clickable { categoryClickListener(category) }.padding(16.dp),
            )
            // A divider follows every row, the last included, so three categories give three
            // dividers.
            Divider()
        }
    }
}
