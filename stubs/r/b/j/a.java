package r.b.j;

/**
 * Stands for io.reactivex.functions.Action under the short name most of the app's code uses. Its
 * run() throws no checked exception: none of the app's actions does, and the click listener calls
 * it from onClick.
 */
public interface a extends io.reactivex.functions.Action {

    @Override
    void run();
}
