/*
 * Runnable that passes the name captured at construction to the library activity's runNamedTask
 * when run, so the call can be deferred.
 */
package com.pelroto.lrandroidlib;

final class LibraryNamedTask implements Runnable {
    final LaminarLib library;
    private final String name;

    LibraryNamedTask(LaminarLib library, String name) {
        this.library = library;
        this.name = name;
    }

    @Override
    public final void run() {
        library.activity.runNamedTask(name);
    }
}
