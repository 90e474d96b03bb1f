package com.teltatro;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.AiFeedbackBinding;
import com.teltatro.databinding.ImageTitleRowBinding;
import com.teltatro.databinding.ImageGridBinding;
import com.teltatro.databinding.TTItemBindingImpl;
import com.teltatro.databinding.LessonHeaderBinding;
import com.teltatro.databinding.TextOnlyBinding;
import com.teltatro.databinding.LessonContentBinding;
import com.teltatro.databinding.HskReadingBinding5;
import com.teltatro.databinding.SingleButtonBinding;
import com.teltatro.databinding.CelebrateLayoutBinding;
import com.teltatro.databinding.ListFooterBinding;
import com.teltatro.databinding.StrokeBadgeBinding;
import com.teltatro.databinding.KpGrammarTopicedListFragmentBinding;
import com.teltatro.databinding.LayoutCoinGainViewBinding;
import com.teltatro.databinding.LevelRecordSkeletonBinding;
import com.teltatro.databinding.BackTopListBinding2;
import com.teltatro.databinding.TextImageBinding;
import com.teltatro.databinding.BadgeLevelBinding3;
import com.teltatro.databinding.NotificationListBinding3;
import com.teltatro.databinding.RecyclerNotificationBinding;
import com.teltatro.databinding.ChooseCardBinding2;
import com.teltatro.databinding.BackTopListBinding3;
import com.teltatro.databinding.SingleTextItemBinding;
import com.teltatro.databinding.LessonStateIconBinding2;
import com.teltatro.databinding.ReviewBadgeBinding;
import com.teltatro.databinding.ProfileHeaderBinding;
import com.teltatro.databinding.LessonCardBinding4;
import com.teltatro.databinding.GradientTextCardBinding;
import com.teltatro.databinding.ProfileHeaderBinding2;
import com.teltatro.databinding.HSKTitleViewBinding;
import com.teltatro.databinding.HeaderPageBinding;
import com.teltatro.databinding.LottieFrameBinding;
import com.teltatro.databinding.CardItemBinding3;
import com.teltatro.databinding.ReadingPageBinding;
import com.teltatro.databinding.SearchBarBinding2;
import com.teltatro.databinding.AiChatBinding;
import com.teltatro.databinding.CharacterViewBinding4;
import com.teltatro.databinding.FrameLayoutBindingImpl;
import com.teltatro.databinding.AIChatInputBinding;
import com.teltatro.databinding.HeaderBarLayoutBinding2;
import com.teltatro.databinding.ProgressLayoutBinding;
import com.teltatro.databinding.AudioLabelBinding;
import com.teltatro.databinding.IconTextItemBinding3;
import com.teltatro.databinding.HcButtonPanelBinding;
import com.teltatro.databinding.ProgressPanelBinding;
import com.teltatro.databinding.CommentDetailBindingImpl;
import com.teltatro.databinding.LoadingOverlayBinding;
import com.teltatro.databinding.SubtitleBinding;
import com.teltatro.databinding.AiChatBinding2;
import com.teltatro.databinding.SkeletonLoadingBinding2;

/**
 * Maps an internal layout id, plus the tag on the view's root, to the generated binding class for
 * that layout. Each id is tied to exactly one tag string and one binding constructor. Changing any
 * of the three means keeping the other two in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CONSTANT_11 = 11;

  // Creates the binding for layout ids 301..350 after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next. Any id outside
    // 301..350 matches no case and skips the tag check entirely.
    switch(internalId) {
      // Each case follows the same pattern: check the expected tag, then construct the binding.
      // For example, id 304 with tag "layout/kp_grammar_topiced_list_fragment_0" yields a
      // KpGrammarTopicedListFragmentBinding. The same id with any other tag throws.
      case  301: {
        // The tag is compared with equals() called on the literal, so a null tag is safe and
        // reaches the throw instead of a NullPointerException. Only the exact string matches,
        // including the "layout/" prefix and the "_0" suffix. A tag with any other suffix or case
        // is rejected.
        if ("layout/item_tt_item_adapter_0".equals(tag)) {
          // The component and view are passed through unchanged to the binding constructor. This
          // method does no inflation or view lookup of its own.
          return new TTItemBindingImpl(component, view);
        }
        // A tag that does not match fails fast, and the message includes the value received. For
        // example, id 301 with a null tag throws "The tag for item_tt_item_adapter is invalid.
        // Received: null", because string concatenation renders null as "null". This way no
        // binding is built over a view from a different layout.
        throw new IllegalArgumentException("The tag for item_tt_item_adapter is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/iten_hor_card_0".equals(tag)) {
          return new HskReadingBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for iten_hor_card is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/kp_char_topiced_list_fragment_0".equals(tag)) {
          return new ListFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kp_char_topiced_list_fragment is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/kp_grammar_topiced_list_fragment_0".equals(tag)) {
          return new KpGrammarTopicedListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kp_grammar_topiced_list_fragment is invalid. Received: " + tag);
      }
      case  305: {
        if ("layout/kp_masteried_char_list_fragment_0".equals(tag)) {
          return new BackTopListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for kp_masteried_char_list_fragment is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/kp_masteried_grammar_list_fragment_0".equals(tag)) {
          return new NotificationListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for kp_masteried_grammar_list_fragment is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/kp_masteried_list_fragment_0".equals(tag)) {
          return new RecyclerNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kp_masteried_list_fragment is invalid. Received: " + tag);
      }
      case  308: {
        if ("layout/kp_word_topiced_list_fragment_0".equals(tag)) {
          return new BackTopListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for kp_word_topiced_list_fragment is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/laout_hsk_progress_icon_0".equals(tag)) {
          return new LessonStateIconBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for laout_hsk_progress_icon is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/layout_account_view_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_view is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/layout_activity_game_path_0".equals(tag)) {
          return new ProfileHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_game_path is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/layout_activity_hc3_reading_intro_0".equals(tag)) {
          return new HeaderPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_hc3_reading_intro is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/layout_add_account_view_0".equals(tag)) {
          return new CardItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_account_view is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/layout_adjustable_label_view_0".equals(tag)) {
          return new SearchBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_adjustable_label_view is invalid. Received: " + tag);
      }
      case  315: {
        if ("layout/layout_ai_chat_main_page_left_0".equals(tag)) {
          return new AiChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_chat_main_page_left is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/layout_ai_chat_main_page_right_0".equals(tag)) {
          return new AIChatInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_chat_main_page_right is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/layout_ai_chat_over_limit_0".equals(tag)) {
          return new HeaderBarLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_chat_over_limit is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/layout_ai_chat_tag_0".equals(tag)) {
          return new AudioLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_chat_tag is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/layout_ai_chat_warning_view_0".equals(tag)) {
          return new HcButtonPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_chat_warning_view is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/layout_ai_detail_activity_0".equals(tag)) {
          return new CommentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_detail_activity is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/layout_ai_keypoints_0".equals(tag)) {
          return new SubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_keypoints is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/layout_ai_lesson_button_0".equals(tag)) {
          return new SkeletonLoadingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_lesson_button is invalid. Received: " + tag);
      }
      case  323: {
        if ("layout/layout_ai_structure_0".equals(tag)) {
          return new ImageTitleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_structure is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/layout_author_name_0".equals(tag)) {
          return new TextOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_author_name is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/layout_back_top_btn_0".equals(tag)) {
          return new SingleButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_back_top_btn is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/layout_badge_level_textview_0".equals(tag)) {
          return new StrokeBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_badge_level_textview is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/layout_badge_share_card_0".equals(tag)) {
          return new LevelRecordSkeletonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_badge_share_card is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/layout_badge_view_2_0".equals(tag)) {
          return new BadgeLevelBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_badge_view_2 is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/layout_base_choose_item_0".equals(tag)) {
          return new ChooseCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_base_choose_item is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/layout_base_game_cup_0".equals(tag)) {
          return new SingleTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_base_game_cup is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/layout_basic_topic_0".equals(tag)) {
          return new ReviewBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_basic_topic is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/layout_book_card_0".equals(tag)) {
          return new LessonCardBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_book_card is invalid. Received: " + tag);
      }
      case  333: {
        if ("layout/layout_category_block_0".equals(tag)) {
          return new GradientTextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_category_block is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/layout_category_block_wall_0".equals(tag)) {
          return new HSKTitleViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_category_block_wall is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/layout_celebrate_view_0".equals(tag)) {
          return new LottieFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_celebrate_view is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/layout_chapter_drawer_0".equals(tag)) {
          return new ReadingPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chapter_drawer is invalid. Received: " + tag);
      }
      case  337: {
        if ("layout/layout_character_view_item_0".equals(tag)) {
          return new CharacterViewBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_character_view_item is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/layout_charlesson_common_select_view_0".equals(tag)) {
          return new FrameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charlesson_common_select_view is invalid. Received: " + tag);
      }
      case  339: {
        if ("layout/layout_charpter_card_0".equals(tag)) {
          return new ProgressLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charpter_card is invalid. Received: " + tag);
      }
      // Case labels must stay unique, or the switch will not compile. They also must stay within
      // 301..350 so the range stated for this method holds.
      case  340: {
        if ("layout/layout_chat_bar_0".equals(tag)) {
          return new IconTextItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_bar is invalid. Received: " + tag);
      }
      case  341: {
        if ("layout/layout_chat_bar_left_0".equals(tag)) {
          return new ProgressPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_bar_left is invalid. Received: " + tag);
      }
      case  342: {
        if ("layout/layout_chat_bar_right_0".equals(tag)) {
          return new LoadingOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_bar_right is invalid. Received: " + tag);
      }
      case  343: {
        if ("layout/layout_chat_button_0".equals(tag)) {
          return new AiChatBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_button is invalid. Received: " + tag);
      }
      case  344: {
        if ("layout/layout_chat_feed_back_0".equals(tag)) {
          return new AiFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_feed_back is invalid. Received: " + tag);
      }
      case  345: {
        if ("layout/layout_chat_function_buttons_0".equals(tag)) {
          return new ImageGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_function_buttons is invalid. Received: " + tag);
      }
      case  346: {
        if ("layout/layout_chat_intro_view_0".equals(tag)) {
          return new LessonHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_intro_view is invalid. Received: " + tag);
      }
      case  347: {
        if ("layout/layout_chat_sentence_0".equals(tag)) {
          return new LessonContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_sentence is invalid. Received: " + tag);
      }
      case  348: {
        if ("layout/layout_choose_card_0".equals(tag)) {
          return new CelebrateLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_choose_card is invalid. Received: " + tag);
      }
      case  349: {
        if ("layout/layout_coin_gain_view_0".equals(tag)) {
          return new LayoutCoinGainViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coin_gain_view is invalid. Received: " + tag);
      }
      // 350 is the highest id this method handles. An id of 351 or above reaches the null return,
      // so adding a layout past this range needs handling outside this switch.
      case  350: {
        if ("layout/layout_coin_price_label_0".equals(tag)) {
          return new TextImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coin_price_label is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 301..350. The result is null, not an exception, so callers must
    // be ready for null. Neither the view nor the tag is inspected on this path.
    return null;
  }

}
