/*
 * Inflates the app's layouts under Robolectric through a themed context and checks that the
 * generated binding classes find their views. One test inflates a view binding directly. Another
 * builds a data binding over a root carrying its layout tag. A third walks every layout file and
 * collects class-loading failures. The last inflates a fixed list of screen layouts through
 * DataBindingUtil and checks that each yields the expected binding class. The last two collect
 * every failure into a list and compare it in one assertion, so a single run reports every bad
 * layout.
 */
package com.teltatro.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import com.teltatro.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** Bindings inflated from their real layouts, as the screens inflate them. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    /**
     * Wrapping the application in AppTheme lets layouts that use attributes from that theme
     * resolve them during inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void viewBindingFindsEveryViewOfItsLayout() {
        // The AI chat's "analyzing" row, inflated as its adapter does.
        AnalyzingBinding binding = AnalyzingBinding.inflate(LayoutInflater.from(context), null, false);
        // A non-null field shows that the layout holds a view with the id the binding expects.
        assertNotNull(binding.analyzingText);
        assertNotNull(binding.errorText);
        assertNotNull(binding.retryButton);
        assertNotNull(binding.lineStart);
        assertNotNull(binding.lineEnd);
        assertNotNull(binding.chatEnd);
    }

    @Test
    public void dataBindingMapsItsTaggedLayout() {
        // Inflated with no parent, so the layout's own root is returned and carries the tag that
        // the data binding constructor reads.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_video_question_error_view, null);
        // The tag has the form "layout/<name>_0", which is the root tag that a data binding layout
        // gets.
        assertEquals("layout/layout_video_question_error_view_0", root.getTag());
        ActionButtonsBinding binding = new ActionButtonsBinding(null, root);
        // The root itself is the binding's main container, so the same object is expected, not a
        // child of it.
        assertSame(root, binding.mainContainer);
        assertNotNull(binding.reloadButton);
        assertNotNull(binding.skipButton);
        assertNotNull(binding.failText);
        assertNotNull(binding.icon);
    }

    @Test
    public void everyLayoutOfTheAppNamesViewClassesThatLoad() throws Exception {
        // Each layout under src/main/res/layout inflated; a tag whose class is not built (or has no
        // inflating constructor) is listed with its layout.
        List<String> failed = new ArrayList<>();
        // The path is relative to the test run's working directory, so the run must start in the
        // module directory.
        File[] files = new File("src/main/res/layout").listFiles();
        // Sorting gives the failure list a stable, file-name order from run to run.
        Arrays.sort(files);
        for (File file : files) {
            // The file name without ".xml" is the name of the matching R.layout field, for example
            // "exp.xml" gives R.layout.exp.
            String name = file.getName().replace(".xml", "");
            // A layout whose root is a merge tag has no root view of its own, so it must be
            // attached to the parent; other layouts use the parent only for layout params.
            boolean merge = new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("<merge");
            try {
                LayoutInflater.from(context).inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), merge);
            } catch (RuntimeException | LinkageError e) {
                // The cause chain is walked because the inflater wraps class failures; only a
                // missing class or a missing constructor is recorded, and any other inflation
                // error is ignored.
                for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                    if (cause instanceof ClassNotFoundException || cause instanceof NoSuchMethodException) {
                        failed.add(name + ": " + cause);
                        break;
                    }
                }
            }
        }
        // Joining the failures and comparing them with "" puts every failing layout in the
        // assertion message, one per line.
        assertEquals("", String.join("\n", failed));
    }

    @Test
    public void everyLayoutTheScreensInflateMapsToTheirBinding() {
        // Layouts that game, lesson, review and home screens inflate, each with the binding type
        // their code takes it as; the app's mapper must make that binding for each one.
        Object[][] used = {
            {R.layout.game_viewholder_1, GamePathBinding2.class},
            {R.layout.game_viewholder_2, Left2GamePathBinding.class},
            {R.layout.game_viewholder_3, GamePathBinding5.class},
            {R.layout.game_viewholder_4, GamePathBinding.class},
            {R.layout.game_viewholder_5, PathViewBinding.class},
            {R.layout.game_viewholder_6, ImagePairBinding.class},
            {R.layout.game_viewholder_7, ImagePairBinding3.class}, {R.layout.exp, ExpBinding.class},
            {R.layout.layout_rewarded_skill_pie_view, StepIconBinding.class},
            {R.layout.hsk_item_2, HskItemBinding.class}, {R.layout.fragment_q72, PickQuestionBinding.class},
            {R.layout.fragment_q73, QuestionLayoutBinding3.class},
            {R.layout.fragment_q74, ChoiceQuestionBinding.class},
            {R.layout.fragment_q75, ReadingQuestionBinding.class},
            {R.layout.fragment_q76, QuestionOptionsBinding.class},
            {R.layout.fragment_q77, QuestionAnswerBinding.class},
            {R.layout.fragment_q3049, MeaningQuestionBinding.class},
            {R.layout.fragment_q3051, CharSplitBinding.class},
            {R.layout.fragment_q3052, QuestionPageBinding.class},
            {R.layout.fragment_q44a, VideoQuestionBinding4.class},
            {R.layout.fragment_q45_new, VideoQuestionBinding9.class},
            {R.layout.list_page, ListPageBinding3.class}, {R.layout.tool_tip_list, ToolTipListBinding.class},
            {R.layout.tooltip_list, ToolTipListBinding.class}, {R.layout.word_card, WordCardBinding8.class},
            {R.layout.tone_intro, ToneIntroBinding.class}, {R.layout.tone_intro_4, ToneIntroBinding4.class},
            {R.layout.tip_dialog, TipDialogBinding.class},
            {R.layout.options_pinyin, OptionsPinyinBinding.class},
            {R.layout.tone_keyboard, ToneKeyboardBinding.class},
            {R.layout.illustrated_dialog, IllustratedDialogBinding.class},
            {R.layout.activity_hc3_words_list, MainPageBinding.class},
            {R.layout.layout_hc3_single_word_view, CharacterJointBinding.class},
            {R.layout.arrow_button, ArrowButtonBinding.class},
            {R.layout.layout_kp_word_item, WordCardBinding6.class},
            {R.layout.layout_loced_kp_word_item, WordCardBinding5.class},
            {R.layout.layout_kp_grammar_item, GrammarCardBinding3.class},
            {R.layout.layout_premium_locked_item, MasteryLockLayoutBinding.class},
            {R.layout.fragment_streak_complete, StreakCompletionBinding.class},
            {R.layout.layout_coin_gain_view, CoinItemBinding.class},
            {R.layout.layout_listening_panel, ContinueButtonBinding.class},
            {R.layout.word_item_v2, WordItemBinding9.class}
        };
        List<String> faults = new ArrayList<>();
        for (Object[] u : used) {
            // The entry name, such as "fragment_q72", labels each fault in place of the raw id.
            String name = context.getResources().getResourceEntryName((Integer) u[0]);
            try {
                // DataBindingUtil asks the app's binding mapper for the layout, so this checks
                // that the mapper knows the layout and not just that it inflates.
                ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(context), (Integer) u[0], new FrameLayout(context), false);
                // isInstance is false for null as well, so a layout with no mapped binding is
                // recorded as "name gives null".
                if (!((Class<?>) u[1]).isInstance(b)) faults.add(name + " gives " + b);
            } catch (RuntimeException e) {
                // Only the innermost cause is kept, which names the real failure instead of the
                // inflater's wrapper.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                faults.add(name + ": " + cause);
            }
        }
        // Comparing with an empty list makes the assertion message show every collected fault.
        assertEquals(new ArrayList<String>(), faults);
    }
}
