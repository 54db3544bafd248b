// Stand-in for the Branch deep-linking SDK (a referral service, not rebuilt), under the names
// CommonApplication calls: B() turns on logging, L(Context) starts the session.
package io.branch.referral;

import android.content.Context;
import android.util.Log;

public class Branch {
    private static boolean logging;
    private static Branch instance;

    public static void B() {
        logging = true;
    }

    public static Branch L(Context context) {
        if (instance == null) {
            instance = new Branch();
            if (logging) {
                Log.d("Branch", "session started for " + context.getPackageName());
            }
        }
        return instance;
    }
}
