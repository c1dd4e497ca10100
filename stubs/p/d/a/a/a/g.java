package p.d.a.a.a;

/**
 * Stands in for the obsez ChooserDialog's permission listener (PermissionsUtil.OnPermissionListener)
 * under its shrunk name: b(permissions) = onPermissionGranted, which shows the chooser. When the
 * permission is denied nothing is called and no chooser is shown.
 */
public class g {
    public final h chooser;

    public g(h chooser) {
        this.chooser = chooser;
    }

    public void b(String[] permissions) {
        chooser.d();
    }
}
