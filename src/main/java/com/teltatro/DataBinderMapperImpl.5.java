package com.teltatro;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.ImageContainerBinding;
import com.teltatro.databinding.FrameImageBinding;
import com.teltatro.databinding.ToolTipLayoutBinding;
import com.teltatro.databinding.TabItemBinding;
import com.teltatro.databinding.PowerFlowBinding2;
import com.teltatro.databinding.MeFragmentBinding;
import com.teltatro.databinding.LinearLayoutBinding;
import com.teltatro.databinding.HskLevelBinding;
import com.teltatro.databinding.UserOwnItemViewBinding;
import com.teltatro.databinding.NodeListBinding;
import com.teltatro.databinding.ItemDetailBinding;
import com.teltatro.databinding.ButtonFrameBinding;
import com.teltatro.databinding.WordPanelBinding;
import com.teltatro.databinding.HskProgressCardBinding;
import com.teltatro.databinding.ConstraintLayoutBinding;
import com.teltatro.databinding.ButtonRatingBinding;
import com.teltatro.databinding.ImageTextRowBinding;
import com.teltatro.databinding.VideoControlBarBinding;
import com.teltatro.databinding.LottieTextBinding;
import com.teltatro.databinding.WeekProgressBinding2;
import com.teltatro.databinding.WeekProgressBinding3;
import com.teltatro.databinding.CardContainerBinding;
import com.teltatro.databinding.SingleConstraintBinding;
import com.teltatro.databinding.ImageTextBinding2;
import com.teltatro.databinding.ConstraintCardBinding;
import com.teltatro.databinding.PairImageBinding;
import com.teltatro.databinding.LinearTextBinding2;
import com.teltatro.databinding.FrameViewTextBinding;
import com.teltatro.databinding.HighlightPanelBindingImpl;
import com.teltatro.databinding.SimpleFrameBindingImpl;
import com.teltatro.databinding.RecyclerFrameBinding2;
import com.teltatro.databinding.TextPairLayoutBinding;
import com.teltatro.databinding.TopicIconCardBinding;
import com.teltatro.databinding.SubComponentBinding2;
import com.teltatro.databinding.CardHeaderBinding;
import com.teltatro.databinding.TwoLineItemBinding;
import com.teltatro.databinding.PracticeItemBinding;
import com.teltatro.databinding.FlowLayoutFrameBinding;
import com.teltatro.databinding.ImageButtonPairBinding;
import com.teltatro.databinding.ConstraintImageBinding2;
import com.teltatro.databinding.LottieFrameBinding3;
import com.teltatro.databinding.TwoTextBinding;
import com.teltatro.databinding.PlayBarBinding2;
import com.teltatro.databinding.LessonListBinding5;
import com.teltatro.databinding.PlayerControlBinding2;
import com.teltatro.databinding.GradientListBinding2;
import com.teltatro.databinding.CardRelativeBinding;
import com.teltatro.databinding.LabelQuestionBinding;
import com.teltatro.databinding.FrameTextImageBinding;
import com.teltatro.databinding.GradientListBinding3;
import com.teltatro.databinding.TextImageItemBindingImpl;

/**
 * Maps layout keys to the ViewDataBinding subclass for each layout. Binding class names do not
 * follow layout names, so this switch is the only place that ties them together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int BLOCK_COUNT = 4;

  /**
   * Builds the binding object for one view from an integer layout key and the view's tag. The tag
   * must equal the exact string expected for that key, in the form "layout/<name>_0". Any other
   * tag throws IllegalArgumentException with a message naming the layout and echoing what was
   * received. Each check calls equals on the literal, never on the tag. A null tag is therefore
   * rejected with the same exception rather than a NullPointerException. The keys run without gaps
   * from 551 to 600, one layout per key, in alphabetical order of layout name.
   */
  private final ViewDataBinding createBindingForLayoutId(DataBindingComponent component, View view,
      int layoutFolder, Object tag) {
    switch (layoutFolder) {
      case 551: {
        if(!"layout/layout_start_here_card_0".equals(tag)) {
          // The message uses the bare layout name while "Received" shows the full tag. For a
          // correct key with a stale tag it reads "layout_start_here_card is invalid. Received: "
          // followed by whatever tag the view carried, which points at the view rather than the
          // key.
          throw new IllegalArgumentException("The tag for layout_start_here_card is invalid. Received: " + tag);
        }
        // The class cannot be derived from the tag. For example, layout_start_here_card yields
        // HskLevelBinding, so adding or moving a layout means editing the key, the tag literal and
        // the class together.
        return new HskLevelBinding(component, view);
      }
      case 552: {
        if(!"layout/layout_state_game_node_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_state_game_node is invalid. Received: " + tag);
        }
        return new ItemDetailBinding(component, view);
      }
      case 553: {
        if(!"layout/layout_story_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_story_card is invalid. Received: " + tag);
        }
        return new HskProgressCardBinding(component, view);
      }
      case 554: {
        if(!"layout/layout_story_rating_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_story_rating_view is invalid. Received: " + tag);
        }
        return new ButtonRatingBinding(component, view);
      }
      case 555: {
        if(!"layout/layout_streak_assistant_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_streak_assistant_view is invalid. Received: " + tag);
        }
        return new LottieTextBinding(component, view);
      }
      case 556: {
        // This is the only key that accepts two tags. The layout exists in the default folder and
        // in layout-ldrtl, the Android qualifier used under right-to-left layout direction. Each
        // folder gets its own binding class. Both checks are exact string matches, so their order
        // does not change which one wins. A tag from any other folder falls through to the
        // exception below.
        if("layout-ldrtl/layout_streak_calendar_view_0".equals(tag)) {
          return new WeekProgressBinding3(component, view);
        }
        if("layout/layout_streak_calendar_view_0".equals(tag)) {
          return new WeekProgressBinding2(component, view);
        }
        // Reached only when neither folder variant matched. A null tag also ends up here.
        throw new IllegalArgumentException("The tag for layout_streak_calendar_view is invalid. Received: " + tag);
      }
      case 557: {
        if(!"layout/layout_streak_days_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_streak_days_view is invalid. Received: " + tag);
        }
        return new SingleConstraintBinding(component, view);
      }
      case 558: {
        if(!"layout/layout_streak_fire_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_streak_fire is invalid. Received: " + tag);
        }
        return new ImageTextBinding2(component, view);
      }
      case 559: {
        if(!"layout/layout_streak_num_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_streak_num_view is invalid. Received: " + tag);
        }
        return new PairImageBinding(component, view);
      }
      case 560: {
        if(!"layout/layout_streak_shield_button_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_streak_shield_button is invalid. Received: " + tag);
        }
        return new LinearTextBinding2(component, view);
      }
      case 561: {
        if(!"layout/layout_streak_warning_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_streak_warning_view is invalid. Received: " + tag);
        }
        return new HighlightPanelBindingImpl(component, view);
      }
      case 562: {
        if(!"layout/layout_sub_component_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_sub_component is invalid. Received: " + tag);
        }
        return new TextPairLayoutBinding(component, view);
      }
      case 563: {
        if(!"layout/layout_sub_component_joint_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_sub_component_joint_view is invalid. Received: " + tag);
        }
        return new SubComponentBinding2(component, view);
      }
      case 564: {
        if(!"layout/layout_t17_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t17_view is invalid. Received: " + tag);
        }
        return new TwoLineItemBinding(component, view);
      }
      case 565: {
        if(!"layout/layout_t18_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t18_view is invalid. Received: " + tag);
        }
        return new FlowLayoutFrameBinding(component, view);
      }
      case 566: {
        if(!"layout/layout_t28_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t28_view is invalid. Received: " + tag);
        }
        return new ConstraintImageBinding2(component, view);
      }
      case 567: {
        if(!"layout/layout_t41_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t41_view is invalid. Received: " + tag);
        }
        return new TwoTextBinding(component, view);
      }
      case 568: {
        if(!"layout/layout_t42_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t42_view is invalid. Received: " + tag);
        }
        return new LessonListBinding5(component, view);
      }
      case 569: {
        if(!"layout/layout_t43_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t43_view is invalid. Received: " + tag);
        }
        return new GradientListBinding2(component, view);
      }
      case 570: {
        if(!"layout/layout_t44_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t44_view is invalid. Received: " + tag);
        }
        return new LabelQuestionBinding(component, view);
      }
      case 571: {
        if(!"layout/layout_t45_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t45_view is invalid. Received: " + tag);
        }
        return new GradientListBinding3(component, view);
      }
      case 572: {
        if(!"layout/layout_t48_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t48_view is invalid. Received: " + tag);
        }
        return new ImageContainerBinding(component, view);
      }
      case 573: {
        if(!"layout/layout_t64_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t64_view is invalid. Received: " + tag);
        }
        return new ToolTipLayoutBinding(component, view);
      }
      // Two layouts share the layout_t68 prefix, and each has its own key and binding class. A tag
      // for one is rejected under the other's key because the whole string is compared.
      case 574: {
        if(!"layout/layout_t68_answer_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t68_answer_view is invalid. Received: " + tag);
        }
        return new PowerFlowBinding2(component, view);
      }
      case 575: {
        if(!"layout/layout_t68_check_panel_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t68_check_panel is invalid. Received: " + tag);
        }
        return new LinearLayoutBinding(component, view);
      }
      // layout_t6_view sorts after layout_t64_view and both layout_t68 entries. In plain string
      // order '4' and '8' come before '_', so keys 573 to 576 follow that order rather than
      // numeric order of the digits.
      case 576: {
        if(!"layout/layout_t6_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t6_view is invalid. Received: " + tag);
        }
        return new NodeListBinding(component, view);
      }
      case 577: {
        if(!"layout/layout_t8_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_t8_view is invalid. Received: " + tag);
        }
        return new WordPanelBinding(component, view);
      }
      case 578: {
        // The "_3" belongs to the layout name and "_0" is the suffix every tag carries. The
        // expected tag is therefore "layout/layout_tag_view_3_0", not "layout/layout_tag_view_3".
        if(!"layout/layout_tag_view_3_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tag_view_3 is invalid. Received: " + tag);
        }
        return new ImageTextRowBinding(component, view);
      }
      case 579: {
        if(!"layout/layout_third_party_login_button_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_third_party_login_button is invalid. Received: " + tag);
        }
        return new CardContainerBinding(component, view);
      }
      case 580: {
        if(!"layout/layout_topic_list_select_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_topic_list_select_header is invalid. Received: " + tag);
        }
        return new ConstraintCardBinding(component, view);
      }
      case 581: {
        if(!"layout/layout_tt_1_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_1_title is invalid. Received: " + tag);
        }
        return new FrameViewTextBinding(component, view);
      }
      case 582: {
        if(!"layout/layout_tt_2_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_2_title is invalid. Received: " + tag);
        }
        return new SimpleFrameBindingImpl(component, view);
      }
      case 583: {
        if(!"layout/layout_tt_chart_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_chart is invalid. Received: " + tag);
        }
        return new RecyclerFrameBinding2(component, view);
      }
      case 584: {
        if(!"layout/layout_tt_collect_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_collect_item is invalid. Received: " + tag);
        }
        return new TopicIconCardBinding(component, view);
      }
      case 585: {
        if(!"layout/layout_tt_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_dialog is invalid. Received: " + tag);
        }
        return new CardHeaderBinding(component, view);
      }
      case 586: {
        if(!"layout/layout_tt_example_sentence_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_example_sentence is invalid. Received: " + tag);
        }
        return new PracticeItemBinding(component, view);
      }
      case 587: {
        if(!"layout/layout_tt_function_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_function is invalid. Received: " + tag);
        }
        return new ImageButtonPairBinding(component, view);
      }
      case 588: {
        if(!"layout/layout_tt_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_item is invalid. Received: " + tag);
        }
        return new LottieFrameBinding3(component, view);
      }
      case 589: {
        if(!"layout/layout_tt_play_bar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_play_bar is invalid. Received: " + tag);
        }
        return new PlayBarBinding2(component, view);
      }
      case 590: {
        // The tag literal must match the layout name exactly as spelled, including the doubled
        // letters. Altering the spelling here alone makes every view of this layout fail the
        // check.
        if(!"layout/layout_tt_play_controll_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_play_controll is invalid. Received: " + tag);
        }
        return new PlayerControlBinding2(component, view);
      }
      case 591: {
        if(!"layout/layout_tt_play_unit_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_play_unit_view is invalid. Received: " + tag);
        }
        return new CardRelativeBinding(component, view);
      }
      case 592: {
        if(!"layout/layout_tt_text_with_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_text_with_header is invalid. Received: " + tag);
        }
        return new FrameTextImageBinding(component, view);
      }
      case 593: {
        if(!"layout/layout_tt_tips_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_tips is invalid. Received: " + tag);
        }
        return new TextImageItemBindingImpl(component, view);
      }
      case 594: {
        if(!"layout/layout_tt_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_tt_title is invalid. Received: " + tag);
        }
        return new FrameImageBinding(component, view);
      }
      case 595: {
        if(!"layout/layout_underline_tab_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_underline_tab_view is invalid. Received: " + tag);
        }
        return new TabItemBinding(component, view);
      }
      case 596: {
        if(!"layout/layout_user_id_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_user_id_card is invalid. Received: " + tag);
        }
        return new MeFragmentBinding(component, view);
      }
      case 597: {
        if(!"layout/layout_user_item_adapter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_user_item_adapter is invalid. Received: " + tag);
        }
        return new UserOwnItemViewBinding(component, view);
      }
      case 598: {
        if(!"layout/layout_video_control_button_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_video_control_button is invalid. Received: " + tag);
        }
        return new ButtonFrameBinding(component, view);
      }
      case 599: {
        if(!"layout/layout_video_page_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_video_page is invalid. Received: " + tag);
        }
        return new ConstraintLayoutBinding(component, view);
      }
      case 600: {
        // Last key shown. A new layout placed after this one needs a case with its own key and tag
        // literal; without it the default branch returns null for that key.
        if(!"layout/layout_video_question_control_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_video_question_control_view is invalid. Received: " + tag);
        }
        return new VideoControlBarBinding(component, view);
      }
      // A key with no case is not treated as an error here. The method returns null instead of
      // throwing, so a caller must read null as "no binding for this key" and not as a failed tag
      // check.
      default: {
      }
    }
    // Only the default branch reaches this return, because every numbered case either returns a
    // binding or throws.
    return null;
  }
}
