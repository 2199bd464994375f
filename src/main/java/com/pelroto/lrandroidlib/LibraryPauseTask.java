/*
 * Runnable that calls pauseLibrary on the library's activity when run, deferring the call to
 * whoever runs it.
 */
package com.pelroto.lrandroidlib;

final class LibraryPauseTask implements Runnable {
    final LaminarLib library;

    LibraryPauseTask(LaminarLib library) {
        this.library = library;
    }

    @Override
    public final void run() {
        library.activity.pauseLibrary();
    }
}
