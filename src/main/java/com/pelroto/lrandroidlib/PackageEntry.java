/*
 * One pkg element from a download manifest; source and md5 may be null, and size is -1 when the
 * manifest gave none.
 */
package com.pelroto.lrandroidlib;

final class PackageEntry {

    String md5;
    String source;
    long size;
    String type;
    String version;
    String destination;

    public PackageEntry(String source, String destination, String type, String version, String md5, long size) {
        this.source = source;
        this.destination = destination;
        this.type = type;
        this.version = version;
        this.md5 = md5;
        this.size = size;
    }
}
