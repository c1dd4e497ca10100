package app.di.graph;

public class RouteProvider implements javax.inject.Provider<Object> {

    public final AppComponent component;

    public RouteProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new MainActivitySubcomponentFactory on every call; nothing is cached here.
        return component.new MainActivitySubcomponentFactory();
    }

}
