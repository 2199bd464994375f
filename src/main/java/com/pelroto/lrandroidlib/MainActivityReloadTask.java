/*
 * Runnable that clears the database-initialized flag and then restores purchases, forcing a full
 * restore instead of a plain purchase query.
 */
package com.pelroto.lrandroidlib;

final class MainActivityReloadTask implements Runnable {
    final MainActivity activity;

    MainActivityReloadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setDbInitialized(false);
        activity.restorePurchases();
    }
}
