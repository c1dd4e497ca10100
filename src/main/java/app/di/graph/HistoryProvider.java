package app.di.graph;

public class HistoryProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public HistoryProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new CategoryFragmentInjectorFactory on every call; nothing is cached here.
        return component.new CategoryFragmentInjectorFactory();
    }

}
