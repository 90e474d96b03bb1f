package com.teltatro;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.ProgressLottieBinding;
import com.teltatro.databinding.IconTextItemBinding;
import com.teltatro.databinding.RecyclerListBinding2;
import com.teltatro.databinding.TextProgressBinding;
import com.teltatro.databinding.LessonCardBinding;
import com.teltatro.databinding.LessonIconBinding;
import com.teltatro.databinding.ReviewPageBinding;
import com.teltatro.databinding.ConstraintRcTextBinding;
import com.teltatro.databinding.RelativeWebBinding;
import com.teltatro.databinding.HskBookshelfViewBinding;
import com.teltatro.databinding.HskReadingFragmentBinding;
import com.teltatro.databinding.LottieOverlayBinding;
import com.teltatro.databinding.ViewPagerBinding3;
import com.teltatro.databinding.RelativeCardBinding2;
import com.teltatro.databinding.ReadingCardBinding2;
import com.teltatro.databinding.SkeletonLottieBinding;
import com.teltatro.databinding.VideoQuestionBinding8;
import com.teltatro.databinding.NotificationProgressBinding;
import com.teltatro.databinding.SingleImageBinding;
import com.teltatro.databinding.WgrEditBinding;
import com.teltatro.databinding.TextFrameBinding;
import com.teltatro.databinding.CardFooterBinding;
import com.teltatro.databinding.SkeletonLoadingBinding;
import com.teltatro.databinding.IconTextRelativeBinding;
import com.teltatro.databinding.ZigzagLayoutBinding;
import com.teltatro.databinding.StreakDetailBinding;
import com.teltatro.databinding.LinearFrameBinding;
import com.teltatro.databinding.RelativeTextBinding2;
import com.teltatro.databinding.CardFrameBinding;
import com.teltatro.databinding.FrameTextBinding2;
import com.teltatro.databinding.ImageTextLayoutBinding;
import com.teltatro.databinding.CardImageLayoutBinding;
import com.teltatro.databinding.MasteryLabelBinding;
import com.teltatro.databinding.CountDownBinding;
import com.teltatro.databinding.ButtonPairBinding2;
import com.teltatro.databinding.FrameLabelsBinding;
import com.teltatro.databinding.ExpViewBinding2;
import com.teltatro.databinding.WordCardItemBinding2;
import com.teltatro.databinding.CourseChangeBinding;
import com.teltatro.databinding.CourseKpLabelBinding;
import com.teltatro.databinding.CourseKpBinding2;
import com.teltatro.databinding.LessonCardBindingImpl;
import com.teltatro.databinding.CircleProgressItemBinding;
import com.teltatro.databinding.OvalProgressBinding;
import com.teltatro.databinding.RewardedSkillBinding;
import com.teltatro.databinding.GameStarsBinding4;
import com.teltatro.databinding.CommentItemBinding6;
import com.teltatro.databinding.CoursePathWindowBinding2;
import com.teltatro.databinding.ImagePairBinding5;
import com.teltatro.databinding.ChapterItemBinding;

/**
 * Maps a layout id plus the tag found on the view's root to the generated binding class for that
 * layout. Each id has exactly one accepted tag and one binding class, so a layout rename or a
 * regenerated id table must change the id, the tag string and the constructor together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COUNT2 = 12;

  // Creates the binding for layout ids 351 to 400 after checking the view's layout tag.
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Ids from 351 to 400 are handled here. Any other id falls through the switch without a match
    // and reaches the null return at the end, not an exception.
    switch (localizedLayoutId) {
      case 351: {
        // Calling equals on the literal keeps a null tag from raising a NullPointerException. A
        // null or non-String tag simply fails the check and ends up in the
        // IllegalArgumentException below, whose message reads "Received: null" for a null tag. The
        // match is exact and case-sensitive, so "layout/layout_coin_wallet_0" is accepted while
        // "layout/layout_coin_wallet" or any other suffix is rejected.
        if ("layout/layout_coin_wallet_0".equals(tag)) {
          // The binding class name here does not follow the layout name, so look up the pairing
          // case by case. Swapping constructors between cases still compiles but hands the caller
          // a binding whose fields point at a different view tree.
          return new RelativeCardBinding2(bindingComponent, view);
        }
        // A known id that arrives with the wrong tag is a hard failure rather than a null result.
        // Callers can tell "not this mapper's id" (null) apart from "id and inflated view
        // disagree" (exception).
        throw new IllegalArgumentException("The tag for layout_coin_wallet is invalid. Received: " + tag);
      }
      case 352: {
        if ("layout/layout_combo_view_0".equals(tag)) {
          return new SkeletonLottieBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_combo_view is invalid. Received: " + tag);
      }
      case 353: {
        if ("layout/layout_common_tab_view_0".equals(tag)) {
          return new CardFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_tab_view is invalid. Received: " + tag);
      }
      case 354: {
        if ("layout/layout_component_view_0".equals(tag)) {
          return new ZigzagLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_component_view is invalid. Received: " + tag);
      }
      case 355: {
        if ("layout/layout_corner_text_label_0".equals(tag)) {
          return new RelativeTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_corner_text_label is invalid. Received: " + tag);
      }
      case 356: {
        // The tag literal must keep the exact spelling used for the layout resource, "bannar"
        // included. Changing it only here makes every inflation of this layout throw.
        if ("layout/layout_countdown_bannar_0".equals(tag)) {
          return new ImageTextLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_countdown_bannar is invalid. Received: " + tag);
      }
      case 357: {
        if ("layout/layout_countdown_gift_box_0".equals(tag)) {
          return new CountDownBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_countdown_gift_box is invalid. Received: " + tag);
      }
      case 358: {
        if ("layout/layout_course_header_0".equals(tag)) {
          return new WordCardItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_header is invalid. Received: " + tag);
      }
      case 359: {
        if ("layout/layout_course_kp_label_0".equals(tag)) {
          return new CourseKpLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_kp_label is invalid. Received: " + tag);
      }
      case 360: {
        if ("layout/layout_course_path_window_view_0".equals(tag)) {
          // This case builds LessonCardBindingImpl, while the case for
          // layout_fragment_charlesson_study builds LessonCardBinding. They are separate classes,
          // so do not merge the two cases or swap one class for the other.
          return new LessonCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_path_window_view is invalid. Received: " + tag);
      }
      case 361: {
        if ("layout/layout_course_point_0".equals(tag)) {
          return new OvalProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_point is invalid. Received: " + tag);
      }
      case 362: {
        if ("layout/layout_course_skill_pie_point_0".equals(tag)) {
          return new RewardedSkillBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_skill_pie_point is invalid. Received: " + tag);
      }
      case 363: {
        if ("layout/layout_course_stars_view_0".equals(tag)) {
          return new GameStarsBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_stars_view is invalid. Received: " + tag);
      }
      case 364: {
        if ("layout/layout_course_window_display_layout_0".equals(tag)) {
          return new CoursePathWindowBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_window_display_layout is invalid. Received: " + tag);
      }
      case 365: {
        if ("layout/layout_custom_progress_bar_0".equals(tag)) {
          return new ProgressLottieBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_progress_bar is invalid. Received: " + tag);
      }
      case 366: {
        if ("layout/layout_daily_quest_count_down_view_0".equals(tag)) {
          return new IconTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_daily_quest_count_down_view is invalid. Received: " + tag);
      }
      case 367: {
        if ("layout/layout_daily_quest_item_0".equals(tag)) {
          return new TextProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_daily_quest_item is invalid. Received: " + tag);
      }
      case 368: {
        if ("layout/layout_daily_quest_progress_view_0".equals(tag)) {
          return new LessonIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_daily_quest_progress_view is invalid. Received: " + tag);
      }
      case 369: {
        if ("layout/layout_detail_title_view_0".equals(tag)) {
          return new ConstraintRcTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_title_view is invalid. Received: " + tag);
      }
      case 370: {
        if ("layout/layout_dialog_send_0".equals(tag)) {
          return new LottieOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_send is invalid. Received: " + tag);
      }
      case 371: {
        if ("layout/layout_dialog_view_t45_0".equals(tag)) {
          return new VideoQuestionBinding8(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_view_t45 is invalid. Received: " + tag);
      }
      case 372: {
        if ("layout/layout_edit_word_layout_0".equals(tag)) {
          return new WgrEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_word_layout is invalid. Received: " + tag);
      }
      case 373: {
        if ("layout/layout_encourage_label_0".equals(tag)) {
          return new SkeletonLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_encourage_label is invalid. Received: " + tag);
      }
      case 374: {
        if ("layout/layout_entrance_bar_0".equals(tag)) {
          return new StreakDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_entrance_bar is invalid. Received: " + tag);
      }
      case 375: {
        if ("layout/layout_entry_card_0".equals(tag)) {
          return new CardImageLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_entry_card is invalid. Received: " + tag);
      }
      case 376: {
        if ("layout/layout_entry_card2_0".equals(tag)) {
          return new CardFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_entry_card2 is invalid. Received: " + tag);
      }
      case 377: {
        if ("layout/layout_exclamation_view_0".equals(tag)) {
          return new ButtonPairBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_exclamation_view is invalid. Received: " + tag);
      }
      case 378: {
        if ("layout/layout_exp_view_0".equals(tag)) {
          return new ExpViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_exp_view is invalid. Received: " + tag);
      }
      case 379: {
        // Because the comparison is whole-string equality, this tag does not also match the
        // "_child" layout handled in the next case. The two names share a prefix but each is only
        // accepted under its own id.
        if ("layout/layout_expandable_course_change_card_0".equals(tag)) {
          return new CourseChangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_expandable_course_change_card is invalid. Received: " + tag);
      }
      case 380: {
        // This is the child variant of the card above. The tag
        // "layout/layout_expandable_course_change_card_child_0" is accepted only for this id and
        // maps to CourseKpBinding2.
        if ("layout/layout_expandable_course_change_card_child_0".equals(tag)) {
          return new CourseKpBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_expandable_course_change_card_child is invalid. Received: " + tag);
      }
      case 381: {
        if ("layout/layout_fast_listen_speaker_0".equals(tag)) {
          return new CircleProgressItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fast_listen_speaker is invalid. Received: " + tag);
      }
      case 382: {
        if ("layout/layout_fixed_height_select_review_0".equals(tag)) {
          return new CommentItemBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fixed_height_select_review is invalid. Received: " + tag);
      }
      case 383: {
        if ("layout/layout_flower_icon_0".equals(tag)) {
          return new ImagePairBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_flower_icon is invalid. Received: " + tag);
      }
      case 384: {
        if ("layout/layout_flower_title_0".equals(tag)) {
          return new ChapterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_flower_title is invalid. Received: " + tag);
      }
      case 385: {
        if ("layout/layout_fragment_char_basic_lesson_0".equals(tag)) {
          return new RecyclerListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_char_basic_lesson is invalid. Received: " + tag);
      }
      case 386: {
        if ("layout/layout_fragment_charlesson_study_0".equals(tag)) {
          // This pairs with the LessonCardBindingImpl case earlier in the switch. This layout gets
          // the LessonCardBinding class, not the Impl one.
          return new LessonCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_charlesson_study is invalid. Received: " + tag);
      }
      case 387: {
        if ("layout/layout_fragment_charlesson_word_list_0".equals(tag)) {
          return new ReviewPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_charlesson_word_list is invalid. Received: " + tag);
      }
      case 388: {
        if ("layout/layout_fragment_hsk_0".equals(tag)) {
          return new RelativeWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_hsk is invalid. Received: " + tag);
      }
      case 389: {
        if ("layout/layout_fragment_hsk_my_page_0".equals(tag)) {
          return new HskBookshelfViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_hsk_my_page is invalid. Received: " + tag);
      }
      case 390: {
        if ("layout/layout_fragment_hsk_reading_0".equals(tag)) {
          return new HskReadingFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_hsk_reading is invalid. Received: " + tag);
      }
      case 391: {
        if ("layout/layout_fragment_hsk_story_0".equals(tag)) {
          return new ViewPagerBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_hsk_story is invalid. Received: " + tag);
      }
      case 392: {
        if ("layout/layout_fragment_hsk_word_page_0".equals(tag)) {
          return new ReadingCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_hsk_word_page is invalid. Received: " + tag);
      }
      case 393: {
        if ("layout/layout_fragment_reading_0".equals(tag)) {
          return new NotificationProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_reading is invalid. Received: " + tag);
      }
      case 394: {
        if ("layout/layout_fragment_scene_bg_0".equals(tag)) {
          return new SingleImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_scene_bg is invalid. Received: " + tag);
      }
      case 395: {
        if ("layout/layout_g_card_header_0".equals(tag)) {
          return new TextFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_g_card_header is invalid. Received: " + tag);
      }
      case 396: {
        if ("layout/layout_g_mother_child_view_0".equals(tag)) {
          return new IconTextRelativeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_g_mother_child_view is invalid. Received: " + tag);
      }
      case 397: {
        if ("layout/layout_g_mother_slot_view_0".equals(tag)) {
          return new LinearFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_g_mother_slot_view is invalid. Received: " + tag);
      }
      case 398: {
        if ("layout/layout_g_plain_content_0".equals(tag)) {
          return new FrameTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_g_plain_content is invalid. Received: " + tag);
      }
      case 399: {
        if ("layout/layout_g_sentence_0".equals(tag)) {
          return new MasteryLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_g_sentence is invalid. Received: " + tag);
      }
      // This is the last id in this method's range. An id of 401 or higher is not matched here and
      // returns null.
      case 400: {
        if ("layout/layout_g_struct_view_0".equals(tag)) {
          return new FrameLabelsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_g_struct_view is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids outside 351 to 400, because every matched case either returns a
    // binding or throws. Callers must treat null as "no binding from this range" and try elsewhere
    // or fail themselves.
    return null;
  }

}
