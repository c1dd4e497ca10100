package app.viewmodel;

import java.util.Map;

import o.n.z;

/**
 * Each get() builds a new ViewModelFactory from the creators map fetched at that moment.
 */
public final class ViewModelFactoryProvider implements s.a.a {
    
  public final s.a.a<Map<Class<? extends z>, s.a.a<z>>> creators;
  
  public ViewModelFactoryProvider(s.a.a<Map<Class<? extends z>, s.a.a<z>>> creators) {
    this.creators = creators;
  }
  
  @Override
  public Object get() {
    return new ViewModelFactory(creators.get());
  }
  
}
