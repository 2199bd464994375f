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
        long l = 0;
        while (iterator.hasNext()) {
            PackageEntry packageEntry = (PackageEntry) iterator.next();
            l += Math.max(0, packageEntry.size);
        }

        return l;
    }
}
