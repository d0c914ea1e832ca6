/*
 * Creates an InfoRepository around the DisposableHolder that disposableHolderProvider supplies,
 * making a fresh repository on each get() call.
 */
package app.info.di;

import app.info.InfoRepository;
import app.rx.DisposableHolder;
import app.ui.radio.CoroutineUtils;

public final class ModelProviderFactory implements t0.a.b {
	public final ProviderModule module;
	public final x0.a.a<DisposableHolder> disposableHolderProvider;

	public ModelProviderFactory(ProviderModule providerModule, x0.a.a<DisposableHolder> disposableHolderProvider) {
		this.module = providerModule;
		this.disposableHolderProvider = disposableHolderProvider;
	}

	@Override
	public Object get() {
		ProviderModule providerModule = this.module;
		// Requested before the module check, so the holder is fetched even when the call then
		// fails.
		DisposableHolder disposableHolder = this.disposableHolderProvider.get();
		if (providerModule != null) {
			InfoRepository repository = new InfoRepository(disposableHolder);
			CoroutineUtils.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
			return repository;
		}
		// Reached only with a null module; throwing null produces a NullPointerException.
		throw null;
	}
}
