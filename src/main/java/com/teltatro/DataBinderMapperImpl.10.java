package com.teltatro;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.BookCardItemBinding;
import com.teltatro.databinding.ButtonBarBinding;
import com.teltatro.databinding.ButtonBarBinding2;
import com.teltatro.databinding.ButtonTextBinding;
import com.teltatro.databinding.CardLayoutBinding2;
import com.teltatro.databinding.CharacterHintBinding;
import com.teltatro.databinding.CharacterPanelBinding;
import com.teltatro.databinding.CoinPriceBinding;
import com.teltatro.databinding.CourseOverviewBinding;
import com.teltatro.databinding.HSKReadingTabBinding2;
import com.teltatro.databinding.WordCardBinding2;
import com.teltatro.databinding.HskCategoryBinding;
import com.teltatro.databinding.TextCardBinding;
import com.teltatro.databinding.RCItemBinding;
import com.teltatro.databinding.ConstraintItemBinding;
import com.teltatro.databinding.ImageButtonBinding2;
import com.teltatro.databinding.HanziLessonBinding;
import com.teltatro.databinding.TextPairBinding;
import com.teltatro.databinding.ListPageBinding;
import com.teltatro.databinding.HeaderBinding;
import com.teltatro.databinding.ItemQ3045SampleSentenceBinding;
import com.teltatro.databinding.ModeSelectLayoutBinding;
import com.teltatro.databinding.PracticeHomeBinding;
import com.teltatro.databinding.ReviewItemBinding2;
import com.teltatro.databinding.TabViewBindingImpl;
import com.teltatro.databinding.InputEditBinding;
import com.teltatro.databinding.TripleTextLayoutBinding;
import com.teltatro.databinding.ItemRewardItemBinding;
import com.teltatro.databinding.ItemSearchHistoryItemBinding;
import com.teltatro.databinding.RoundCornerLayoutBinding;
import com.teltatro.databinding.RCImageRowBinding;
import com.teltatro.databinding.RootOnlyBindingImpl;
import com.teltatro.databinding.HskReadingBinding9;
import com.teltatro.databinding.DailyQuestItemBinding2;
import com.teltatro.databinding.ItemMembershipLayoutBinding;
import com.teltatro.databinding.HskReadingBinding10;
import com.teltatro.databinding.DailyQuestBinding;
import com.teltatro.databinding.LessonStateBinding;
import com.teltatro.databinding.FrameContainerBinding5;
import com.teltatro.databinding.ImageTextBinding6;
import com.teltatro.databinding.TopicItemBinding6;
import com.teltatro.databinding.ProgressItemBinding;
import com.teltatro.databinding.MasteryCardBinding2;
import com.teltatro.databinding.MasteryCardBinding3;
import com.teltatro.databinding.TTCollectItemCardBinding;
import com.teltatro.databinding.TagFlowBinding;
import com.teltatro.databinding.TextIconBinding2;
import com.teltatro.databinding.LessonCardItemBinding2;
import com.teltatro.databinding.HskFilterItemBinding3;
import com.teltatro.databinding.ProgressCardBinding2;

/**
 * Resolves an internal layout id to its binding class. Each id is paired with exactly one expected
 * root tag and one binding type. The tag check guards against building a binding over a view
 * inflated from a different layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int layoutGroup10 = 10;

  // Creates the binding for layout ids 251..300 after checking the root view's layout tag.
  private final ViewDataBinding createBinding4(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The ids in this method are contiguous from 251 to 300, one per case. An added layout in this
    // block needs a new case with its own tag string, and the exception message must name the same
    // layout.
    switch(internalId) {
      case 251: {
        // The tag must equal "layout/hanzi_whole_view_0" exactly, including the "layout/" prefix
        // and the "_0" suffix. The literal is the receiver of equals, so a null tag fails the test
        // instead of throwing NullPointerException, and the message then reads "Received: null".
        // Every case below follows the same rule.
        if ("layout/hanzi_whole_view_0".equals(tag)) {
          return new HanziLessonBinding(component, view);
        }
        // A known id with a mismatched tag is an error, not a miss. It throws instead of returning
        // null, so a view whose root tag names another layout or another folder fails loudly here.
        // The message gives the bare layout name, without the "layout/" prefix or the "_0" suffix.
        throw new IllegalArgumentException("The tag for hanzi_whole_view is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/hc3_bags_list_fragment_0".equals(tag)) {
          return new ListPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hc3_bags_list_fragment is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/hc3_difficult_list_fragment_0".equals(tag)) {
          // Binding class names do not follow layout names in this table, so only this switch
          // fixes which class a tag produces. Changing a tag string without checking the class it
          // returns would bind the view to the wrong type, and that mistake does not throw.
          return new ModeSelectLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hc3_difficult_list_fragment is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/hc3_home_fragment_0".equals(tag)) {
          return new CourseOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hc3_home_fragment is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/hc3_practice_fragment_0".equals(tag)) {
          return new PracticeHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hc3_practice_fragment is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/hc3_word_detail_tab_0".equals(tag)) {
          return new TabViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hc3_word_detail_tab is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/hsk_filter_layout_0".equals(tag)) {
          return new TagFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_filter_layout is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/hsk_first_page_0".equals(tag)) {
          // The numeric suffixes run opposite to the layout names: hsk_first_page gets
          // HskReadingBinding10 and hsk_first_page2 gets HskReadingBinding9. Keep each pairing as
          // it stands rather than lining the numbers up.
          return new HskReadingBinding10(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_first_page is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/hsk_first_page2_0".equals(tag)) {
          return new HskReadingBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_first_page2 is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/hsk_item_0".equals(tag)) {
          return new CardLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_item is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/hsk_level_tag_0".equals(tag)) {
          return new ImageTextBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_level_tag is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/hsk_library_page_0".equals(tag)) {
          return new HskCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_library_page is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/hsk_reading_tab_0".equals(tag)) {
          return new HSKReadingTabBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_reading_tab is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/hsk_reading_word_card_0".equals(tag)) {
          return new WordCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_reading_word_card is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/hsk_sample_view_0".equals(tag)) {
          return new TextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_sample_view is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/hsk_underline_filter_0".equals(tag)) {
          return new ImageButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hsk_underline_filter is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/input_mode_check_button_0".equals(tag)) {
          return new ButtonBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_mode_check_button is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/input_view_in_label_question_0".equals(tag)) {
          return new InputEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_view_in_label_question is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/item_all_reward_0".equals(tag)) {
          return new TripleTextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_reward is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/item_app_icon_shop_0".equals(tag)) {
          return new CoinPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_icon_shop is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/item_char_word_list_0".equals(tag)) {
          return new CharacterPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_char_word_list is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/item_charlesson_book_select_0".equals(tag)) {
          return new BookCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_charlesson_book_select is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/item_course_adapter_footer_0".equals(tag)) {
          return new ButtonBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_adapter_footer is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/item_daily_quest_display_divider_0".equals(tag)) {
          return new RootOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_daily_quest_display_divider is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/item_daily_quest_display_task_0".equals(tag)) {
          return new DailyQuestItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_daily_quest_display_task is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/item_daily_quest_update_0".equals(tag)) {
          return new DailyQuestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_daily_quest_update is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/item_game_node_pop_0".equals(tag)) {
          return new RCItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_node_pop is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/item_hc3_hanzi_compound_0".equals(tag)) {
          return new HeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hc3_hanzi_compound is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/item_hc3_hanzi_single_0".equals(tag)) {
          return new CharacterHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hc3_hanzi_single is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/item_hsk_level_filter_adapter_item_0".equals(tag)) {
          return new HskFilterItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hsk_level_filter_adapter_item is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/item_hsk_reviews_adapter_item_0".equals(tag)) {
          return new ReviewItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hsk_reviews_adapter_item is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/item_intro_tab_0".equals(tag)) {
          return new RoundCornerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intro_tab is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/item_membership_layout_0".equals(tag)) {
          return new ItemMembershipLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_membership_layout is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/item_popular_collection_adapter_item_0".equals(tag)) {
          return new ProgressItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_collection_adapter_item is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/item_premium_grammar_list_0".equals(tag)) {
          // This divider layout maps to RootOnlyBindingImpl. Its tag is checked the same way as
          // the others, so a mismatch still throws.
          return new MasteryCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_premium_grammar_list is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/item_premium_word_list_0".equals(tag)) {
          // Several layouts map to numbered variants of similar binding names
          // (HskFilterItemBinding3 here, MasteryCardBinding2 and 3 below). Each variant belongs to
          // exactly one tag, so the variants are not interchangeable.
          return new MasteryCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_premium_word_list is invalid. Received: " + tag);
      }
      case 287: {
        // MasteryCardBinding2 and MasteryCardBinding3 serve two different layouts,
        // item_premium_grammar_list and item_premium_word_list. Swapping the returned classes
        // would compile but bind each view to the other's type.
        if ("layout/item_pricelayout_0".equals(tag)) {
          return new ConstraintItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pricelayout is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/item_q3045_character_meaning_0".equals(tag)) {
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_q3045_character_meaning is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/item_q3045_sample_sentence_0".equals(tag)) {
          return new ItemQ3045SampleSentenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_q3045_sample_sentence is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/item_q3045_sample_word_0".equals(tag)) {
          return new ButtonTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_q3045_sample_word is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/item_review_list_child_0".equals(tag)) {
          return new LessonCardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_review_list_child is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/item_reward_item_0".equals(tag)) {
          return new ItemRewardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_item is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/item_search_history_item_0".equals(tag)) {
          return new ItemSearchHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history_item is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/item_sort_0".equals(tag)) {
          return new RCImageRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sort is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/item_tone5_audio_0".equals(tag)) {
          return new TextIconBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tone5_audio is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/item_topic_0".equals(tag)) {
          return new ProgressCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/item_topic_reading_0".equals(tag)) {
          return new LessonStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_reading is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/item_topic_reading_intro_0".equals(tag)) {
          return new FrameContainerBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_reading_intro is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/item_topic_select_adapter_0".equals(tag)) {
          return new TopicItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_select_adapter is invalid. Received: " + tag);
      }
      case 300: {
        // This is the last id in the block. An id of 301 or above falls through to the null return
        // rather than to an exception.
        if ("layout/item_tt_collect_0".equals(tag)) {
          return new TTCollectItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tt_collect is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids outside 251..300. Null here means the id is not handled in this
    // range, unlike the exceptions above, which mean the id matched but the view's tag did not.
    return null;
  }

}
