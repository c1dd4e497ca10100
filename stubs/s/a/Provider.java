package s.a;

/** Stands for javax.inject.Provider under another short name: see {@link a}. */
public interface Provider<T> extends a<T> {
}
