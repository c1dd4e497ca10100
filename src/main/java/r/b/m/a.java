/*
 * Sends values, errors and completion to the current subscribers, which are kept in an array
 * behind an AtomicReference. f() and h() never change that array in place: they copy it and retry
 * compareAndSet until no other thread has swapped it in between. After a() or b() the reference
 * holds g, so a subscriber that arrives later gets the stored error or a completion at once.
 */
package r.b.m;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import p.d.a.a.a.i;

import r.b.e;

public final class a<T> extends b_2<T> {
	// Marks a subject that has completed or failed.
	public static final a_2[] g = new a_2[0];
	// Marks a subject without subscribers.
	public static final a_2[] h = new a_2[0];
	public Throwable f;
	public final AtomicReference<a_2<T>[]> e = new AtomicReference<>(h);

	@Override
	public void a() {
		if (e.get() == g) {
			return;
		}

		// getAndSet gives the live array to only one caller; a racing a() or b() gets g back,
		// which is empty, so no observer is told twice.
		a_2[] subs = e.getAndSet(g);

		for (a_2 s : subs) {
			if (!s.get()) {
				s.e.a();
			}
		}
	}

	@Override
	public void b(Throwable t) {
		Objects.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
		if (e.get() == g) {
			i.A(t);
		} else {
			// f is written before the array is swapped to g, so a subscriber that later sees g in
			// f() finds this error.
			f = t;
			a_2[] subs = e.getAndSet(g);

			for (a_2 s : subs) {
				if (s.get()) {
					i.A(t);
				} else {
					s.e.b(t);
				}
			}
		}

	}

	@Override
	public void c(T t) {
		Objects.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");

		// Iterates one snapshot of the array, so an observer added during the loop misses this
		// value.
		for (a_2<T> s : e.get()) {
			if (!s.get()) {
				s.e.c(t);
			}
		}

	}

	@Override
	public void f(e<? super T> observer) {
		a_2<T> ps = new a_2<>(observer, this);

		observer.g(ps);

		// Append the new subscriber unless the subject has already terminated.
		boolean added;
		while (true) {
			a_2[] current = e.get();
			if (current == g) {
				added = false;
				break;
			}

			int n = current.length;
			a_2[] next = new a_2[n + 1];
			System.arraycopy(current, 0, next, 0, n);
			next[n] = ps;
			if (e.compareAndSet(current, next)) {
				added = true;
				break;
			}
		}

		if (added) {
			// The observer may dispose inside g(ps) before it was appended, so it is removed right
			// after being added.
			if (ps.get()) {
				h(ps);
			}
		} else {
			Throwable ex = f;
			if (ex != null) {
				observer.b(ex);
			} else {
				observer.a();
			}
		}

	}

	@Override
	public void g(r.b.h.b_2 d) {
		if (e.get() == g) {
			d.d();
		}

	}

	public void h(a_2<T> ps) {

		a_2[] p;
		a_2[] next;
		do {
			p = e.get();
			if (p == g || p == h) {
				return;
			}

			int n = p.length;
			int j = -1;

			for (int k = 0; k < n; ++k) {
				if (p[k] == ps) {
					j = k;
					break;
				}
			}

			if (j < 0) {
				return;
			}

			if (n == 1) {
				next = h;
			} else {
				// Example: with n=3 and j=1, slot 0 is copied first, then slot 2 moves into slot
				// 1.
				next = new a_2[n - 1];
				System.arraycopy(p, 0, next, 0, j);
				System.arraycopy(p, j + 1, next, j, n - j - 1);
			}
		} while (!e.compareAndSet(p, next));

	}

	public static final class a_2<T> extends AtomicBoolean implements r.b.h.b_2 {
		public final e<? super T> e;
		public final a<T> f;

		public a_2(e<? super T> actual, a<T> parent) {
			e = actual;
			f = parent;
		}

		@Override
		public boolean isDisposed() {
			return get();
		}

		@Override
		public void d() {
			if (compareAndSet(false, true)) {
				f.h(this);
			}

		}
	}
}
