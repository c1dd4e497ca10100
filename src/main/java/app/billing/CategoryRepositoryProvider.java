package app.billing;

import app.data.prefs.BoxStoreHolder;

public final class CategoryRepositoryProvider implements s.a.a {
    
  public final s.a.a<BoxStoreHolder> repositoryProvider;
  
  public CategoryRepositoryProvider(s.a.a<BoxStoreHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }
  
  /**
   * Each get() creates a new repository over the holder's current store.
   */
  @Override
  public Object get() {
    return new CategoryRepositoryImpl(repositoryProvider.get());
  }
  
}
