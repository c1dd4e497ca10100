/*
 * Creates four r.b.f instances lazily. Each Callable reads the field of one holder class, and Java
 * initializes a holder only when that field is first read, so each instance is built on its first
 * call(). The static block passes every Callable to i.b and keeps only the result for c as a_4.
 */
package r.b.l;

import java.util.concurrent.Callable;

import p.d.a.a.a.i;

import r.b.k.g.j;

public final class a {
	public static final r.b.f a_4;

	static {
		i.b(new h());
		i.b(new b_2());
		a_4 = i.b(new c());
		j instance = j.a;
		j sameInstance = j.a;
		i.b(new f());
	}

	// Each callable hands out the scheduler created by its holder class below.
	public static final class b_2 implements Callable {
		@Override
		public Object call() {
			return a_2.a;
		}
	}

	public static final class h implements Callable {
		@Override
		public Object call() {
			return g.a;
		}
	}

	public static final class f implements Callable {
		@Override
		public Object call() {
			return e.a;
		}
	}

	public static final class c implements Callable {
		@Override
		public Object call() {
			return d.a;
		}
	}

	/**
	 * A holder class loads on the first read of its field, and that read happens only inside the
	 * matching call().
	 */
	public static final class e {
		public static final r.b.f a = new r.b.k.g.c();
	}

	public static final class d {
		public static final r.b.f a = new r.b.k.g.b_2();
	}

	public static final class a_2 {
		public static final r.b.f a = new r.b.k.g.a();
	}

	public static final class g {
		public static final r.b.f a = new r.b.k.g.i();
	}
}
