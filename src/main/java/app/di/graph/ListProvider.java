package app.di.graph;

public class ListProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public ListProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new AppearanceDialogInjectorFactory on every call; nothing is cached here.
        return component.new AppearanceDialogInjectorFactory();
    }

}
