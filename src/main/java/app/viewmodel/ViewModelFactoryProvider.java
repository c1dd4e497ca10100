/*
 * Injection provider that builds a new ViewModelFactory on each get call, passing it the map of
 * ViewModel classes to providers supplied by creators.
 */
package app.viewmodel;

import java.util.Map;

import androidx.lifecycle.ViewModel;

public final class ViewModelFactoryProvider implements javax.inject.Provider {
    
  public final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creators;
  
  public ViewModelFactoryProvider(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creators) {
    this.creators = creators;
  }
  
  @Override
  public Object get() {
    return new ViewModelFactory(creators.get());
  }
  
}
