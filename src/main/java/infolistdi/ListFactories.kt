package infolistdi

import infoadapter.InfoModuleAdapter
import infolist.InfoModuleListPresenter
import infolist.InfoModuleListRepository
import javax.inject.Provider
import modules.ListModule

/** Provides the list repository. */
class ListFactory(private val module: ListModule) : Provider<InfoModuleListRepository> {
    override fun get(): InfoModuleListRepository = InfoModuleListRepository()
}

/** Provides the list presenter over the repository that [repositoryProvider] gives. */
class PresenterFactory(
    private val module: ListModule,
    private val repositoryProvider: Provider<InfoModuleListRepository>,
) : Provider<InfoModuleListPresenter> {
    override fun get(): InfoModuleListPresenter = InfoModuleListPresenter(repositoryProvider.get())
}

/** Provides the list adapter. */
class AdapterFactory(private val module: ListModule) : Provider<InfoModuleAdapter> {
    override fun get(): InfoModuleAdapter = InfoModuleAdapter()
}
