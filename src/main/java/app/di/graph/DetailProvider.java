package app.di.graph;

public class DetailProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public DetailProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new ColorPickerDialogInjectorFactory on every call; nothing is cached here.
        return component.new ColorPickerDialogInjectorFactory();
    }

}
