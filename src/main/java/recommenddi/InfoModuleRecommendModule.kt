package recommenddi

import infoadapter.InfoModuleAdapter
import javax.inject.Provider
import recommend.InfoModuleRecommendPresenter
import recommend.InfoModuleRecommendRepository

/** Builds the recommendation screen's repository, presenter and adapter. */
class InfoModuleRecommendModule

/** Provides the editor picks repository. */
class PresenterFactory(private val module: InfoModuleRecommendModule) : Provider<InfoModuleRecommendRepository> {
    override fun get(): InfoModuleRecommendRepository = InfoModuleRecommendRepository()
}

/** Provides the presenter over the repository that [repositoryProvider] gives. */
class PresenterFactoryB(
    private val module: InfoModuleRecommendModule,
    private val repositoryProvider: Provider<InfoModuleRecommendRepository>,
) : Provider<InfoModuleRecommendPresenter> {
    override fun get(): InfoModuleRecommendPresenter = InfoModuleRecommendPresenter(repositoryProvider.get())
}

/** Provides the list adapter. */
class AdapterFactory(private val module: InfoModuleRecommendModule) : Provider<InfoModuleAdapter> {
    override fun get(): InfoModuleAdapter = InfoModuleAdapter()
}
