/*
 * One server element from the manifest, holding its required host and path.
 */
package com.pelroto.lrandroidlib;

final class ServerEntry {

    String host;
    String path;

    public ServerEntry(String host, String path) {
        this.host = host;
        this.path = path;
    }
}
