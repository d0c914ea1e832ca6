/*
 * Shows the stores the member picked before, in a vertical list backed by this fragment's own
 * SelectAreaViewModel. onCreateView builds the RecyclerView with a StoreListAdapter, and
 * onViewCreated restarts the main activity whenever the view model signals. On each start, onStart
 * fetches the list again and replaces the contents of retailStores.
 */
package app.selectstore.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.StringResources
import app.selectstore.area.SelectAreaViewModel
import app.selectstore.area.StoreListAdapter
import app.theme.notifyObserver
import app.ui.radio.Navigator
import kotlinx.coroutines.launch

/**
 * The stores the member picked before; picking one again works as on the area tab.
 */
class HistoryTabFragment : Fragment() {

    companion object {
        /**
         * JvmField exposes titleResId to Java callers as a static field.
         */
        @JvmField
        @StringRes
        val titleResId = StringResources.select_retail_store_tab_history
    }

    /**
     * viewModels() scopes the view model to this fragment, not to the activity.
     */
    private val viewModel: SelectAreaViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = StoreListAdapter(viewLifecycleOwner, viewModel)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any emission restarts the main activity, and the emitted value is not read.
        viewModel.signal.value.observe(viewLifecycleOwner) {
            Navigator.restartMainActivity(context)
        }
    }

    override fun onStart() {
        super.onStart()
        // The coroutine runs in viewModelScope, so it can finish after the view is gone and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            try {
                val locations = viewModel.repository.fetchMemberLocations()
                // The list is cleared and refilled in place, and notifyObserver then tells
                // observers, because changing the contents alone does not.
                viewModel.retailStores.value.run {
                    clear()
                    addAll(locations)
                }
                viewModel.retailStores.notifyObserver()
            } catch (e: Exception) {
                // The list stays as it was.
            }
        }
    }
}
