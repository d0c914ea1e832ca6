/*
 * Fetches the shop's editor picks through one GraphQL call and maps each pick to an InfoModule,
 * emitted as one list on the returned Flowable.
 */
package recommend

import app.cms.config.AppConfig
import com.torlanix.graphql.api.InfoModuleRecommendQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import model.InfoModule

/** The shop's editor picks ([InfoModuleRecommendQuery]) as info modules. */
class InfoModuleRecommendRepository {
    fun loadEditorPicks(): Flowable<List<InfoModule>> =
        TorlaNixApiClient.executeCall(InfoModuleRecommendQuery(AppConfig.getShopId())).map { response ->
            response.data()?.editorPickList().orEmpty().map {
                // A missing id becomes 0 and missing text fields become empty strings; a response
                // with no data or no pick list yields an empty list.
                InfoModule(
                    it.pubContentId() ?: 0,
                    it.type(),
                    it.title().orEmpty(),
                    it.subTitle().orEmpty(),
                    it.coverImageUrl().orEmpty(),
                    it.publishedDate().orEmpty(),
                )
            }
        }
}
