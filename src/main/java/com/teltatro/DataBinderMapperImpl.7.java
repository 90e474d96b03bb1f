package com.teltatro;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.SectionViewBinding;
import com.teltatro.databinding.PowerFlowBinding;
import com.teltatro.databinding.GradientCardBinding;
import com.teltatro.databinding.PowerFlowPanelBinding;
import com.teltatro.databinding.GameQuestionBinding;
import com.teltatro.databinding.UnderlineFilterBinding;
import com.teltatro.databinding.SkeletonBinding;
import com.teltatro.databinding.CoinWalletBinding;
import com.teltatro.databinding.GradientCardBinding3;
import com.teltatro.databinding.ItemChoiceBinding;
import com.teltatro.databinding.ReviewRateBinding;
import com.teltatro.databinding.ChatSentenceBinding;
import com.teltatro.databinding.ImageButtonPanelBinding;
import com.teltatro.databinding.ChatSentenceBinding3;
import com.teltatro.databinding.PowerFlowTitleBinding;
import com.teltatro.databinding.HskReadingBinding7;
import com.teltatro.databinding.ButtonPanelBinding;
import com.teltatro.databinding.GradientButtonBinding;
import com.teltatro.databinding.PowerFlowBinding6;
import com.teltatro.databinding.CardImageBinding;
import com.teltatro.databinding.SeekBarItemBinding;
import com.teltatro.databinding.FlowLayoutBinding2;
import com.teltatro.databinding.MembershipIntroBinding2;
import com.teltatro.databinding.GameNodeBinding2;
import com.teltatro.databinding.CharMnemonicLayoutBinding;
import com.teltatro.databinding.CharLessonGameModeViewBinding;
import com.teltatro.databinding.CharacterViewBinding2;
import com.teltatro.databinding.DialogContentBinding;
import com.teltatro.databinding.PictureCardBinding;
import com.teltatro.databinding.ButtonCardBinding;
import com.teltatro.databinding.BackTopListBinding4;
import com.teltatro.databinding.CharLessonConstraintBinding;
import com.teltatro.databinding.CharLessonGameModeBinding;
import com.teltatro.databinding.CharacterViewBinding3;
import com.teltatro.databinding.SettingsSwitchBinding;
import com.teltatro.databinding.RcTextBinding;
import com.teltatro.databinding.EncourageBinding;
import com.teltatro.databinding.CharLessonSelectBinding2;
import com.teltatro.databinding.OptionCardBinding;
import com.teltatro.databinding.ExerciseLayoutBinding;
import com.teltatro.databinding.ButtonBarBinding3;
import com.teltatro.databinding.StateLabelTextBinding2;
import com.teltatro.databinding.TextPairBinding2;
import com.teltatro.databinding.SwitchSettingsBinding;
import com.teltatro.databinding.GameStarsBinding3;
import com.teltatro.databinding.FeedbackFormulBinding;
import com.teltatro.databinding.CountingBinding2;
import com.teltatro.databinding.StreakItemsBinding;
import com.teltatro.databinding.LinearContainerBinding3;
import com.teltatro.databinding.BadgeCardBinding2;

/**
 * Maps layout identifiers to the generated binding classes. The binding class names do not follow
 * the layout names: activity_word_recognition_game2 is bound by GameQuestionBinding and
 * chicken_view by OptionCardBinding. To find the class for a layout, search for the layout name in
 * the switch below rather than guessing it from the class name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout id constants, one per layout name. The shown values are all distinct, and their
   * declaration order is neither sorted nor contiguous: 339 is followed by 391, then 445. Look a
   * layout up by its name, not by its position in this list.
   */
  private static final int LAYOUT_COURSE_UNIT_ITEM = 339;

  private static final int LAYOUT_DIALOG_LEVEL_FILTER = 391;

  private static final int LAYOUT_FRAGMENT_CHALLENGE_SUCC = 445;

  private static final int LAYOUT_DIALOG_NEW_QUESTION_CONTENT = 394;

  private static final int LAYOUT_ACTIVITY_WORD_RECOGNITION_GAME2 = 292;

  private static final int LAYOUT_DIALOG_PRACTICE_SETTING = 396;

  private static final int LAYOUT_FRAGMENT_DAILY_QUEST_UPDATE = 449;

  private static final int LAYOUT_FRAGMENT_GAIN_COIN = 451;

  private static final int LAYOUT_ADDITIONAL_PRACTICE_CARD = 297;

  private static final int LAYOUT_AI_CHAT_ENDING_FOOTER = 299;

  private static final int LAYOUT_FRAGMENT_HSK_RATE = 456;

  private static final int LAYOUT_AI_CHAT_ENDING_LEFT_ITEM = 301;

  private static final int LAYOUT_DIALOG_SHARE = 405;

  private static final int LAYOUT_AI_CHAT_ENDING_RIGHT_ITEM = 303;

  private static final int LAYOUT_ALL_CATEGORY_VIEW = 305;

  private static final int LAYOUT_FRAGMENT_IMMERSE_REVIEW = 461;

  private static final int LAYOUT_DIALOG_SPEED_WRITING = 410;

  private static final int LAYOUT_FRAGMENT_ITEM_REWARD = 463;

  private static final int LAYOUT_ALL_LEVEL_VIEW = 308;

  private static final int LAYOUT_DIALOG_BOOK_INTRO = 360;

  private static final int LAYOUT_AUDIO_SPEED_GRID = 310;

  private static final int LAYOUT_DIALOG_CATEGORY_FILTER = 362;

  private static final int LAYOUT_FRAGMENT_MEMBER_SHIP = 466;

  private static final int LAYOUT_BASE_GAME_PATH_VIEW = 312;

  private static final int LAYOUT_DIALOG_CHAR_MNEMONIC = 365;

  private static final int LAYOUT_CHAR_LESSON_GAME_MODE_VIEW = 314;

  private static final int LAYOUT_CHARACTER_WIRINGTING_VIEW = 316;

  private static final int LAYOUT_DIALOG_TYPEING_SETTING = 420;

  private static final int LAYOUT_CHARLESSON_FINISH_VIEW = 318;

  private static final int LAYOUT_DIALOG_CHARLESSON_BOOK_SETTING = 370;

  /**
   * This value sits far below every other constant here, which all fall between 292 and 466. Do
   * not treat it as one of the layout ids when scanning this range.
   */
  private static final int BASE_LAYOUT_ID = 7;

  private static final int LAYOUT_DIFFICULT_LIST_FRAGMENT = 423;

  private static final int LAYOUT_CHARLESSON_PRACTISE_TYPING_INPUT_VIEW = 320;

  private static final int LAYOUT_DIALOG_CHARLESSON_GAME_SETTING = 372;

  private static final int LAYOUT_DISPLAY_CHARACTER_VIEW = 425;

  private static final int LAYOUT_DIALOG_CHARLESSON_SETTING = 374;

  private static final int LAYOUT_CHECK_PANEL_INPUT_ANSWER_VIEW = 325;

  private static final int LAYOUT_EXP_FRAGMENT = 429;

  private static final int LAYOUT_DIALOG_EXTRA_LEARN = 378;

  private static final int LAYOUT_CHICKEN_VIEW = 327;

  private static final int LAYOUT_FAST_WRITING_ACTIVITY = 431;

  private static final int LAYOUT_DIALOG_EXTRA_REVIEW = 380;

  private static final int LAYOUT_FILTER_TAG_VIEW = 433;

  private static final int LAYOUT_COMPONENT_DETAIL_VIEW = 330;

  private static final int LAYOUT_DIALOG_FLASH_LISTENING = 383;

  private static final int LAYOUT_COUNTDOWN_STAR_IN_HEADERBAR = 333;

  private static final int LAYOUT_FRAGMENT_AI_CHAT_FEEDBACK = 438;

  private static final int LAYOUT_COUNTING_BOARD = 335;

  private static final int LAYOUT_FRAGMENT_ALL_REWARDS = 440;

  private static final int LAYOUT_COUNTING_VIEW = 337;

  private static final int LAYOUT_FRAGMENT_BADGE_REWARD = 442;

  // Handles the internal layout ids 101 to 150.
  private final ViewDataBinding createBinding2(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Every case either returns a binding or throws, so no case falls through into the next. The
    // ids follow the alphabetical order of the layout names: 101 is
    // activity_word_recognition_game2, 120 is course_unit_item and 150 is fragment_member_ship.
    // Each case is paired with exactly one layout name and one binding class.
    switch (internalId) {
      case  101: {
        // The string literal is the receiver of equals, so a null tag compares false instead of
        // throwing NullPointerException. A null tag reaches the IllegalArgumentException below,
        // and its message then ends with "null". Only the exact form "layout/<name>_0" is
        // accepted. Any other prefix or suffix on the tag, even for the same layout name, is
        // rejected here.
        if ("layout/activity_word_recognition_game2_0".equals(tag)) {
          return new GameQuestionBinding(bindingComponent, view);
        }
        // The message includes the received tag, so a failure shows which tag reached this id. A
        // view whose tag belongs to a different layout than the id asks for ends up here rather
        // than getting a binding of the wrong class.
        throw new IllegalArgumentException("The tag for activity_word_recognition_game2 is invalid. Received: " + tag);
      }
      case  102: {
        // The tag is compared character for character, including the spelling "pracitce". Changing
        // the spelling here alone would make every bind of this layout throw. The same applies to
        // "wiringting" under id 111 and "typeing" under id 135.
        if ("layout/additional_pracitce_card_0".equals(tag)) {
          return new GradientCardBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for additional_pracitce_card is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/ai_chat_ending_footer_0".equals(tag)) {
          return new ItemChoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ai_chat_ending_footer is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/ai_chat_ending_left_item_0".equals(tag)) {
          // Ids 104 and 105 are the left and right chat items. They use two distinct classes,
          // ChatSentenceBinding and ChatSentenceBinding3, so a view from one layout cannot be
          // bound with the other's class.
          return new ChatSentenceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ai_chat_ending_left_item is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/ai_chat_ending_right_item_0".equals(tag)) {
          return new ChatSentenceBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ai_chat_ending_right_item is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/all_category_view_0".equals(tag)) {
          // Ids 106 and 107 both bind into PowerFlow-named classes, PowerFlowTitleBinding and
          // PowerFlowBinding6. Ids 130 and 131 use PowerFlowBinding and PowerFlowPanelBinding.
          // These are four separate classes, one per layout. Keep them apart when editing.
          return new PowerFlowTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for all_category_view is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/all_level_view_0".equals(tag)) {
          return new PowerFlowBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for all_level_view is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/audio_speed_grid_0".equals(tag)) {
          return new SeekBarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for audio_speed_grid is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/base_game_path_view_0".equals(tag)) {
          return new GameNodeBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for base_game_path_view is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/char_lesson_game_mode_view_0".equals(tag)) {
          return new CharLessonGameModeViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for char_lesson_game_mode_view is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/character_wiringting_view_0".equals(tag)) {
          return new CharacterViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for character_wiringting_view is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/charlesson_finish_view_0".equals(tag)) {
          return new PictureCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for charlesson_finish_view is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/charlesson_practise_typing_input_view_0".equals(tag)) {
          return new CharLessonConstraintBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for charlesson_practise_typing_input_view is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/check_panel_input_answer_view_0".equals(tag)) {
          return new RcTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for check_panel_input_answer_view is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/chicken_view_0".equals(tag)) {
          return new OptionCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chicken_view is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/component_detail_view_0".equals(tag)) {
          // component_detail_view maps to TextPairBinding2, not to a class named after the layout.
          // A rename on either side has to be applied in this case as well.
          return new TextPairBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for component_detail_view is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/countdown_star_in_headerbar_0".equals(tag)) {
          return new GameStarsBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for countdown_star_in_headerbar is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/counting_board_0".equals(tag)) {
          return new CountingBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for counting_board is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/counting_view_0".equals(tag)) {
          return new LinearContainerBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for counting_view is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/course_unit_item_0".equals(tag)) {
          return new SectionViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_unit_item is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/dialog_book_intro_0".equals(tag)) {
          return new CardImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_book_intro is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/dialog_category_filter_0".equals(tag)) {
          return new FlowLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_category_filter is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/dialog_char_mnemonic_0".equals(tag)) {
          return new CharMnemonicLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_char_mnemonic is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/dialog_charlesson_book_setting_0".equals(tag)) {
          return new ButtonCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charlesson_book_setting is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/dialog_charlesson_game_setting_0".equals(tag)) {
          return new CharLessonGameModeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charlesson_game_setting is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/dialog_charlesson_setting_0".equals(tag)) {
          return new SettingsSwitchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charlesson_setting is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/dialog_extra_learn_0".equals(tag)) {
          return new CharLessonSelectBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_extra_learn is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/dialog_extra_review_0".equals(tag)) {
          return new ButtonBarBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_extra_review is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/dialog_flash_listening_0".equals(tag)) {
          return new SwitchSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_flash_listening is invalid. Received: " + tag);
      }
      // dialog_level_filter (130) uses PowerFlowBinding, the class without a numeric suffix.
      // all_level_view (107) uses PowerFlowBinding6. Swapping the two would pass the tag check and
      // build the wrong binding type, because the check only looks at the tag.
      case  130: {
        if ("layout/dialog_level_filter_0".equals(tag)) {
          return new PowerFlowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_level_filter is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/dialog_new_question_content_0".equals(tag)) {
          return new PowerFlowPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_question_content is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/dialog_practice_setting_0".equals(tag)) {
          return new UnderlineFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_practice_setting is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new ImageButtonPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/dialog_speed_writing_0".equals(tag)) {
          return new ButtonPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_speed_writing is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/dialog_typeing_setting_0".equals(tag)) {
          return new DialogContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_typeing_setting is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/difficult_list_fragment_0".equals(tag)) {
          return new BackTopListBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for difficult_list_fragment is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/display_character_view_0".equals(tag)) {
          return new CharacterViewBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for display_character_view is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/exp_fragment_0".equals(tag)) {
          return new EncourageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exp_fragment is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/fast_writing_activity_0".equals(tag)) {
          return new ExerciseLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fast_writing_activity is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/filter_tag_view_0".equals(tag)) {
          return new StateLabelTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_tag_view is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_ai_chat_feedback_0".equals(tag)) {
          return new FeedbackFormulBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_chat_feedback is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/fragment_all_rewards_0".equals(tag)) {
          return new StreakItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_rewards is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_badge_reward_0".equals(tag)) {
          return new BadgeCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_badge_reward is invalid. Received: " + tag);
      }
      // fragment_challenge_succ uses GradientCardBinding, while additional_pracitce_card (102)
      // uses GradientCardBinding3. Each layout keeps its own numbered class.
      case  144: {
        if ("layout/fragment_challenge_succ_0".equals(tag)) {
          return new GradientCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_challenge_succ is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_daily_quest_update_0".equals(tag)) {
          return new SkeletonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_quest_update is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/fragment_gain_coin_0".equals(tag)) {
          return new CoinWalletBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gain_coin is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/fragment_hsk_rate_0".equals(tag)) {
          return new ReviewRateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hsk_rate is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/fragment_immerse_review_0".equals(tag)) {
          return new HskReadingBinding7(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_immerse_review is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/fragment_item_reward_0".equals(tag)) {
          return new GradientButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_reward is invalid. Received: " + tag);
      }
      case  150: {
        if ("layout/fragment_member_ship_0".equals(tag)) {
          return new MembershipIntroBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_ship is invalid. Received: " + tag);
      }
    }
    // Reached for any id the switch does not list, including every id outside 101 to 150. The
    // result is null rather than an exception, so callers must check for null before using the
    // binding.
    return null;
  }

}
