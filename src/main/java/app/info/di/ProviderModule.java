package app.info.di;

// Module instance that the provider factories check before building their objects.
public class ProviderModule {
}
