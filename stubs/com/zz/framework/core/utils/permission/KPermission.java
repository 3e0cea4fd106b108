// Stand-in for the zz framework's runtime-permission helper: asks for what is not granted yet and answers through the callbacks.
package com.zz.framework.core.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class KPermission {
    private static final int REQUEST_CODE = 0x4b50;
    private final Activity activity;
    private Function1<Boolean, Unit> granted;
    private Function1<Object, Unit> denied;

    /** Only stores the activity: it is made before the activity's onCreate. */
    public KPermission(Activity activity) { this.activity = activity; }

    public void requestPermission(String[] permissions, Function1<Boolean, Unit> granted, Function1<Object, Unit> denied) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions)
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        if (missing.isEmpty()) {
            granted.invoke(true);
            return;
        }
        this.granted = granted;
        this.denied = denied;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Answers granted(true) when every asked permission was granted, else denied(list of the denied ones). */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || granted == null) return;
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++)
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) refused.add(permissions[i]);
        if (refused.isEmpty()) granted.invoke(true);
        else denied.invoke(refused);
        granted = null;
        denied = null;
    }
}
