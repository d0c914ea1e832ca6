/*
 * Draws the category sheet from the sheet view model's state. A tap on the title dismisses the
 * sheet, and a tap on a row goes to the model's onChosen callback.
 */
package categorytreeui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import categorytreemodel.CategoryTreeSheetViewModel

/** The category sheet: its title and one row per category (with its count); the chosen one is red. */
@Composable
fun CategoryTreeContent(bottomSheetViewModel: CategoryTreeSheetViewModel, onDismiss: () -> Unit, title: String?) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // A null title is shown as empty text, and a tap on it still calls onDismiss.
        Text(title.orEmpty(), fontWeight = FontWeight.Bold, modifier = Modifier.clickable(onClick = onDismiss))
        // Reading the mutable state values here subscribes the composable to them, so the sheet
        // redraws when the items or the selected id change.
        for (item in bottomSheetViewModel.items.value) {
            Text(
                "${item.name} (${item.count})",
                color = if (item.id == bottomSheetViewModel.selectedId.value) Color(0xFFE0383E) else Color(0xFF333333),
                modifier = Modifier.fillMaxWidth().clickable { bottomSheetViewModel.onChosen?.invoke(item) }.padding(vertical = 12.dp),
            )
        }
    }
}
