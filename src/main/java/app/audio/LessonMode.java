/*
 * Two lesson modes, GA and GR, with a Kotlin EnumEntries list built once from values().
 */
package app.audio;

import app.annotations2.NonNull3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LessonMode {
	GA,
	GR;

	private static final EnumEntries<LessonMode> entries = EnumEntriesKt.enumEntries(values());

	@NonNull3
	public static EnumEntries<LessonMode> getEntries() {
		return entries;
	}
}
