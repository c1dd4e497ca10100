/*
 * Application that, in onCreate, builds the AppComponent graph with itself as the application and
 * has the graph fill activityInjector. androidInjector() then returns that injector to Dagger
 * Android, which makes the call order matter: injection must finish before any injector request.
 */
package space.garrarex.app;

import app.di.graph.AppComponent;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import t.o.c.Intrinsics;

public class App extends Application implements HasAndroidInjector {
	public DispatchingAndroidInjector<Object> activityInjector;

	@Override
	public AndroidInjector<Object> androidInjector() {
		// inject fills this during onCreate, so a read before injection takes the failure path
		// below.
		DispatchingAndroidInjector<Object> injector = activityInjector;
		if (injector == null) {
			Intrinsics.j("activityInjector");
			throw null;
		}
		return injector;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppComponent.Builder builder = (AppComponent.Builder) AppComponent.builder();
		builder.application(this);
		((AppComponent) builder.build()).inject(this);
	}
}
