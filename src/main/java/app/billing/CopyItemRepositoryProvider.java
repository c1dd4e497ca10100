/*
 * Injection provider that builds a new CopyItemRepositoryImpl on each get call from the
 * BoxStoreHolder returned by storeHolderProvider.
 */
package app.billing;

import app.data.prefs.BoxStoreHolder;

public final class CopyItemRepositoryProvider implements javax.inject.Provider {

    public final javax.inject.Provider<BoxStoreHolder> storeHolderProvider;

    public CopyItemRepositoryProvider(javax.inject.Provider<BoxStoreHolder> storeHolderProvider) {
        this.storeHolderProvider = storeHolderProvider;
    }

    @Override
    public Object get() {
        return new CopyItemRepositoryImpl(storeHolderProvider.get());
    }

}
