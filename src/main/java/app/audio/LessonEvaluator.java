/*
 * Declares what a lesson evaluator offers: its mode and standard line, scoring a list of Word
 * answers into a RegexSet, splitting raw text into words, and readiness and playback flags.
 */
package app.audio;

import app.annotations2.NonNull3;

import com.teltatro.data.bean.proguard.AnswerRightCounts;
import com.teltatro.data.bean.proguard.RegexSet;
import com.teltatro.data.bean.unproguard.common.Word;

import java.util.List;

public interface LessonEvaluator {
	@NonNull3
	LessonMode getMode();

	@NonNull3
	AnswerRightCounts getStandardLine();

	@NonNull3
	RegexSet evaluateAnswer(@NonNull3 List<? extends Word> answer);

	@NonNull3
	List<String> splitWords(@NonNull3 String rawText);

	@NonNull3
	List<String> toWordList(@NonNull3 List<? extends Word> answer);

	boolean isReadyToCheck();

	boolean isPlaying();
}
