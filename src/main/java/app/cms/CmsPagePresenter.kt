/*
 * Loads a CMS page's module responses, turns each one into view models with a parser chosen by its
 * type, and hands them to a CmsView. onStart resets state and runs the first-page load in onStop.
 * That load also sets the title, the image and the next page index, and saves the list to
 * cmsConfig. onRefresh then appends each following page. The loading flag, pageNumber and the
 * modules list are shared by both paths. Small indexed consumers update them on the main,
 * computation and io threads.
 */
package app.cms

import app.api.graphql.GraphqlResponseMapper
import app.cms.config.CmsPreferences
import cms.response.CmsModuleResponse
import app.rx.DisposableHolder
import app.rx.EmptySubscriber
import app.theme.getPageTypeName
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.parser.CmsActivityAParser
import com.torlanix.data.model.cms.parser.CmsActivityBParser
import com.torlanix.data.model.cms.parser.CmsBannerAParser
import com.torlanix.data.model.cms.parser.CmsBannerBParser
import com.torlanix.data.model.cms.parser.CmsBannerCParser
import com.torlanix.data.model.cms.parser.CmsBannerDParser
import com.torlanix.data.model.cms.parser.CmsBannerEParser
import com.torlanix.data.model.cms.parser.CmsBlogAParser
import com.torlanix.data.model.cms.parser.CmsBlogBParser
import com.torlanix.data.model.cms.parser.CmsBoardAParser
import com.torlanix.data.model.cms.parser.CmsHeaderAParser
import com.torlanix.data.model.cms.parser.CmsHeaderBParser
import com.torlanix.data.model.cms.parser.CmsProductAParser
import com.torlanix.data.model.cms.parser.CmsProductBParser
import com.torlanix.data.model.cms.parser.CmsQuickEntryModuleParser
import com.torlanix.data.model.cms.parser.ICmsDataParser
import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.apollographql.apollo.api.Input
import extensions.errorLoggingSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

internal class CmsPagePresenter(
    private val pageId: Int,
    private val cmsType: PageType,
    private val pageKey: String?,
    private val cmsRepo: CmsPageRepository,
    private val cmsView: CmsView,
    private val cmsConfig: CmsPreferences
) : CmsLifecycle {

    /**
     * Holds every subscription started here so cleanUp can drop them together.
     */
    private val disposables = DisposableHolder()
    /**
     * Modules loaded so far. onStop skips its fetch while this is non-empty, and onRefresh appends
     * each new page here.
     */
    private val modules = mutableListOf<CmsModuleWrapper<*>>()
    /**
     * Set after the first showImage call, so later first-page loads do not show the image again.
     */
    private var subtitleSet = false
    /**
     * Index of the next page to request, taken from each response's nextIndex. For example,
     * nextIndex 2 makes the next onRefresh ask for page 2, while a negative nextIndex makes
     * onRefresh do nothing.
     */
    private var pageNumber = 0
    /**
     * True from the start of a request until finishLoading runs. onRefresh ignores calls while it
     * is set, so two page requests never overlap.
     */
    private var loading = false

    companion object {
        /**
         * Picks a parser from the module type. Banner parsers also receive the page type. A module
         * type without a parser here (slider, text, layout modules) gives null and is left out.
         */
        private fun CmsPagePresenter.createParser(
            mcmsTypeModuleResponse: CmsModuleResponse<*, *>,
            imageRootPath: String?
        ): ICmsDataParser<*, *, *>? {
            return when (mcmsTypeModuleResponse.moduleType) {
                CmsModuleEnum.HEADER -> CmsHeaderAParser(imageRootPath)
                CmsModuleEnum.CMS_HEADER -> CmsHeaderBParser(imageRootPath)
                CmsModuleEnum.BANNER_A -> CmsBannerAParser(cmsType, imageRootPath)
                CmsModuleEnum.BANNER_B -> CmsBannerBParser(cmsType, imageRootPath)
                CmsModuleEnum.BANNER_C -> CmsBannerCParser(cmsType, imageRootPath)
                CmsModuleEnum.BANNER_D -> CmsBannerDParser(cmsType, imageRootPath)
                CmsModuleEnum.BANNER_E -> CmsBannerEParser(cmsType, imageRootPath)
                CmsModuleEnum.PRODUCT_A -> CmsProductAParser()
                CmsModuleEnum.PRODUCT_B -> CmsProductBParser()
                CmsModuleEnum.IMAGE_TEXT_A -> CmsBlogAParser(imageRootPath)
                CmsModuleEnum.IMAGE_TEXT_B -> CmsBlogBParser()
                CmsModuleEnum.ACTIVITY_A -> CmsActivityAParser()
                CmsModuleEnum.ACTIVITY_B -> CmsActivityBParser()
                CmsModuleEnum.BOARD_A -> CmsBoardAParser()
                CmsModuleEnum.QUICK_ENTRY -> CmsQuickEntryModuleParser(imageRootPath)
                else -> null
            }
        }

        /**
         * Calls showLoading, which in CmsViewImpl ends the pull-to-refresh (hideLoading would empty
         * the list). It also clears the loading flag so the next page can be requested.
         */
        private fun CmsPagePresenter.finishLoading() {
            cmsView.showLoading()
            loading = false
        }
    }

    override fun onStart() {
        modules.clear()
        pageNumber = 0
        // Runs the first-page load. Because modules was just cleared, the early return in onStop
        // does not trigger here.
        onStop()
    }

    override fun onStop() {
        // If a list is already loaded, nothing is fetched. Only an empty list starts the
        // first-page request.
        if (modules.size > 0) {
            return
        }

        loading = true
        val disposable = (
                if (cmsType != PageType.ImageTheme) {
                    // Pages other than the image theme go through the repository, always starting
                    // at page index 0.
                    cmsRepo.fetchPage(0, pageId, cmsType, pageKey)
                } else {
                    // The image theme page runs the GraphQL query instead. Its result is mapped so
                    // that the header consumers below can cast it to
                    // CmsPageRepository.DataWrapper, just like the repository result.
                    TorlaNixApiClient.executeBackupCall(
                            GetCmsPageWithHeaderQuery(pageId, getPageTypeName(cmsType), Input.fromNullable(pageKey)))
                            .compose(GraphqlResponseMapper())
                            .map(CmsHeaderPageMapper.mapper)
                }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CmsHeaderConsumer(0, this))
                .observeOn(Schedulers.computation())
                .doOnNext(CmsHeaderConsumer(1, this))
                .doOnNext(CmsHeaderConsumer(2, this))

                .map {
                    // Parses every module response with the parser for its type and flattens the
                    // results into one list. A type with no parser yields null, which orEmpty
                    // turns into nothing.
                    it.moduleResponses
                            .flatMap { mcmsTypeModuleResponse -> createParser(mcmsTypeModuleResponse, it.imageRoutePath)?.parse(mcmsTypeModuleResponse as CmsModuleResponse<Nothing, Nothing>).orEmpty() }
                            .toList()
                }
                .doOnNext(CmsCacheConsumer(0, this))
                .observeOn(Schedulers.io())
                .doOnNext(CmsCacheConsumer(1, this))
                .onErrorReturn { throwable ->
                    // Only the image theme page falls back to the cached module list
                    when (cmsType) {
                        PageType.ImageTheme -> {
                            // On the image theme page, this shows the last list saved by
                            // CmsCacheConsumer step 1. It skips steps 0 and 1, so modules stays
                            // empty and the next onStop fetches again.
                            cmsConfig.moduleList.orEmpty()
                        }
                        else -> throw throwable
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CmsCacheConsumer(2, this))

                .doOnError {
                    // Only errors that get past onErrorReturn reach this point. For the image
                    // theme page, fetch errors have already been replaced by the cached list.
                    finishLoading()
                    // After a failed load, the main page keeps whatever it already shows, while
                    // every other page has its list cleared.
                    if (cmsType != PageType.MainPage) {
                        cmsView.clearModules()
                    }
                }
                .subscribeWith(errorLoggingSubscriber())
        // Registering the subscription lets cleanUp stop this request.
        disposables.disposables.add(disposable)
    }

    override fun onRefresh() {
        // Requests the page at pageNumber only when no load is running and the last response did
        // not give a negative index.
        if (pageNumber >= 0 && !loading) {
            loading = true
            val disposable = cmsRepo.fetchPage(pageNumber, pageId, cmsType, pageKey)
                    .observeOn(Schedulers.computation())
                    .doOnNext { pageNumber = it.nextIndex }
                    .map {

                        // Same parsing as the first-page load, but the result is appended to
                        // modules instead of replacing it.
                        it.moduleResponses.flatMap { mcmsTypeModuleResponse ->
                            createParser(mcmsTypeModuleResponse, it.imageRoutePath)?.parse(mcmsTypeModuleResponse as CmsModuleResponse<Nothing, Nothing>).orEmpty()
                        }.toList()
                    }
                    .doOnNext(CmsModuleConsumer(0, this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(CmsModuleConsumer(1, this))

                    .doOnError {
                        // Clears the loading flag so a retry can start, then reports the error
                        // without clearing the list.
                        finishLoading()
                        cmsView.showError()
                    }
                    .subscribeWith(EmptySubscriber())
            disposables.disposables.add(disposable)
        }
    }

    override fun cleanUp() {
        // Clears every subscription added by onStop and onRefresh.
        disposables.disposables.clear()
    }

    /**
     * Steps run on the first-page DataWrapper. Index 0 sets the title on the main thread, 1 shows
     * the page title as an image once on non-main pages, and 2 stores nextIndex for onRefresh. Any
     * other index throws.
     */
    private class CmsHeaderConsumer(private val index: Int, private val presenter: CmsPagePresenter) : Consumer<Any> {
        override fun accept(it: Any) = when (index) {
            0 -> (it as CmsPageRepository.DataWrapper).let {
                presenter.cmsView.setTitle(it.pageTitle.orEmpty())
            }
            1 -> (it as CmsPageRepository.DataWrapper).let {
                if (presenter.cmsType != PageType.MainPage) {
                    if (!presenter.subtitleSet) {
                        presenter.cmsView.showImage(it.pageTitle.orEmpty())
                        presenter.subtitleSet = true
                    }
                }
            }
            2 -> (it as CmsPageRepository.DataWrapper).let {
                presenter.pageNumber = it.nextIndex
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * Steps for onRefresh. Index 0 appends the parsed page to modules off the main thread, and
     * index 1 shows that page and ends loading on the main thread.
     */
    private class CmsModuleConsumer(private val index: Int, private val presenter: CmsPagePresenter) : Consumer<Any> {
        override fun accept(it: Any) {
            when (index) {
                0 -> presenter.modules.addAll(it as List<CmsModuleWrapper<*>>)
                1 -> (it as List<CmsModuleWrapper<*>>).let {
                    presenter.cmsView.showModules(it)
                    presenter.finishLoading()
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Steps for the first-page list. Index 0 replaces modules, 1 saves the list to cmsConfig on
     * the io thread, and 2 hides loading, shows the list and ends loading on the main thread.
     */
    private class CmsCacheConsumer(private val index: Int, private val presenter: CmsPagePresenter) : Consumer<Any> {
        override fun accept(it: Any) {
            when (index) {
                0 -> {
                    presenter.modules.clear()
                    presenter.modules.addAll(it as List<CmsModuleWrapper<*>>)
                }
                1 -> presenter.cmsConfig.moduleList = it as List<CmsModuleWrapper<*>>
                2 -> (it as List<CmsModuleWrapper<*>>).let {
                    presenter.cmsView.hideLoading()
                    presenter.cmsView.showModules(it)
                    presenter.finishLoading()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
