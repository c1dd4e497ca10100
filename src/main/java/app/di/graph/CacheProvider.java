package app.di.graph;

public class CacheProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public CacheProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new TutorialFragmentInjectorFactory on every call; nothing is cached here.
        return component.new TutorialFragmentInjectorFactory();
    }

}
