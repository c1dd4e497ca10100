/*
 * Checks the two entries of STORAGE_PERMISSIONS against the activity. If every one is granted, or
 * does not apply on the running SDK, it goes on to the activity's overlay check. Otherwise it asks
 * the system for both permissions with request code 1.
 */
package app.main;

import android.os.Build;

import androidx.collection.SimpleArrayMap;
import androidx.core.app.ActivityCompat;

import java.util.Arrays;

import o.g.b.c;

import space.garrarex.app.ui.MainActivity;

import t.o.c.Intrinsics;

import x.a.a;

public final class StoragePermissionsKt {
    public static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};


     public static final void checkExternalStoragePermission(MainActivity $this$checkExternalStoragePermissionWithPermissionCheck) {
        Intrinsics.e($this$checkExternalStoragePermissionWithPermissionCheck, "$this$checkExternalStoragePermissionWithPermissionCheck");

        String[] requiredPermissions = StoragePermissionsKt.STORAGE_PERMISSIONS;
        // The loop works on a copy, so the shared array is never touched.
        String[] permissions = Arrays.copyOf(requiredPermissions, requiredPermissions.length);
        // Maps a permission to an SDK level. A permission missing from the map is always checked.
        SimpleArrayMap<String, Integer> minSdkPermissions = a.a;

        int length = permissions.length;
        int hasPermissions = 0;
        int index = 0;
        // hasPermissions becomes 1 only when the index passes the last permission. The first
        // denied permission breaks out while it is still 0.
        while (true) {
            if (index >= length) {
                hasPermissions = 1;
                break;
            }
            String permission = permissions[index];
            Integer minSdk = minSdkPermissions.getOrDefault(permission, null);
            // permissions introduced after the running SDK level count as granted
            if ((minSdk != null && Build.VERSION.SDK_INT < minSdk.intValue() ? 0 : 1) != 0) {
                int granted;
                try {
                    // A result of 0 counts as granted. Any other value, or a RuntimeException from
                    // the check, counts as denied.
                    if (c.e($this$checkExternalStoragePermissionWithPermissionCheck, permission) == 0) {
                        granted = 1;
                    } else {
                        granted = 0;
                    }
                } catch (RuntimeException e) {
                    granted = 0;
                }
                if (granted == 0) {
                    break;
                }
            }
            index++;
        }

        if (hasPermissions != 0) {
            $this$checkExternalStoragePermissionWithPermissionCheck.checkOverlayPermission();
        } else {
            // Both permissions are requested, including any already granted. Request code 1
            // identifies this request in the activity's permission result.
            ActivityCompat.requestPermissions($this$checkExternalStoragePermissionWithPermissionCheck, StoragePermissionsKt.STORAGE_PERMISSIONS, 1);
        }
    }

}
