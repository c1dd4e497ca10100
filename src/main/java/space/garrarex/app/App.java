package space.garrarex.app;

import app.di.graph.AppComponent;

import o.p.b_2;

import q.a.AndroidInjector;
import q.a.c;

import t.o.c.Intrinsics;

public class App extends b_2 implements c {
	public q.a.b_2<Object> activityInjector;

	@Override
	public AndroidInjector<Object> e() {
		// injectApp fills this during onCreate, so a read before injection takes the failure path
		// below.
		q.a.b_2<Object> injector = activityInjector;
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
		((AppComponent) builder.build()).injectApp(this);
	}
}
