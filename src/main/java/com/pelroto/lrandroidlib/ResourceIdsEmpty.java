/*
 * Public class that declares no members, constants or behavior.
 */
package com.pelroto.lrandroidlib;

public final class ResourceIdsEmpty
{
}
