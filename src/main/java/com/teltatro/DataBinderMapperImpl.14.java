package com.teltatro;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.LevelBadgeBinding2;
import com.teltatro.databinding.LevelBadgeItemBinding;
import com.teltatro.databinding.HskStoryCardBinding;
import com.teltatro.databinding.LottieAnimationBinding;
import com.teltatro.databinding.ConstraintItemBinding2;
import com.teltatro.databinding.ConstraintImageBinding;
import com.teltatro.databinding.ImageTextBinding;
import com.teltatro.databinding.ImageTextConstraintBinding;
import com.teltatro.databinding.ButtonWrapperBinding;
import com.teltatro.databinding.SkillPieBinding;
import com.teltatro.databinding.TwoLineCardBinding;
import com.teltatro.databinding.ImageTextItemBinding;
import com.teltatro.databinding.SimpleTextBinding;
import com.teltatro.databinding.RelativeCardBinding;
import com.teltatro.databinding.LinearItemBinding;
import com.teltatro.databinding.ImageStripBinding;
import com.teltatro.databinding.CardLayoutBindingImpl;
import com.teltatro.databinding.HskProgressBinding;
import com.teltatro.databinding.RelativeLayoutBinding;
import com.teltatro.databinding.MasteryCardBinding4;
import com.teltatro.databinding.StatsPanelBinding;
import com.teltatro.databinding.ExerciseCardBinding;
import com.teltatro.databinding.LessonStateItemBinding;
import com.teltatro.databinding.LottieStarBinding;
import com.teltatro.databinding.ConstraintCardBinding2;
import com.teltatro.databinding.FrameRelativeTextBinding;
import com.teltatro.databinding.RoundLayoutTextBinding;
import com.teltatro.databinding.FrameImageTextBinding;
import com.teltatro.databinding.RelativeTextBinding;
import com.teltatro.databinding.MasteryCardBinding5;
import com.teltatro.databinding.QuestionStageBindingImpl;
import com.teltatro.databinding.ConstraintRecyclerBinding;
import com.teltatro.databinding.ActionButtonsLayoutBinding;
import com.teltatro.databinding.IconTextLayoutBinding;
import com.teltatro.databinding.MasteryBadgeBinding;
import com.teltatro.databinding.MasteryItemBinding;
import com.teltatro.databinding.ImageCardBinding;
import com.teltatro.databinding.SkeletonLayoutBinding;
import com.teltatro.databinding.MasteryCardBinding7;
import com.teltatro.databinding.ConstraintItemBinding3;
import com.teltatro.databinding.LessonItemBinding3;
import com.teltatro.databinding.CountingSkeletonBinding;
import com.teltatro.databinding.PriceDetailBinding;
import com.teltatro.databinding.AdjustableLabelBinding;
import com.teltatro.databinding.RelativeTextBinding3;
import com.teltatro.databinding.ItemInfoBinding;
import com.teltatro.databinding.CornerLabelLayoutBinding;
import com.teltatro.databinding.ProfileHeaderBinding5;
import com.teltatro.databinding.PowerFlowBinding9;
import com.teltatro.databinding.RcImageBinding;
import com.teltatro.databinding.PowerFlowBinding11;

/**
 * Maps internal layout ids to generated binding classes by checking the layout tag on the inflated
 * root view. Each id accepts only the exact tag strings listed for it, and the binding class
 * chosen for each tag is fixed here. Renaming a layout file or moving it to another resource
 * folder therefore needs a matching change to the tag literal.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int SECTION_INDEX = 14;

  // Creates the binding for internal layout ids 451..500, checking the view's layout tag
  private final ViewDataBinding createLayoutBinding5(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids run without gaps from 451 to 500, with one case per layout. An id with no case leaves
    // the switch and reaches the null return below. A known id with a wrong tag throws instead, so
    // the two failures are reported differently.
    switch(internalId) {
        case 451: {
          // The literal is the receiver of equals, so a null tag compares false instead of
          // throwing NullPointerException. It then ends in the IllegalArgumentException below with
          // "Received: null". The match is exact and case sensitive: both the folder prefix before
          // the slash and the trailing "_0" must agree.
          if ("layout/layout_item_story_list_0".equals(tag)) {
            // Each match constructs a new binding object and this class keeps no cache of them.
            // Calling twice for the same view creates two bindings.
            return new HskStoryCardBinding(component, view);
          }
          // Every case ends in a return or a throw, never a break, so no case falls through into
          // the next one. A mismatched tag never yields the binding of a different layout. The
          // message names the layout without its folder or suffix and appends the tag that was
          // received.
          throw new IllegalArgumentException("The tag for layout_item_story_list is invalid. Received: " + tag);
        }
        case 452: {
          if ("layout/layout_jump_icon_0".equals(tag)) {
            return new ConstraintItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_jump_icon is invalid. Received: " + tag);
        }
        case 453: {
          if ("layout/layout_ko_meta_path_split_view_0".equals(tag)) {
            return new TwoLineCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ko_meta_path_split_view is invalid. Received: " + tag);
        }
        case 454: {
          if ("layout/layout_ko_meta_split_view_1_0".equals(tag)) {
            return new RelativeCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ko_meta_split_view_1 is invalid. Received: " + tag);
        }
        case 455: {
          if ("layout/layout_ko_meta_split_view_2_0".equals(tag)) {
            return new CardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ko_meta_split_view_2 is invalid. Received: " + tag);
        }
        case 456: {
          if ("layout/layout_ko_meta_split_view_5_0".equals(tag)) {
            return new RelativeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ko_meta_split_view_5 is invalid. Received: " + tag);
        }
        case 457: {
          if ("layout/layout_ko_meta_split_view_6_0".equals(tag)) {
            return new StatsPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ko_meta_split_view_6 is invalid. Received: " + tag);
        }
        case 458: {
          if ("layout/layout_kp_animation_view_0".equals(tag)) {
            return new LottieStarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kp_animation_view is invalid. Received: " + tag);
        }
        case 459: {
          if ("layout/layout_kp_category_tab_item_0".equals(tag)) {
            return new FrameRelativeTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kp_category_tab_item is invalid. Received: " + tag);
        }
        case 460: {
          if ("layout/layout_kp_grammar_item_0".equals(tag)) {
            return new MasteryCardBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kp_grammar_item is invalid. Received: " + tag);
        }
        case 461: {
          if ("layout/layout_kp_grammar_item_topiced_0".equals(tag)) {
            return new ActionButtonsLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kp_grammar_item_topiced is invalid. Received: " + tag);
        }
        case 462: {
          if ("layout/layout_kp_word_item_0".equals(tag)) {
            return new MasteryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kp_word_item is invalid. Received: " + tag);
        }
        case 463: {
          if ("layout/layout_kp_word_item_topiced_0".equals(tag)) {
            return new MasteryCardBinding7(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kp_word_item_topiced is invalid. Received: " + tag);
        }
        case 464: {
          if ("layout/layout_lesson_loading_0".equals(tag)) {
            return new ProfileHeaderBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lesson_loading is invalid. Received: " + tag);
        }
        case 465: {
          if ("layout/layout_lesson_state_icon_0".equals(tag)) {
            return new RcImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lesson_state_icon is invalid. Received: " + tag);
        }
        case 466: {
          if ("layout/layout_level_badge_detail_view_0".equals(tag)) {
            return new LevelBadgeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_level_badge_detail_view is invalid. Received: " + tag);
        }
        case 467: {
          if ("layout/layout_level_badge_item_0".equals(tag)) {
            return new LevelBadgeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_level_badge_item is invalid. Received: " + tag);
        }
        case 468: {
          if ("layout/layout_like_and_dislike_0".equals(tag)) {
            return new ImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_like_and_dislike is invalid. Received: " + tag);
        }
        case 469: {
          if ("layout/layout_listening_panel_0".equals(tag)) {
            return new ButtonWrapperBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_listening_panel is invalid. Received: " + tag);
        }
        case 470: {
          if ("layout/layout_literal_trans_cell_0".equals(tag)) {
            return new ImageTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_literal_trans_cell is invalid. Received: " + tag);
        }
        case 471: {
          if ("layout/layout_literal_trans_cells_view_0".equals(tag)) {
            return new LinearItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_literal_trans_cells_view is invalid. Received: " + tag);
        }
        case 472: {
          if ("layout/layout_loced_kp_grammar_item_0".equals(tag)) {
            return new MasteryCardBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loced_kp_grammar_item is invalid. Received: " + tag);
        }
        case 473: {
          if ("layout/layout_loced_kp_word_item_0".equals(tag)) {
            return new ExerciseCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loced_kp_word_item is invalid. Received: " + tag);
        }
        case 474: {
          if ("layout/layout_mark_as_read_0".equals(tag)) {
            return new ConstraintCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mark_as_read is invalid. Received: " + tag);
        }
        // This is the only id in the range with two accepted tags. The same layout name exists in
        // the default folder and in the layout-ldrtl folder, which Android picks when the layout
        // direction is right to left. Each variant gets its own binding class, so the views bound
        // from the two files can differ.
        case 475: {
          // The two tags differ, so the order of these checks does not change the result; a tag
          // matches at most one of them. Dropping either check would make views inflated from that
          // variant throw here.
          if ("layout-ldrtl/layout_mastery_corner_label_0".equals(tag)) {
            return new RelativeTextBinding(component, view);
          }
          if ("layout/layout_mastery_corner_label_0".equals(tag)) {
            return new RoundLayoutTextBinding(component, view);
          }
          // Reached only when the tag matches neither variant, including when the tag is null.
          throw new IllegalArgumentException("The tag for layout_mastery_corner_label is invalid. Received: " + tag);
        }
        case 476: {
          if ("layout/layout_me_tab_badge_view_0".equals(tag)) {
            return new IconTextLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_me_tab_badge_view is invalid. Received: " + tag);
        }
        case 477: {
          if ("layout/layout_me_tab_share_card_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_me_tab_share_card is invalid. Received: " + tag);
        }
        case 478: {
          if ("layout/layout_me_tab_statistic_view_0".equals(tag)) {
            return new ConstraintItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_me_tab_statistic_view is invalid. Received: " + tag);
        }
        case 479: {
          if ("layout/layout_millstone_share_card_0".equals(tag)) {
            return new CountingSkeletonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_millstone_share_card is invalid. Received: " + tag);
        }
        case 480: {
          if ("layout/layout_mode_and_count_select_0".equals(tag)) {
            return new AdjustableLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mode_and_count_select is invalid. Received: " + tag);
        }
        case 481: {
          if ("layout/layout_mode_select_button_0".equals(tag)) {
            return new ItemInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mode_select_button is invalid. Received: " + tag);
        }
        case 482: {
          if ("layout/layout_multiple_meaning_word_cell_0".equals(tag)) {
            return new CornerLabelLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multiple_meaning_word_cell is invalid. Received: " + tag);
        }
        case 483: {
          if ("layout/layout_multiple_meaning_word_pos_aggregate_cell_0".equals(tag)) {
            return new PowerFlowBinding9(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multiple_meaning_word_pos_aggregate_cell is invalid. Received: " + tag);
        }
        case 484: {
          if ("layout/layout_mutiple_input_0".equals(tag)) {
            return new PowerFlowBinding11(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mutiple_input is invalid. Received: " + tag);
        }
        case 485: {
          if ("layout/layout_path_intro_point_0".equals(tag)) {
            return new LottieAnimationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_path_intro_point is invalid. Received: " + tag);
        }
        case 486: {
          if ("layout/layout_pic_169_view_0".equals(tag)) {
            return new ConstraintImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pic_169_view is invalid. Received: " + tag);
        }
        case 487: {
          if ("layout/layout_pic_text_view_0".equals(tag)) {
            return new ImageTextConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pic_text_view is invalid. Received: " + tag);
        }
        case 488: {
          if ("layout/layout_pie_point_0".equals(tag)) {
            return new SkillPieBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pie_point is invalid. Received: " + tag);
        }
        case 489: {
          if ("layout/layout_plain_text_view_with_input_label_view_0".equals(tag)) {
            return new SimpleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_plain_text_view_with_input_label_view is invalid. Received: " + tag);
        }
        case 490: {
          if ("layout/layout_pop_window_0".equals(tag)) {
            return new ImageStripBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pop_window is invalid. Received: " + tag);
        }
        case 491: {
          if ("layout/layout_popular_collection_card_0".equals(tag)) {
            return new HskProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popular_collection_card is invalid. Received: " + tag);
        }
        case 492: {
          if ("layout/layout_practice_standard_card_0".equals(tag)) {
            return new LessonStateItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_practice_standard_card is invalid. Received: " + tag);
        }
        case 493: {
          if ("layout/layout_premium_button_0".equals(tag)) {
            return new FrameImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_button is invalid. Received: " + tag);
        }
        case 494: {
          if ("layout/layout_premium_info_cell_0".equals(tag)) {
            return new QuestionStageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_info_cell is invalid. Received: " + tag);
        }
        case 495: {
          if ("layout/layout_premium_intro_table_0".equals(tag)) {
            return new ConstraintRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_intro_table is invalid. Received: " + tag);
        }
        case 496: {
          if ("layout/layout_premium_locked_item_0".equals(tag)) {
            return new MasteryBadgeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_locked_item is invalid. Received: " + tag);
        }
        case 497: {
          if ("layout/layout_premium_purchase_button_0".equals(tag)) {
            return new SkeletonLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_purchase_button is invalid. Received: " + tag);
        }
        case 498: {
          if ("layout/layout_premium_revive_button_0".equals(tag)) {
            return new LessonItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_revive_button is invalid. Received: " + tag);
        }
        case 499: {
          if ("layout/layout_price_layout_0".equals(tag)) {
            return new PriceDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_price_layout is invalid. Received: " + tag);
        }
        case 500: {
          if ("layout/layout_progress_label_0".equals(tag)) {
            return new RelativeTextBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_label is invalid. Received: " + tag);
        }
    }
    // Reached only for ids outside 451..500. A null return here means this method built nothing
    // for that id, not that the tag was wrong.
    return null;
  }

}
