/*
 * Serializable state of a quiz run: a current index over a loaded question queue, with peeking at
 * the next question, wrong-answer counts overall and for the current question, and the stored
 * check result.
 */
package app.audio;

import androidx.annotation.Nullable;

import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.Question2;

import java.io.Serializable;
import java.util.List;

public interface QuizState extends Serializable {
	int getCurrentQuestionIndex();
	void setCurrentQuestionIndex(int index);

	boolean loadQuestions(List<Question2> questions);
	void moveToNextQuestion();

	Question2 getCurrentQuestion();
	Question2 peekNextQuestion();
	int getQuestionQueueSize();

	int getWrongQuestionSize();
	int getAllWrongTime();
	int getCurrentQuestionWrongTime();
	int getQuestionType();

	/**
	 * Marked nullable, so callers must handle a question that has no check result stored.
	 */
	@Nullable
	AnswerResult getCheckResult();
	void setCheckResult(AnswerResult result);
	boolean isAnswerChecked();

}
