// Stand-in for the licence library's checker and the licence server, which always refuses.
package com.android.vending.licensing;

import android.os.Handler;

public final class LicenseChecker {
    public static void checkAccess(l callback) {
        new Handler().post(callback::b);
    }
}
