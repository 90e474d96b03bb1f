/*
 * Two constants, ONE and MANY, for how a rich sentence pattern consumes input.
 */
package com.zalsalix.utils.richsentencepattern;

public enum PatternConsumption {
    ONE,
    MANY
}
