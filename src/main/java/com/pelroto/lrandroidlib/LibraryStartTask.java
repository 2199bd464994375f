/*
 * Runnable that calls startLibrary on the library's activity when run, deferring the call to
 * whoever runs it.
 */
package com.pelroto.lrandroidlib;

final class LibraryStartTask implements Runnable {
    final LaminarLib library;

    LibraryStartTask(LaminarLib library) {
        this.library = library;
    }

    @Override
    public final void run() {
        library.activity.startLibrary();
    }
}
