package app.di.graph;

public class ActionProvider implements javax.inject.Provider<Object> {

    public final AppComponent.MainActivitySubcomponent component;

    public ActionProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builds a new OnboardingDialogInjectorFactory on every call; nothing is cached here.
        return component.new OnboardingDialogInjectorFactory();
    }

}
