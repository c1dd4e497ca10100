package o.n;

/** Stands for androidx.lifecycle.Observer under another short name: see {@link Observer}. */
public interface r_2<T> extends Observer<T> {
}
