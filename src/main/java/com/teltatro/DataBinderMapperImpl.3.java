package com.teltatro;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.HeaderButtonsBinding;
import com.teltatro.databinding.GameLayoutBinding;
import com.teltatro.databinding.OfflineLoadingBinding;
import com.teltatro.databinding.HeaderListBinding2;
import com.teltatro.databinding.CoinShopBinding;
import com.teltatro.databinding.ReadingListBinding;
import com.teltatro.databinding.MembershipIntroBinding;
import com.teltatro.databinding.HeaderBarLayoutBinding;
import com.teltatro.databinding.HeaderScrollBinding;
import com.teltatro.databinding.LoginFormBinding;
import com.teltatro.databinding.SkillDetailBinding;
import com.teltatro.databinding.MasteryReviewBinding;
import com.teltatro.databinding.SkillPieShareBinding2;
import com.teltatro.databinding.ReviewSearchBinding;
import com.teltatro.databinding.LessonPageBinding3;
import com.teltatro.databinding.ConstraintLayoutBinding2;
import com.teltatro.databinding.CommentInputBinding;
import com.teltatro.databinding.ProgressButtonBinding;
import com.teltatro.databinding.StaffSectionBinding;
import com.teltatro.databinding.ReadingDetailBinding;
import com.teltatro.databinding.ExclamationListBinding;
import com.teltatro.databinding.LessonReviewBinding;
import com.teltatro.databinding.PremiumSaleBinding;
import com.teltatro.databinding.StreakSummaryBinding;
import com.teltatro.databinding.ImmersePlayBinding;
import com.teltatro.databinding.PremiumPurchaseBinding;
import com.teltatro.databinding.HeaderProgressListBinding;
import com.teltatro.databinding.BadgeButtonBinding;
import com.teltatro.databinding.HeaderCardBinding;
import com.teltatro.databinding.EditProfileBinding2;
import com.teltatro.databinding.LessonSelectBinding2;
import com.teltatro.databinding.ListHeaderBinding;
import com.teltatro.databinding.ZalneVioFinishBinding;
import com.teltatro.databinding.LessonLoadingBinding2;
import com.teltatro.databinding.ImmerseLessonBinding;
import com.teltatro.databinding.ExerciseInputBinding2;
import com.teltatro.databinding.FeedbackFormBinding;
import com.teltatro.databinding.BadgeDetailBinding2;
import com.teltatro.databinding.TopicAudioBindingImpl;
import com.teltatro.databinding.TtPlayControlBinding;
import com.teltatro.databinding.AnimatedListBinding;
import com.teltatro.databinding.HeaderButtonBinding3;
import com.teltatro.databinding.SceneBinding;
import com.teltatro.databinding.ListPageBinding4;
import com.teltatro.databinding.ExerciseCardBinding3;
import com.teltatro.databinding.ReadingViewBindingImpl;
import com.teltatro.databinding.BadgeListBinding;
import com.teltatro.databinding.PowerFlowPagerBinding;
import com.teltatro.databinding.BadgeShareBinding;
import com.teltatro.databinding.ShortcutFinishBinding;

// Layout-tag dispatch of the mapper: constant ids for the layouts it knows,
// plus the method that turns an internal layout id and tag into its binding.
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int widgetPitchLayoutId = 289;

  private static final int preLoginLayoutId = 200;

  private static final int starWordLayoutId = 254;

  private static final int streak2LayoutId = 256;

  private static final int streakBadgeRewardLayoutId = 258;

  private static final int LAYOUT_ID_TWO = 2;

  private static final int zalneVioFinishLayoutId = 262;

  private static final int zalneVioListLayoutId = 264;

  private static final int topicReadingLayoutId = 266;

  private static final int ttFeedbackLayoutId = 269;

  private static final int ttMainLayoutId = 271;

  private static final int ttNoteLayoutId = 273;

  private static final int typingLayoutId = 275;

  private static final int videoTictokLayoutId = 279;

  private static final int walkmanLayoutId = 282;

  private static final int walkmanListLayoutId = 284;

  /**
   * Builds the binding for one inflated view from its internal layout id and the tag on that view.
   * The id picks the case, and the tag must then match that case's expected layout tag exactly.
   * The result is a known binding, null for an id no case covers, or an IllegalArgumentException
   * when a known id arrives with the wrong tag.
   */
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Cases cover the contiguous ids 51 through 100, one layout each. Java rejects duplicate case
    // labels, so an id can never map to two layouts. A new layout needs its own unused id.
    switch(layoutId) {
      // No case needs a break. Every branch either returns a binding or throws, so control can
      // never fall into the next case.
      case  51: {
        // Calling equals on the literal keeps a null tag from throwing NullPointerException. A
        // null tag is simply not equal and goes to the throw below. A tag that is not a String
        // never matches either, because String.equals compares only against Strings.
        if ("layout/activity_hsk_list_0".equals(tag)) {
          return new OfflineLoadingBinding(bindingComponent, view);
        }
      // The message drops the "layout/" prefix and the "_0" suffix from the expected tag. For
      // example, id 51 with a null tag fails with "The tag for activity_hsk_list is invalid.
      // Received: null".
      throw new IllegalArgumentException("The tag for activity_hsk_list is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/activity_hsk_lv_list_0".equals(tag)) {
          return new ReadingListBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_lv_list is invalid. Received: " + tag);
      }
      case  53: {
        // Tag literals must match the view's tag character for character, so keep spellings
        // exactly as written here: activity_hsk_multiple_word_detal, and likewise
        // activity_hsk_summart and activity_imemrse_recent_lessons below. Changing only the
        // literal turns every inflation of that layout into an exception.
        if ("layout/activity_hsk_multiple_word_detal_0".equals(tag)) {
          return new HeaderBarLayoutBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_multiple_word_detal is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/activity_hsk_popular_0".equals(tag)) {
          return new HeaderScrollBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_popular is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/activity_hsk_resource_word_detail_0".equals(tag)) {
          return new MasteryReviewBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_resource_word_detail is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/activity_hsk_search_0".equals(tag)) {
          return new ReviewSearchBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_search is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/activity_hsk_selected_reviews_0".equals(tag)) {
          return new CommentInputBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_selected_reviews is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/activity_hsk_summart_0".equals(tag)) {
          return new ReadingDetailBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_summart is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/activity_hsk_word_list_0".equals(tag)) {
          return new LessonReviewBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_hsk_word_list is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/activity_imemrse_recent_lessons_0".equals(tag)) {
          return new ImmersePlayBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_imemrse_recent_lessons is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/activity_kp_list_entrance_0".equals(tag)) {
          return new HeaderCardBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_kp_list_entrance is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/activity_kp_word_list_2_0".equals(tag)) {
          return new HeaderProgressListBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_kp_word_list_2 is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/activity_legacy_badge_0".equals(tag)) {
          return new BadgeListBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_legacy_badge is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/activity_level_badge_detail_0".equals(tag)) {
          return new BadgeShareBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_level_badge_detail is invalid. Received: " + tag);
      }
      // The binding class does not follow the layout name, so look it up here rather than deriving
      // it. For example, id 65 with tag "layout/activity_login_0" returns an EditProfileBinding2.
      // The same id with "layout/activity_login_1" throws, because only the "_0" form is accepted.
      case  65: {
        if ("layout/activity_login_0".equals(tag)) {
          return new EditProfileBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/activity_matching_game_new_0".equals(tag)) {
          return new GameLayoutBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_matching_game_new is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/activity_matching_pair_0".equals(tag)) {
          return new HeaderListBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_matching_pair is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/activity_membership_intro_0".equals(tag)) {
          return new MembershipIntroBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_membership_intro is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/activity_pianwu_detail_0".equals(tag)) {
          return new SkillDetailBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_pianwu_detail is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/activity_plesson_list_0".equals(tag)) {
          return new LessonPageBinding3(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_plesson_list is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/activity_pre_login_0".equals(tag)) {
          return new ProgressButtonBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_pre_login is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/activity_premium_purchase_0".equals(tag)) {
          return new PremiumPurchaseBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_premium_purchase is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/activity_premium_purchase2_new_0".equals(tag)) {
          return new PremiumSaleBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_premium_purchase2_new is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/activity_pron_list_0".equals(tag)) {
          return new ListHeaderBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_pron_list is invalid. Received: " + tag);
      }
      // Most cases build a class named like a binding. This one, like id 94, builds a class whose
      // name ends in Impl. The switch treats both the same way, and only the returned type
      // differs.
      case  75: {
        if ("layout/activity_reading_0".equals(tag)) {
          return new ReadingViewBindingImpl(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_reading is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/activity_reading_report_0".equals(tag)) {
          return new ExerciseInputBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_reading_report is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/activity_record_badge_detail_0".equals(tag)) {
          return new BadgeDetailBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_record_badge_detail is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/activity_review_finish_2_0".equals(tag)) {
          return new AnimatedListBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_review_finish_2 is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/activity_revive_succ_0".equals(tag)) {
          return new HeaderButtonBinding3(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_revive_succ is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/activity_scene_lesson_0".equals(tag)) {
          return new SceneBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_scene_lesson is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/activity_shop_0".equals(tag)) {
          return new CoinShopBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/activity_shortcut_finish_0".equals(tag)) {
          return new ShortcutFinishBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_shortcut_finish is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new LoginFormBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/activity_skill_pie_detail_0".equals(tag)) {
          return new SkillPieShareBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_skill_pie_detail is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ConstraintLayoutBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/activity_staff_list_0".equals(tag)) {
          return new StaffSectionBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_staff_list is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/activity_star_word_0".equals(tag)) {
          return new ExclamationListBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_star_word is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/activity_streak_2_0".equals(tag)) {
          return new StreakSummaryBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_streak_2 is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/activity_streak_badge_reward_0".equals(tag)) {
          return new BadgeButtonBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_streak_badge_reward is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/activity_tone_lesson_finish_0".equals(tag)) {
          return new ZalneVioFinishBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_tone_lesson_finish is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/activity_tone_lesson_list_0".equals(tag)) {
          return new LessonLoadingBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_tone_lesson_list is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/activity_topic_reading_0".equals(tag)) {
          return new ImmerseLessonBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_topic_reading is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/activity_tt_feedback_0".equals(tag)) {
          return new FeedbackFormBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_tt_feedback is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/activity_tt_main_0".equals(tag)) {
          return new TopicAudioBindingImpl(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_tt_main is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/activity_tt_note_0".equals(tag)) {
          return new TtPlayControlBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_tt_note is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/activity_typing_0".equals(tag)) {
          return new ExerciseCardBinding3(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_typing is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/activity_video_tictok_0".equals(tag)) {
          return new PowerFlowPagerBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_video_tictok is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/activity_walkman_0".equals(tag)) {
          return new ListPageBinding4(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_walkman is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/activity_walkman_list_0".equals(tag)) {
          return new LessonSelectBinding2(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_walkman_list is invalid. Received: " + tag);
      }
      // Id 100 is the highest one handled. Anything above it reaches the null return below, not an
      // exception.
      case  100: {
        if ("layout/activity_widget_pitch_0".equals(tag)) {
          return new HeaderButtonsBinding(bindingComponent, view);
        }
      throw new IllegalArgumentException("The tag for activity_widget_pitch is invalid. Received: " + tag);
      }
    }
    // A null here means "no layout with this id", for example id 0 or 101, and is distinct from
    // the tag mismatch, which throws. Callers must check for null before using the result.
    return null;
  }

}
