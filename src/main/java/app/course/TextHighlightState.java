/*
 * Holds spannable text segments and two lists of start-and-end integer pairs. All three are
 * public, mutable and initially empty.
 */
package app.course;

import android.text.SpannableStringBuilder;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class TextHighlightState {
    public List<SpannableStringBuilder> spannedText = new ArrayList<>();
    public List<Pair<Integer, Integer>> rangesPrimary = new ArrayList<>();
    public List<Pair<Integer, Integer>> rangesSecondary = new ArrayList<>();
}
