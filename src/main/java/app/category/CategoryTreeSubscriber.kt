package app.category

import com.torlanix.data.model.category.CategoryListReturnCode
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Puts the loaded category tree into the helper, replacing what it held.
 */
class CategoryTreeSubscriber(private val helper: CategoryTreeHelper) : DisposableSubscriber<CategoryListReturnCode>() {

    override fun onNext(returnCode: CategoryListReturnCode) {
        val data = returnCode.Data ?: return
        helper.categories.clear()
        helper.categories.addAll(data)
    }

    override fun onError(t: Throwable) {
    }

    override fun onComplete() {
    }
}
