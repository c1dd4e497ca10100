package app.di.graph;

public class ListProvider implements s.a.a<Object> {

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
