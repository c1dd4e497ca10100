package app.di.graph;

public class SessionProvider implements javax.inject.Provider<Object> {

    public final AppComponent component;

    public SessionProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new FloatingServiceInjectorFactory on every call; nothing is cached here.
        return component.new FloatingServiceInjectorFactory();
    }

}
