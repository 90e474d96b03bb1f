/*
 * Static helpers taking a LessonPlayerView whose bodies ignore their arguments: getCheckManager
 * yields null, onFragmentDetached does nothing and onWordLongPress yields false. As a result,
 * callers get no check manager and no long-press handling from them.
 */
package app.audio;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.lesson.utils.PianWuCheckManager;

import java.util.List;

public final class LessonViewHelper {
	@Nullable
	public static PianWuCheckManager getCheckManager(LessonPlayerView lessonPlayerView) {
		return null;
	}

	public static void onFragmentDetached(LessonPlayerView _this, Fragment source) {
	}

	public static boolean onWordLongPress(LessonPlayerView _this, Fragment source, Word word, View anchor, List bindingViews) {
		return false;
	}
}
