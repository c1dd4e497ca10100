package app.di.graph;

public class EditorProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public EditorProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new CategoryEditDialogInjectorFactory on every call; nothing is cached here.
        return component.new CategoryEditDialogInjectorFactory();
    }

}
