package app.di.graph;

public class SettingsProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public SettingsProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new SettingsFragmentInjectorFactory on every call; nothing is cached here.
        return component.new SettingsFragmentInjectorFactory();
    }

}
