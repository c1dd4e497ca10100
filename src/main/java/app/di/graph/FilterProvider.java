package app.di.graph;

public class FilterProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public FilterProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new CategoriesFragmentInjectorFactory on every call; nothing is cached here.
        return component.new CategoriesFragmentInjectorFactory();
    }

}
