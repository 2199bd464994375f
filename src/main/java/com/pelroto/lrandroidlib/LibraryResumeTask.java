/*
 * Runnable that calls resumeLibrary on the library's activity when run, deferring the call to
 * whoever runs it.
 */
package com.pelroto.lrandroidlib;

final class LibraryResumeTask implements Runnable {
    final LaminarLib library;

    LibraryResumeTask(LaminarLib library) {
        this.library = library;
    }

    @Override
    public final void run() {
        library.activity.resumeLibrary();
    }
}
