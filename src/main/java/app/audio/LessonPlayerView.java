/*
 * Declares the operations a lesson player screen exposes: audio playback with optional text,
 * markdown and speed, per-sentence answer checking, moving between words and questions, showing
 * fragments, popups, tips and hints, requesting permissions, and posting or subscribing to events.
 * No call order is fixed here, so any sequencing or state rules belong to the implementing class.
 */
package app.audio;

import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.event.EventRegistry;
import com.teltatro.event.LayoutConfigEvent;
import com.teltatro.lesson.utils.PianWuCheckManager;
import com.teltatro.utils.PermissionUtils;

import java.util.List;

import action.ActionEvent;

public interface LessonPlayerView {
	void playAudio(MediaSource audioSource,
				   boolean showText, String text, boolean markdown);
	void playAudioWithSpeed(MediaSource audioSource, boolean showText, String text, boolean isMarkdown, float speed);

	void restart();

	void refresh();
	void postEvent(EventRegistry event);
	void setAutoPlay(boolean b);

	/**
	 * Takes the sentence index, the raw input and the Word it is checked against, and reports the
	 * outcome as a single boolean.
	 */
	boolean checkAnswer(int indexOfSentence, String input, Word word);

	void nextWord();

	/**
	 * Marked nullable, so callers must handle a player that has no check manager.
	 */
	@Nullable
	PianWuCheckManager getPianWuCheckManager();

	boolean consumeCallback(ActionEvent callback);

	void canCheck(boolean checkable);

	void forceStopPlay();

	void setInteractive(boolean interactive, boolean displayAnswer);

	void onNextQuestion();

	 void showResult();

	void reset();

	void showFragment(Fragment fragment);

	/**
	 * The Word is bound to the given view, and highlightViews carries the extra views tied to it;
	 * the boolean result reports the outcome to the caller.
	 */
	boolean bindWordViews(Fragment fragment, Word word, View view, List<View> highlightViews);

	int getCurrentIndex();

	void setCallback(ActionEvent callback);

	void startLesson();

	void setPlayable(boolean isPlayable);

	int getLessonType();

	/**
	 * Varargs of string pairs, so one call can request several permissions and report back through
	 * a single callback.
	 */
	void goCheckPermission(PermissionUtils.PermissionCallback callback, Pair<String, String> ...permissions);

	void showPopup(View v,int popUpType,String pop_texts);

	void showTip(CharSequence text, View view, boolean highlight, int duration);

	void setCheckable(boolean checkable);

	void subscribe(LayoutConfigEvent subscriber);

	/**
	 * Takes a long duration to add to a running speaking total; the unit is set by the
	 * implementation.
	 */
	void addSpeakingTime(long time);

	void showHints(List<String> hints, View view);

	/**
	 * Moves on without scoring the current question.
	 */
	void skipQuestion();

	/**
	 * Told when a question page has been answered in full or has shown all its content.
	 */
	void onQuestionFinished();


}
