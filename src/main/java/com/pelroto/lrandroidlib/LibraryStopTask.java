/*
 * Runnable that calls stopLibrary on the library's activity when run, deferring the call to
 * whoever runs it.
 */
package com.pelroto.lrandroidlib;

final class LibraryStopTask implements Runnable {
    final LaminarLib library;

    LibraryStopTask(LaminarLib library) {
        this.library = library;
    }

    @Override
    public final void run() {
        library.activity.stopLibrary();
    }
}
