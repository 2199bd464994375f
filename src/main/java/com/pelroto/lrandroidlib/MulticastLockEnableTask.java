/*
 * Runnable that passes true to the library's MulticastLockCb when run, from the thread that runs
 * it.
 */
package com.pelroto.lrandroidlib;

final class MulticastLockEnableTask implements Runnable {
    final MainActivity activity;

    MulticastLockEnableTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.laminarLib.MulticastLockCb(true);
    }
}
