/*
 * Holds a private constant listing the fields chs and cpns, separated by commas.
 */
package com.zalsalix.network.tasks;

import app.annotations2.NonNull3;

public final class GetCharAndComponentsMappingTaskKt {
    @NonNull3
    private static final String CHAR_AND_COMPONENT_MAPPING_FIELDS = "chs,cpns";
}
