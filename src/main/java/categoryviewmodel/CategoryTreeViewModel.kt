package categoryviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import categorytree.CategoryTreeItem

/** The categories a screen filters its list by, which its category sheet offers. */
class CategoryTreeViewModel : ViewModel() {
    val selectionLiveData = MutableLiveData<List<CategoryTreeItem>>()
}
