/*
 * Fetches one page of the shop's info modules of a type.
 */
package infolist

import app.cms.config.AppConfig
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import model.InfoModule
import app.theme.applySchedulers

/** Pages of the shop's info modules of one type. */
class InfoModuleListRepository {
    /**
     * The offset is passed through unchanged, and every page asks for PAGE_SIZE (20) items.
     */
    fun loadInfoModules(type: String?, offset: Int): Flowable<List<InfoModule>> =
        TorlaNixApiClient.instance.webApiService.getInfoModuleList(AppConfig.getShopId(), type, offset, PAGE_SIZE).applySchedulers()

    companion object {
        const val PAGE_SIZE = 20
    }
}
