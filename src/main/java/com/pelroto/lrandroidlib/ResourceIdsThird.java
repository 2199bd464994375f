/*
 * Holds one public int constant, which callers copy in when compiled.
 */
package com.pelroto.lrandroidlib;

public final class ResourceIdsThird
{

    public static final int value = 0x7f060000;
}
