package p.d.a.a.a.o;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import p.d.a.a.a.g;

/**
 * Stands in for the obsez file chooser's PermissionsUtil under its shrunk names: b the random
 * source of request codes, a the permission listeners waiting under their request code, which
 * PermissionActivity calls back.
 */
public final class a {
    public static final Random b = new Random();
    public static final Map<Integer, g> a = new HashMap<>();

    private a() {
    }
}
