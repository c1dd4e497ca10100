package app.di.graph;

public class ViewerProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public ViewerProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new PrivacyFragmentInjectorFactory on every call; nothing is cached here.
        return component.new PrivacyFragmentInjectorFactory();
    }

}
