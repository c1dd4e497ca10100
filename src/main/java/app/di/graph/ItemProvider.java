package app.di.graph;

public class ItemProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public ItemProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new CopyItemEditDialogInjectorFactory on every call; nothing is cached here.
        return component.new CopyItemEditDialogInjectorFactory();
    }

}
