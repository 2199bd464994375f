/*
 * Runnable that passes false to the library's MulticastLockCb when run, from the thread that runs
 * it.
 */
package com.pelroto.lrandroidlib;

final class MulticastLockDisableTask implements Runnable {
    final MainActivity activity;

    MulticastLockDisableTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.laminarLib.MulticastLockCb(false);
    }
}
