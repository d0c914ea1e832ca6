/*
 * Display contract a CMS presenter drives; the annotations mark which calls expect the main thread
 * and that showImage expects a worker thread.
 */
package app.cms

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.torlanix.data.model.cms.model.CmsModuleWrapper

interface CmsView {

    @MainThread
    fun showLoading()

    fun showModules(modules: List<CmsModuleWrapper<*>>)

    @MainThread
    fun hideLoading()

    @WorkerThread
    fun showImage(path: String)

    @MainThread
    fun setTitle(title: String?)

    fun showError()

    fun clearModules()
}
