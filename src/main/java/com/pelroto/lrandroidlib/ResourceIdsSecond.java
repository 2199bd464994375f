/*
 * Holds two public int constants, which callers copy in when compiled.
 */
package com.pelroto.lrandroidlib;

public final class ResourceIdsSecond {

    public static final int firstValue = 0x7f030000;
    public static final int secondValue = 0x7f030001;
}
