package com.teltatro.utils;

import com.teltatro.lesson.fragment.CharPracticeWritingFragment;
import com.teltatro.lesson.fragment.KtQ36Fragment;
import com.teltatro.lesson.fragment.Q27ListeningAndSpeakingFragment;
import com.teltatro.lesson.fragment.Q30SpeakLabelFragment;
import com.teltatro.lesson.fragment.Q36SpeakingFragment;
import com.teltatro.lesson.fragment.WriteHanziFragment;

/**
 * Kinds of question fragments, told apart by the class name a QuestionFragmentSpec holds.
 */
public class FragmentClassUtils {

    /**
     * Fragments that grade the answer themselves (speaking and hand writing): their
     * isQuestionPassed decides whether the question counts as right.
     */
    public static boolean isScoredFragment(String clazz) {
        return WriteHanziFragment.class.getName().equals(clazz)
                || Q27ListeningAndSpeakingFragment.class.getName().equals(clazz)
                || Q30SpeakLabelFragment.class.getName().equals(clazz)
                || Q36SpeakingFragment.class.getName().equals(clazz)
                || KtQ36Fragment.class.getName().equals(clazz);
    }

    /** Fragments where the learner writes characters by hand, with no keyboard. */
    public static boolean isWritingFragment(String clazz) {
        return WriteHanziFragment.class.getName().equals(clazz)
                || CharPracticeWritingFragment.class.getName().equals(clazz);
    }
}
