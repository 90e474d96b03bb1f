/*
 * Three constants for a rich sentence pattern delimiter: core, context or missing.
 */
package com.zalsalix.utils.richsentencepattern;

public enum PatternDelimiter {
    CORE,
    CONTEXT,
    MISSING
}
