package androidx.databinding;

/**
 * Stand-in for the data-binding component interface (not served here; the build generates it into
 * an app from the adapters it uses). This app binds through static adapters only, so it declares
 * no instance adapters.
 */
public interface DataBindingComponent {
}
