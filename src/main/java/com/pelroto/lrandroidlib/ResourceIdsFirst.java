/*
 * Holds one public int constant, which callers copy in when compiled.
 */
package com.pelroto.lrandroidlib;

public final class ResourceIdsFirst
{

    public static final int value = 0x7f040000;
}
