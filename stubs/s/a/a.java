package s.a;

/** Stands for javax.inject.Provider under the short name the app's factories implement. */
public interface a<T> extends javax.inject.Provider<T> {
}
