/*
 * Returns a new RecommendAdapter on each get() call, as long as the module given at construction
 * is not null.
 */
package app.info.di;

import app.recommend.RecommendAdapter;
import app.ui.radio.CoroutineUtils;

public final class InfoProviderFactory implements t0.a.b {
	public final ProviderModule module;

	public InfoProviderFactory(ProviderModule providerModule) {
		this.module = providerModule;
	}

	@Override
	public Object get() {
		ProviderModule providerModule = this.module;
		if (providerModule != null) {
			RecommendAdapter adapter = new RecommendAdapter();
			CoroutineUtils.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
			return adapter;
		}
		// With a null module, throw null raises a NullPointerException.
		throw null;
	}
}
