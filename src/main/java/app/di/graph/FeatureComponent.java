package app.di.graph;

import android.app.Application;

import space.garrarex.app.App;

public interface FeatureComponent {

    void inject(App app);

    /**
     * The builder: the Application is set through it before build().
     */
    public static interface ComponentMarker {
        ComponentMarker application(Application application);

        FeatureComponent build();
    }

}
