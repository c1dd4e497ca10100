package app.di.graph;

public class PickerProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public PickerProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new ReorderDialogInjectorFactory on every call; nothing is cached here.
        return component.new ReorderDialogInjectorFactory();
    }

}
