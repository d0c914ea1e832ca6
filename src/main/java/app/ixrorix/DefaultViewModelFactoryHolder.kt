/*
 * Supplies the view model factory for the detail screen, backed by a new IxroRixRepository each
 * time.
 */
package app.ixrorix

import androidx.lifecycle.ViewModelProvider
import app.salepage.IxroRixRepository

object DefaultViewModelFactoryHolder : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return IxroRixDetailViewModelFactory(IxroRixRepository())
    }
}
