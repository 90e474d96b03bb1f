/*
 * Declares a controller for speaking questions: recording start and stop, playback state changes,
 * per-attempt and lesson scores, answer saving and checking, and view refresh and teardown.
 */
package app.audio;

import app.lesson2.SpeakingScore;

import android.view.View;

import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.lesson.utils.InputCheckManager;

import java.util.List;

import app.data.session.Fragment2;

public interface SpeakingController {
	boolean isQuestionPassed();
	void resetState();
	void setEnabled(boolean isEnabled);
	Sentence2 getCurrentSpeakingSentence();
	/**
	 * Boxed Long, so unlike a primitive it can also hold null.
	 */
	Long getCurrentQuestionAnswerDuration();
	int getFragmentState();
	void refreshView();
	void stopPlayback();
	void startRecording2();
	void stopRecording2();

	void setSpeaking(boolean b);

	String getRecordFilePath();

	void setRecording(boolean b);

	void onDestroy2();

	void release2();

	void playbackStateChange(int playbackState);

	/**
	 * Returns Object, so callers must cast the result to whatever the implementation produces.
	 */
	Object check(View view);

	/**
	 * Maps one AnswerResult onto a list of KnowledgePointState entries.
	 */
	List<KnowledgePointState> toPinyinList(AnswerResult result);

	void resetRecording();

	List<Float> getSpeakingScores();

	List<SpeakingScore> getSpeakingAttemptScores();

	/**
	 * Also typed as Object and needs a cast on the caller's side, like check.
	 */
	Object getAnswerView(View view);

	/**
	 * Returns a raw float array rather than a list, unlike getSpeakingScores.
	 */
	float[] getBestSpeakingData();
	String getCurrentAnswer();

	/**
	 * Receives a score state code plus a flag for whether a move to playing has happened.
	 */
	void onScoreUpdated(int scoreState, boolean hasTransitionToPlaying);

	float getCurrentLessonScore();
	int getScoreTime();
	List<Fragment2> getCurrentQuestionActions();
	void saveAnswer(String mAnswerValue, Word mAnswerWord);
	InputCheckManager.CheckResult getInputCheckResult();
	void hideKeyboard();
	void reloadQuestion();
}
