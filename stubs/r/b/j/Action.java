package r.b.j;

/**
 * Stands for io.reactivex.functions.Action under another short name: see {@link a}. It extends
 * {@link a} so that a view model's action fits the binding fields declared as {@code r.b.j.a}.
 */
public interface Action extends a {
}
