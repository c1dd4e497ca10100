package app.billing;

import app.data.prefs.BoxStoreHolder;

public final class CopyItemRepositoryProvider implements s.a.a {

    public final javax.inject.Provider<BoxStoreHolder> repositoryProvider;

    public CopyItemRepositoryProvider(javax.inject.Provider<BoxStoreHolder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each get() creates a new repository over the holder's current store.
     */
    @Override
    public Object get() {
        return new CopyItemRepositoryImpl(repositoryProvider.get());
    }

}
