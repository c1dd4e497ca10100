package app.di.graph;

public class ScopeProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public ScopeProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new GlobalFragmentInjectorFactory on every call; nothing is cached here.
        return component.new GlobalFragmentInjectorFactory();
    }

}
