/*
 * Builds an InfoPresenter from the InfoRepository that repositoryProvider supplies, creating a new
 * presenter on each get() call.
 */
package app.info.di;

import app.info.InfoPresenter;
import app.info.InfoRepository;
import app.ui.radio.CoroutineUtils;

public final class HelperProviderFactory implements t0.a.b {
	public final ProviderModule module;
	public final x0.a.a<InfoRepository> repositoryProvider;

	public HelperProviderFactory(ProviderModule providerModule, x0.a.a<InfoRepository> repositoryProvider) {
		this.module = providerModule;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public Object get() {
		ProviderModule providerModule = this.module;
		// Fetched before the module check, so repositoryProvider.get() runs even when module is
		// null.
		InfoRepository repository = this.repositoryProvider.get();
		if (providerModule != null) {
			InfoPresenter presenter = new InfoPresenter(repository);
			CoroutineUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
			return presenter;
		}
		// Reached only with a null module; throw null raises a NullPointerException.
		throw null;
	}
}
