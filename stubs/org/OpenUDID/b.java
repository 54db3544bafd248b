// Stand-in for the OpenUDID manager that the W3i SDK starts (name as W3iConnect calls it): it
// keeps the Settings.Secure id as the device's open id.
package org.OpenUDID;

import android.content.Context;
import android.provider.Settings;

public final class b {
    private static String openUdid;

    public static void a(Context context) {
        openUdid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
