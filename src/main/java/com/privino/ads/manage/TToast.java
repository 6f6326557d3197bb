package com.privino.ads.manage;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows ad messages as short toasts.
 */
public class TToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
