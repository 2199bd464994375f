/*
 * File filter that accepts names ending in .so, case-sensitively; directories with that suffix
 * also pass.
 */
package com.pelroto.lrandroidlib;

import java.io.File;
import java.io.FileFilter;

final class SoFileFilter implements FileFilter {
    final LaminarLib library;

    SoFileFilter(LaminarLib library) {
        this.library = library;
    }

    @Override
    public final boolean accept(File file) {
        return file.getName().endsWith(".so");
    }
}
