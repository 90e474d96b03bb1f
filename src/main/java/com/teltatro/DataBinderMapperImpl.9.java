package com.teltatro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.ExerciseFeedbackBindingImpl;
import com.teltatro.databinding.ExerciseHintBindingImpl;

/**
 * Maps internal layout ids to ViewDataBinding subclasses for the data binding runtime. The id
 * picks the class, and the view's tag only confirms that the view was inflated from the expected
 * layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_GROUP = 9;

  /**
   * These values run unevenly from 594 to 656. None of them falls in the 201 to 250 range that
   * createBindingForLayout switches on, so they cannot be used as case labels there.
   */
  private static final int LAYOUT_ID_594 = 594;
  private static final int LAYOUT_ID_596 = 596;
  private static final int LAYOUT_ID_598 = 598;
  private static final int LAYOUT_ID_600 = 600;
  private static final int LAYOUT_ID_602 = 602;
  private static final int LAYOUT_ID_606 = 606;
  private static final int LAYOUT_ID_608 = 608;
  private static final int LAYOUT_ID_615 = 615;
  private static final int LAYOUT_ID_618 = 618;
  private static final int LAYOUT_ID_621 = 621;
  private static final int LAYOUT_ID_627 = 627;
  private static final int LAYOUT_ID_630 = 630;
  private static final int LAYOUT_ID_632 = 632;
  private static final int LAYOUT_ID_634 = 634;
  private static final int LAYOUT_ID_636 = 636;
  private static final int LAYOUT_ID_638 = 638;
  private static final int LAYOUT_ID_640 = 640;
  private static final int LAYOUT_ID_642 = 642;
  private static final int LAYOUT_ID_644 = 644;
  private static final int LAYOUT_ID_646 = 646;
  private static final int LAYOUT_ID_648 = 648;
  private static final int LAYOUT_ID_650 = 650;
  private static final int LAYOUT_ID_652 = 652;
  private static final int LAYOUT_ID_654 = 654;
  private static final int LAYOUT_ID_656 = 656;

  /**
   * The initial capacity is 657, one more than the largest LAYOUT_ID constant (656).
   * SparseIntArray grows past its initial capacity on demand, so 657 sets the starting storage
   * size, not a limit on keys or entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(657);

  // Creates the binding for internal layout ids 201 to 250, checking the view's layout tag first.
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int internalId, Object tag) {
    // Any id outside 201 to 250 matches no case and reaches the final return null. Callers get
    // null rather than an exception and must check for it. Every case ends in a return or a throw,
    // so no case falls through into the next one.
    switch(internalId) {
      // Once a case is chosen, only the binding class inside it can be returned. If the tag
      // belongs to some other layout, this method throws; it never searches other cases for a
      // better match.
      case  201:
        // The literal sits on the left, so a null tag compares false and reaches the throw with
        // "Received: null" instead of a NullPointerException. The comparison is exact and
        // case-sensitive. It must match the "layout/" prefix, the layout name and the trailing
        // "_0".
        if ("layout/fragment_q3048_0".equals(tag)) {
          return new com.teltatro.databinding.CharacterWritingBinding8(component, view);
        }
        // The message omits the "layout/" prefix and the "_0" suffix but prints the received tag
        // in full. For id 201 with a null tag it reads "The tag for fragment_q3048 is invalid.
        // Received: null". That lets a missing tag be told apart from a wrong one.
        throw new IllegalArgumentException("The tag for fragment_q3048 is invalid. Received: " + tag);
      case  202:
        if ("layout/fragment_q3049_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipListBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3049 is invalid. Received: " + tag);
      case  203:
        if ("layout/fragment_q3050_0".equals(tag)) {
          return new com.teltatro.databinding.ViewPagerIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3050 is invalid. Received: " + tag);
      case  204:
        if ("layout/fragment_q3051_0".equals(tag)) {
          return new com.teltatro.databinding.CharSplitedLessonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3051 is invalid. Received: " + tag);
      case  205:
        if ("layout/fragment_q3052_0".equals(tag)) {
          return new ExerciseFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3052 is invalid. Received: " + tag);
      case  206:
        if ("layout/fragment_q36_0".equals(tag)) {
          return new com.teltatro.databinding.SpeakingResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q36 is invalid. Received: " + tag);
      case  207:
        if ("layout/fragment_q36_hc3_0".equals(tag)) {
          return new com.teltatro.databinding.SpeakingPracticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q36_hc3 is invalid. Received: " + tag);
      case  208:
        if ("layout/fragment_q4_0".equals(tag)) {
          return new com.teltatro.databinding.PowerFlowBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q4 is invalid. Received: " + tag);
      case  209:
        if ("layout/fragment_q43a_0".equals(tag)) {
          return new com.teltatro.databinding.VideoQuestionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q43a is invalid. Received: " + tag);
      case  210:
        if ("layout/fragment_q44a_0".equals(tag)) {
          return new com.teltatro.databinding.VideoQuestionBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q44a is invalid. Received: " + tag);
      case  211:
        if ("layout/fragment_q45_new_0".equals(tag)) {
          return new com.teltatro.databinding.LessonDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q45_new is invalid. Received: " + tag);
      case  212:
        if ("layout/fragment_q52_0".equals(tag)) {
          return new com.teltatro.databinding.KeyboardPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q52 is invalid. Received: " + tag);
      case  213:
        if ("layout/fragment_q54_0".equals(tag)) {
          return new com.teltatro.databinding.ExerciseListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q54 is invalid. Received: " + tag);
      case  214:
        if ("layout/fragment_q55_0".equals(tag)) {
          return new com.teltatro.databinding.LabelPowerFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q55 is invalid. Received: " + tag);
      case  215:
        if ("layout/fragment_q57_0".equals(tag)) {
          return new com.teltatro.databinding.RecyclerScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q57 is invalid. Received: " + tag);
      case  216:
        if ("layout/fragment_q58_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipListBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q58 is invalid. Received: " + tag);
      case  217:
        if ("layout/fragment_q59_0".equals(tag)) {
          return new com.teltatro.databinding.WordPracticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q59 is invalid. Received: " + tag);
      case  218:
        if ("layout/fragment_q6_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipGuidelineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q6 is invalid. Received: " + tag);
      case  219:
        if ("layout/fragment_q60_0".equals(tag)) {
          return new com.teltatro.databinding.AudioMessageDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q60 is invalid. Received: " + tag);
      case  220:
        if ("layout/fragment_q65_0".equals(tag)) {
          return new com.teltatro.databinding.ReadingContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q65 is invalid. Received: " + tag);
      case  221:
        if ("layout/fragment_q67_0".equals(tag)) {
          return new com.teltatro.databinding.WordPracticeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q67 is invalid. Received: " + tag);
      case  222:
        if ("layout/fragment_q70_0".equals(tag)) {
          return new com.teltatro.databinding.ContentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q70 is invalid. Received: " + tag);
      case  223:
        if ("layout/fragment_q71_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q71 is invalid. Received: " + tag);
      case  224:
        if ("layout/fragment_q72_0".equals(tag)) {
          return new ExerciseHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q72 is invalid. Received: " + tag);
      case  225:
        if ("layout/fragment_q73_0".equals(tag)) {
          return new com.teltatro.databinding.TrueFalseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q73 is invalid. Received: " + tag);
      case  226:
        if ("layout/fragment_q74_0".equals(tag)) {
          return new com.teltatro.databinding.PowerFlowBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q74 is invalid. Received: " + tag);
      case  227:
        if ("layout/fragment_q75_0".equals(tag)) {
          return new com.teltatro.databinding.QuestionScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q75 is invalid. Received: " + tag);
      case  228:
        if ("layout/fragment_q76_0".equals(tag)) {
          return new com.teltatro.databinding.RecyclerButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q76 is invalid. Received: " + tag);
      case  229:
        if ("layout/fragment_q77_0".equals(tag)) {
          return new com.teltatro.databinding.HeaderPowerFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q77 is invalid. Received: " + tag);
      // Binding class names do not follow layout names here. For example,
      // fragment_short_cut_ending builds HcButtonLayoutBinding and fragment_tone4 builds
      // TipBinding. Each case is therefore the only record of its pairing. Changing a class in one
      // case gives views of that layout a different binding, and the tag check would still pass
      // because it tests only the tag.
      case  230:
        if ("layout/fragment_short_cut_ending_0".equals(tag)) {
          return new com.teltatro.databinding.HcButtonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_cut_ending is invalid. Received: " + tag);
      case  231:
        if ("layout/fragment_streak_complete_0".equals(tag)) {
          return new com.teltatro.databinding.MilestoneResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_streak_complete is invalid. Received: " + tag);
      case  232:
        if ("layout/fragment_tone1_0".equals(tag)) {
          return new com.teltatro.databinding.ToneIntroBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone1 is invalid. Received: " + tag);
      case  233:
        if ("layout/fragment_tone2_0".equals(tag)) {
          return new com.teltatro.databinding.ToneIntroBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone2 is invalid. Received: " + tag);
      case  234:
        if ("layout/fragment_tone3_0".equals(tag)) {
          return new com.teltatro.databinding.ToneIntroBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone3 is invalid. Received: " + tag);
      case  235:
        if ("layout/fragment_tone4_0".equals(tag)) {
          return new com.teltatro.databinding.TipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone4 is invalid. Received: " + tag);
      case  236:
        if ("layout/fragment_tone5_0".equals(tag)) {
          return new com.teltatro.databinding.TitleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone5 is invalid. Received: " + tag);
      case  237:
        if ("layout/fragment_tone6_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone6 is invalid. Received: " + tag);
      case  238:
        if ("layout/fragment_tone7_0".equals(tag)) {
          return new com.teltatro.databinding.ZalneVioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone7 is invalid. Received: " + tag);
      case  239:
        if ("layout/fragment_tone8_0".equals(tag)) {
          return new com.teltatro.databinding.ZalneVioBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone8 is invalid. Received: " + tag);
      // The game_* and game_viewholder_* layouts use the same pattern as the fragment layouts.
      // Each id accepts exactly one tag string, and any other tag throws IllegalArgumentException.
      case  240:
        // game_viewholder_1 through game_viewholder_7 occupy consecutive ids 244 to 250 in numeric
        // order. Their binding classes are not numbered the same way, so the class cannot be
        // derived from the suffix.
        if ("layout/fragment_tone9_0".equals(tag)) {
          return new com.teltatro.databinding.ToolTipLayoutBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tone9 is invalid. Received: " + tag);
      case  241:
        if ("layout/fragment_user_center2_0".equals(tag)) {
          return new com.teltatro.databinding.MeFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_center2 is invalid. Received: " + tag);
      case  242:
        if ("layout/game_header_bar_0".equals(tag)) {
          return new com.teltatro.databinding.CountdownBoardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_header_bar is invalid. Received: " + tag);
      case  243:
        if ("layout/game_star_0".equals(tag)) {
          return new com.teltatro.databinding.SingleImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for game_star is invalid. Received: " + tag);
      case  244:
        if ("layout/game_viewholder_1_0".equals(tag)) {
          return new com.teltatro.databinding.GamePathBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_1 is invalid. Received: " + tag);
      case  245:
        if ("layout/game_viewholder_2_0".equals(tag)) {
          return new com.teltatro.databinding.GamePathBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_2 is invalid. Received: " + tag);
      case  246:
        if ("layout/game_viewholder_3_0".equals(tag)) {
          return new com.teltatro.databinding.CenterGamePathBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_3 is invalid. Received: " + tag);
      case  247:
        if ("layout/game_viewholder_4_0".equals(tag)) {
          return new com.teltatro.databinding.Right1GamePathBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_4 is invalid. Received: " + tag);
      case  248:
        if ("layout/game_viewholder_5_0".equals(tag)) {
          return new com.teltatro.databinding.Right2GamePathItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_5 is invalid. Received: " + tag);
      case  249:
        if ("layout/game_viewholder_6_0".equals(tag)) {
          return new com.teltatro.databinding.ImagePairBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_6 is invalid. Received: " + tag);
      case  250:
        if ("layout/game_viewholder_7_0".equals(tag)) {
          return new com.teltatro.databinding.ImagePairBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewholder_7 is invalid. Received: " + tag);
    }
    // This line is reached only when internalId lies outside 201 to 250. Inside that range every
    // path either returns a binding or throws.
    return null;
  }
}
