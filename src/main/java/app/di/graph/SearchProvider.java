package app.di.graph;

public class SearchProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public SearchProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new TermsFragmentInjectorFactory on every call; nothing is cached here.
        return component.new TermsFragmentInjectorFactory();
    }

}
