/*
 * Holds the package and server lists that the manifest parser fills, and sums the package sizes
 * into one total download size.
 */
package com.pelroto.lrandroidlib;

import java.util.ArrayList;
import java.util.Iterator;

final class DownloadManifest {
    ArrayList packages;
    ArrayList servers;

    DownloadManifest() {
        packages = new ArrayList();
        servers = new ArrayList();
    }

    final long getTotalSize() {
        Iterator iterator = packages.iterator();
        long total = 0;
        while (iterator.hasNext()) {
            PackageEntry packageEntry = (PackageEntry) iterator.next();
            // A size of -1 marks a package without a size; clamping to zero keeps it from lowering
            // the total, so 100, -1 and 50 give 150.
            total += Math.max(0, packageEntry.size);
        }

        return total;
    }
}
