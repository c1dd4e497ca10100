package com.obsez.android.lib.filechooser.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import p.d.a.a.a.g;

/**
 * Stands in for the obsez file chooser's PermissionActivity: asks for the PERMISSIONS extra and,
 * once all are granted, calls the listener waiting under the REQUEST_CODE extra (in
 * p.d.a.a.a.o.a.a), then finishes.
 */
public class PermissionActivity extends Activity {
    private String[] permissions;
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra("PERMISSIONS");
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 0);
        if (permissions == null) {
            permissions = new String[0];
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            granted();
        } else {
            requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] asked, int[] results) {
        super.onRequestPermissionsResult(code, asked, results);
        boolean all = results.length > 0;
        for (int result : results) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            granted();
        } else {
            // A refusal drops the waiting listener without calling it, unlike the obsez chooser's
            // activity, which reports denied permissions to its listener.
            p.d.a.a.a.o.a.a.remove(requestCode);
            finish();
        }
    }

    private void granted() {
        g listener = p.d.a.a.a.o.a.a.remove(requestCode);
        finish();
        if (listener != null) {
            listener.b(permissions);
        }
    }
}
