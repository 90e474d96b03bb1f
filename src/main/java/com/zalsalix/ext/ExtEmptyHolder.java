/*
 * Empty final class with no fields, methods or behavior.
 */
package com.zalsalix.ext;

public final class ExtEmptyHolder {
}
