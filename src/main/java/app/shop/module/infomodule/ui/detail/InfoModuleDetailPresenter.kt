/*
 * Picks one of three detail requests by content type, runs it through applySchedulers, and passes
 * the response to the mapper or the error's message to the callback. The subscription goes into a
 * disposable holder that the mapper also receives.
 */
package app.shop.module.infomodule.ui.detail

import app.cms.config.AppConfig
import app.infomodule.detail.InfoModuleDetailContract
import app.infomodule.detail.InfoModuleDetailMapper
import app.model.pagetype.CmsType
import app.rx.DisposableHolder
import app.theme.applySchedulers
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

/** Loads an article's, video's or album's detail page and hands it, through the mapper, to [callback]. */
class InfoModuleDetailPresenter(private val callback: InfoModuleDetailMapper.MapperCallback) : InfoModuleDetailContract() {

    private val host = DisposableHolder()
    private val mapper = InfoModuleDetailMapper(host)

    fun loadData(type: CmsType, id: Int) {
        val service = TorlaNixApiClient.instance.webApiService
        // Any type other than Video or Album is requested as an article.
        val detail: Flowable<out Any> = when (type) {
            CmsType.Video -> service.getVideoDetail(AppConfig.getShopId(), id)
            CmsType.Album -> service.getAlbumDetail(AppConfig.getShopId(), id)
            else -> service.getArticleDetail(AppConfig.getShopId(), id)
        }
        host.disposables.add(detail.applySchedulers().subscribe({ mapper.handleDetailResponse(callback, it, type) }, {
            callback.showError(it.message)
        }))
    }

    /**
     * Call when the screen is torn down; it clears the subscriptions in the holder shared with the
     * mapper.
     */
    fun onDestroy() {
        host.disposables.clear()
    }
}
