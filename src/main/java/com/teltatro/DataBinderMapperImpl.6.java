package com.teltatro;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.TextPlainChooseCardBinding;
import com.teltatro.databinding.LinearTextBinding;
import com.teltatro.databinding.NoSlideViewPagerBinding;
import com.teltatro.databinding.SimpleContainerBinding;
import com.teltatro.databinding.SingleLayoutBinding;
import com.teltatro.databinding.SwitchItemBinding2;
import com.teltatro.databinding.WgrTextBinding;
import com.teltatro.databinding.ItemContentBinding;
import com.teltatro.databinding.LinearRootBinding;
import com.teltatro.databinding.CardLayoutBinding;
import com.teltatro.databinding.SingleWordBinding;
import com.teltatro.databinding.StepRippleLayoutBinding;
import com.teltatro.databinding.WordCollectBinding;
import com.teltatro.databinding.GradientCardBinding4;
import com.teltatro.databinding.CourseDetailBinding;
import com.teltatro.databinding.ScrollTitleBinding;
import com.teltatro.databinding.PlayAnimationBinding;
import com.teltatro.databinding.WordDetailBinding;
import com.teltatro.databinding.ActionButtonsBinding;
import com.teltatro.databinding.LottieCardBinding;
import com.teltatro.databinding.LinearRootBinding2;
import com.teltatro.databinding.VideoQuestionBinding6;
import com.teltatro.databinding.TextureBinding2;
import com.teltatro.databinding.LoadingBinding;
import com.teltatro.databinding.ImageTwoTextBinding;
import com.teltatro.databinding.ReadingViewBinding;
import com.teltatro.databinding.PowerFlowBinding7;
import com.teltatro.databinding.TopicIconListBinding;
import com.teltatro.databinding.ReadingSetBinding3;
import com.teltatro.databinding.TtChartCellBinding;
import com.teltatro.databinding.ImageTextBinding3;
import com.teltatro.databinding.LottieFrameBindingImpl;
import com.teltatro.databinding.ImageFrameBinding2;
import com.teltatro.databinding.LessonCardBinding6;
import com.teltatro.databinding.LottieResultBinding2;
import com.teltatro.databinding.PractiseCardsBinding;
import com.teltatro.databinding.ChatLessonPanelBinding;
import com.teltatro.databinding.StateLabelTextBinding;
import com.teltatro.databinding.GradientStrokeItemBinding;
import com.teltatro.databinding.ReviewDetailBinding;
import com.teltatro.databinding.ProgressStatusBinding;
import com.teltatro.databinding.PowerFlowCheckBinding;
import com.teltatro.databinding.LottieFrameBinding2;
import com.teltatro.databinding.LessonPracticeBinding;
import com.teltatro.databinding.WordPairBinding2;
import com.teltatro.databinding.RoleLineBinding;
import com.teltatro.databinding.ImageOnlyBinding;
import com.teltatro.databinding.ConstraintTextBinding;
import com.teltatro.databinding.ContentLayoutBinding;
import com.teltatro.databinding.CountDownBinding3;
import com.teltatro.databinding.ImageCardBinding2;
import com.teltatro.databinding.CardProgressBinding;
import com.teltatro.databinding.QuestionRoleLineBinding2;
import com.teltatro.databinding.ScrollCardBinding;
import com.teltatro.databinding.FrameRootLayoutBinding;
import com.teltatro.databinding.SingleTextBinding4;
import com.teltatro.databinding.SentenceSpeakerBinding;
import com.teltatro.databinding.SingleTextItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_GROUP_ONE = 5;

  private static final int LAYOUT_GROUP_TWO = 6;

  // Creates the binding for internal layout ids 601 to 650 after checking the view's tag.
  private final ViewDataBinding bindLayoutGroupOne(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Every case either returns a new binding or throws, so no case falls through to the next one
    // and none of them reaches the null return below.
    switch (layoutId) {
      // Ids 601 to 650 are handled here and 651 to 657 in bindLayoutGroupTwo. An id belongs to
      // exactly one of the two methods, so a new id must go into the group whose range covers it.
      case  601: {
        // equals is called on the string literal, so a null tag raises no NullPointerException. It
        // fails the check and ends in the IllegalArgumentException with "Received: null". The
        // match is exact and case-sensitive, with the "layout/" prefix and the "_0" suffix. A tag
        // for the same layout with any other suffix is rejected.
        if ("layout/layout_video_question_error_view_0".equals(tag)) {
          // The binding class is chosen by the id alone, and its name need not resemble the layout
          // name in the tag. Changing an id, a tag or a class here means keeping all three in
          // step. Each successful call builds a fresh object and nothing is cached, so two calls
          // for the same view give two separate bindings.
          return new ActionButtonsBinding(bindingComponent, view);
        }
        // A known id with a tag that does not match is an error, not a null result. A view
        // inflated from another layout is reported here instead of being wrapped in the wrong
        // binding class. The message carries the received tag, which helps show which layout was
        // actually inflated.
        throw new IllegalArgumentException("The tag for layout_video_question_error_view is invalid. Received: " + tag);
      }
      case  602: {
        if ("layout/layout_video_question_view_0".equals(tag)) {
          return new VideoQuestionBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_question_view is invalid. Received: " + tag);
      }
      case  603: {
        if ("layout/layout_video_view_0".equals(tag)) {
          return new TextureBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_view is invalid. Received: " + tag);
      }
      case  604: {
        if ("layout/layout_walkman_lyric_item_0".equals(tag)) {
          return new ReadingViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_walkman_lyric_item is invalid. Received: " + tag);
      }
      case  605: {
        if ("layout/layout_word_collect_button_0".equals(tag)) {
          return new ImageFrameBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_collect_button is invalid. Received: " + tag);
      }
      case  606: {
        if ("layout/layout_word_detail_0".equals(tag)) {
          return new ChatLessonPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_detail is invalid. Received: " + tag);
      }
      case  607: {
        if ("layout/layout_word_detail_flash_0".equals(tag)) {
          return new ReviewDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_detail_flash is invalid. Received: " + tag);
      }
      case  608: {
        if ("layout/layout_word_sentence_mode_button_0".equals(tag)) {
          return new PowerFlowCheckBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_sentence_mode_button is invalid. Received: " + tag);
      }
      case  609: {
        if ("layout/lv1_circle_button_0".equals(tag)) {
          return new ImageOnlyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lv1_circle_button is invalid. Received: " + tag);
      }
      case  610: {
        if ("layout/membership_sale_countdown_0".equals(tag)) {
          return new CountDownBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for membership_sale_countdown is invalid. Received: " + tag);
      }
      case  611: {
        if ("layout/multiple_choose_item_0".equals(tag)) {
          return new TextPlainChooseCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_choose_item is invalid. Received: " + tag);
      }
      case  612: {
        // The tag is compared exactly as spelled here. The view's tag must carry this same
        // spelling, or the check below throws even though the id is right.
        if ("layout/mutiple_char_writing_view_0".equals(tag)) {
          return new NoSlideViewPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mutiple_char_writing_view is invalid. Received: " + tag);
      }
      case  613: {
        if ("layout/mutiple_word_component_expand_view_0".equals(tag)) {
          return new SingleLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mutiple_word_component_expand_view is invalid. Received: " + tag);
      }
      case  614: {
        if ("layout/mutiple_word_component_expand_view_unit_0".equals(tag)) {
          return new WgrTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mutiple_word_component_expand_view_unit is invalid. Received: " + tag);
      }
      case  615: {
        if ("layout/mutiple_word_component_view_0".equals(tag)) {
          return new SingleWordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mutiple_word_component_view is invalid. Received: " + tag);
      }
      case  616: {
        if ("layout/mutiple_word_component_view_all_0".equals(tag)) {
          return new LinearRootBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mutiple_word_component_view_all is invalid. Received: " + tag);
      }
      case  617: {
        if ("layout/new_app_banner_0".equals(tag)) {
          return new GradientCardBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_app_banner is invalid. Received: " + tag);
      }
      case  618: {
        if ("layout/new_release_reading_intro_view_0".equals(tag)) {
          return new PlayAnimationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_release_reading_intro_view is invalid. Received: " + tag);
      }
      case  619: {
        if ("layout/reading_download_icon_0".equals(tag)) {
          return new LoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_download_icon is invalid. Received: " + tag);
      }
      case  620: {
        if ("layout/reading_info_view_0".equals(tag)) {
          return new PowerFlowBinding7(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_info_view is invalid. Received: " + tag);
      }
      case  621: {
        if ("layout/reading_set_0".equals(tag)) {
          return new ReadingSetBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_set is invalid. Received: " + tag);
      }
      case  622: {
        if ("layout/reading_set_unit_0".equals(tag)) {
          return new ImageTextBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_set_unit is invalid. Received: " + tag);
      }
      case  623: {
        if ("layout/reading_step_layout_0".equals(tag)) {
          return new LessonCardBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_step_layout is invalid. Received: " + tag);
      }
      case  624: {
        if ("layout/reading_tag_view_0".equals(tag)) {
          return new StateLabelTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_tag_view is invalid. Received: " + tag);
      }
      case  625: {
        if ("layout/reading_word_info_progress_view_0".equals(tag)) {
          return new ProgressStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reading_word_info_progress_view is invalid. Received: " + tag);
      }
      case  626: {
        if ("layout/replay_image_view_0".equals(tag)) {
          return new LottieFrameBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for replay_image_view is invalid. Received: " + tag);
      }
      case  627: {
        if ("layout/review_fragment_0".equals(tag)) {
          return new LessonPracticeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_fragment is invalid. Received: " + tag);
      }
      case  628: {
        if ("layout/scene_dialog_item_0".equals(tag)) {
          return new RoleLineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scene_dialog_item is invalid. Received: " + tag);
      }
      case  629: {
        if ("layout/scene_header_item_0".equals(tag)) {
          return new ContentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scene_header_item is invalid. Received: " + tag);
      }
      case  630: {
        if ("layout/scene_pic_item_0".equals(tag)) {
          return new ImageCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scene_pic_item is invalid. Received: " + tag);
      }
      case  631: {
        if ("layout/scene_question_item_0".equals(tag)) {
          return new QuestionRoleLineBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scene_question_item is invalid. Received: " + tag);
      }
      case  632: {
        if ("layout/scene_space_item_0".equals(tag)) {
          return new FrameRootLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scene_space_item is invalid. Received: " + tag);
      }
      case  633: {
        if ("layout/scene_text_item_0".equals(tag)) {
          return new SingleTextBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scene_text_item is invalid. Received: " + tag);
      }
      case  634: {
        if ("layout/sentence_trans_bubble_view_0".equals(tag)) {
          return new SingleTextItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sentence_trans_bubble_view is invalid. Received: " + tag);
      }
      case  635: {
        if ("layout/side_text_button_0".equals(tag)) {
          return new LinearTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for side_text_button is invalid. Received: " + tag);
      }
      case  636: {
        // As with the other tags, the spelling in this string must match the view's tag character
        // for character.
        if ("layout/singgle_word_component_expand_view_0".equals(tag)) {
          return new SimpleContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for singgle_word_component_expand_view is invalid. Received: " + tag);
      }
      case  637: {
        if ("layout/sound_effect_0".equals(tag)) {
          return new SwitchItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sound_effect is invalid. Received: " + tag);
      }
      case  638: {
        if ("layout/step_view_0".equals(tag)) {
          return new StepRippleLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for step_view is invalid. Received: " + tag);
      }
      case  639: {
        if ("layout/streak_widget_view_0".equals(tag)) {
          return new CourseDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for streak_widget_view is invalid. Received: " + tag);
      }
      case  640: {
        if ("layout/t60_audio_message_0".equals(tag)) {
          return new LottieCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for t60_audio_message is invalid. Received: " + tag);
      }
      case  641: {
        if ("layout/tone_finish_stat_row_0".equals(tag)) {
          return new ImageTwoTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tone_finish_stat_row is invalid. Received: " + tag);
      }
      case  642: {
        if ("layout/topiced_kp_topic_item_0".equals(tag)) {
          return new TopicIconListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for topiced_kp_topic_item is invalid. Received: " + tag);
      }
      case  643: {
        if ("layout/tt_chart_cell_0".equals(tag)) {
          return new TtChartCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tt_chart_cell is invalid. Received: " + tag);
      }
      case  644: {
        if ("layout/tt_playlist_item_0".equals(tag)) {
          return new LottieFrameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tt_playlist_item is invalid. Received: " + tag);
      }
      case  645: {
        if ("layout/tt_unit_item_0".equals(tag)) {
          return new LottieResultBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tt_unit_item is invalid. Received: " + tag);
      }
      case  646: {
        if ("layout/user_own_item_view_0".equals(tag)) {
          return new GradientStrokeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_own_item_view is invalid. Received: " + tag);
      }
      case  647: {
        if ("layout/vertical_smooth_view_0".equals(tag)) {
          return new WordPairBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vertical_smooth_view is invalid. Received: " + tag);
      }
      case  648: {
        if ("layout/view_char_mnemonic_0".equals(tag)) {
          return new ConstraintTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_char_mnemonic is invalid. Received: " + tag);
      }
      case  649: {
        if ("layout/view_practice_courses_0".equals(tag)) {
          return new CardProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_practice_courses is invalid. Received: " + tag);
      }
      case  650: {
        if ("layout/view_q3050_component_0".equals(tag)) {
          return new ScrollCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_q3050_component is invalid. Received: " + tag);
      }
    }
    // Reached only when the id is outside 601 to 650. For example, 650 builds a ScrollCardBinding
    // above, but 651 lands here and gets null, because 651 is handled by bindLayoutGroupTwo.
    // Unknown ids give null, not an exception, so a caller cannot tell "not in this group" from
    // "not known at all" by the result alone.
    return null;
  }

  // Creates the binding for internal layout ids 651 to 657 after checking the view's tag.
  private final ViewDataBinding bindLayoutGroupTwo(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // The same rules as bindLayoutGroupOne apply here: each case returns or throws, and there is
    // no fall-through between cases.
    switch (layoutId) {
      case  651: {
        // Calling equals on the literal keeps a null tag from throwing NullPointerException. A
        // null tag fails the check and is reported as "Received: null".
        if ("layout/view_t76_dialog_row_0".equals(tag)) {
          // The id alone picks the class, as in the first group. For example, 651 must come with
          // the tag "layout/view_t76_dialog_row_0" and always yields a SentenceSpeakerBinding.
          return new SentenceSpeakerBinding(bindingComponent, view);
        }
        // A wrong tag for a known id throws rather than returning null, so a mismatch between the
        // inflated layout and the id is never hidden.
        throw new IllegalArgumentException("The tag for view_t76_dialog_row is invalid. Received: " + tag);
      }
      case  652: {
        if ("layout/wm_repeat_time_module_0".equals(tag)) {
          return new ItemContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wm_repeat_time_module is invalid. Received: " + tag);
      }
      case  653: {
        if ("layout/wm_time_interval_module_0".equals(tag)) {
          return new CardLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wm_time_interval_module is invalid. Received: " + tag);
      }
      case  654: {
        if ("layout/word_bubble_view_0".equals(tag)) {
          return new WordCollectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_bubble_view is invalid. Received: " + tag);
      }
      case  655: {
        if ("layout/word_detail_page1_f_0".equals(tag)) {
          return new ScrollTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_detail_page1_f is invalid. Received: " + tag);
      }
      case  656: {
        if ("layout/word_detail_page2_f_0".equals(tag)) {
          return new WordDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_detail_page2_f is invalid. Received: " + tag);
      }
      case  657: {
        if ("layout/word_writing_indicator_view_0".equals(tag)) {
          return new LinearRootBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for word_writing_indicator_view is invalid. Received: " + tag);
      }
    }
    // Reached for any id outside 651 to 657, including ids 601 to 650, which only
    // bindLayoutGroupOne accepts.
    return null;
  }

}
