package app.di.graph;

public class ProfileProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public ProfileProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new PremiumFragmentInjectorFactory on every call; nothing is cached here.
        return component.new PremiumFragmentInjectorFactory();
    }

}
