/*
 * Two-way map between datatransport Priority constants and small ints, filled once in the static
 * block. priorityToValue is written by hand and valueToPriority is derived from it, so the two
 * stay inverse; both lookups throw on an absent key.
 */
package app.priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {


	private static SparseArray<Priority> valueToPriority;

	private static HashMap<Priority, Integer> priorityToValue;

	static{

		valueToPriority = new SparseArray<>();
		priorityToValue = new HashMap<>();

		priorityToValue.put(Priority.DEFAULT, 0);
		priorityToValue.put(Priority.VERY_LOW, 1);
		priorityToValue.put(Priority.HIGHEST, 2);

		// Building the reverse map from the forward one keeps a single source of truth, e.g.
		// HIGHEST to 2 yields 2 to HIGHEST.
		for (Priority priority : priorityToValue.keySet()) {
			int value = priorityToValue.get(priority);
			valueToPriority.append(value, priority);
		}
	}


	public static int toValue(@NonNull Priority priority) {
		Integer value = priorityToValue.get(priority);
		if (value != null) {
			return value;
		} else {
			// Reached for any Priority constant other than the three put in the static block.
			throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
		}
	}

	@NonNull
	public static Priority fromValue(int value) {
		Priority priority = valueToPriority.get(value);
		if (priority != null) {
			return priority;
		} else {
			// Any int other than 0, 1 or 2 lands here, e.g. fromValue(5).
			throw new IllegalArgumentException("Unknown Priority for value " + value);
		}
	}


}
