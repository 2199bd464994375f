/*
 * Runnable that calls the main activity's refresh when run, so the refresh can be posted and done
 * later.
 */
package com.pelroto.lrandroidlib;

final class MainActivityRefreshTask implements Runnable {
    final MainActivity activity;

    MainActivityRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refresh();
    }
}
