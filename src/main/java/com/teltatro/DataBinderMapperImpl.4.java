package com.teltatro;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.RecyclerListBinding;
import com.teltatro.databinding.RelativeHCButtonBinding;
import com.teltatro.databinding.ImageButtonBinding;
import com.teltatro.databinding.FrameEndLineBinding;
import com.teltatro.databinding.ButtonPairBinding;
import com.teltatro.databinding.LayoutSearchHisViewBinding;
import com.teltatro.databinding.LayoutStarsHeaderBinding;
import com.teltatro.databinding.ReadingSetBinding;
import com.teltatro.databinding.CourseKpBinding;
import com.teltatro.databinding.RCImageFrameBinding;
import com.teltatro.databinding.ThreeTextBinding2;
import com.teltatro.databinding.FrameContainerBinding2;
import com.teltatro.databinding.SettingsBinding;
import com.teltatro.databinding.CustomButtonLayoutBinding;
import com.teltatro.databinding.QuestionFooterBinding;
import com.teltatro.databinding.CourseKpCardBinding;
import com.teltatro.databinding.BadgeLevelBinding4;
import com.teltatro.databinding.CardRecordBadgeBinding;
import com.teltatro.databinding.PowerFlowBinding4;
import com.teltatro.databinding.PowerFlowBinding5;
import com.teltatro.databinding.SkillPieBinding4;
import com.teltatro.databinding.SkillPieBinding5;
import com.teltatro.databinding.LoadingCardBinding;
import com.teltatro.databinding.CommentItemBinding3;
import com.teltatro.databinding.PremiumCardBinding;
import com.teltatro.databinding.SelectReviewBinding2;
import com.teltatro.databinding.ImageGridBinding2;
import com.teltatro.databinding.CelebrateLayoutBinding2;
import com.teltatro.databinding.FrameWrapperLayoutBinding;
import com.teltatro.databinding.RelativeLayoutTextBinding;
import com.teltatro.databinding.CircularProgressBinding;
import com.teltatro.databinding.InfoRowBinding;
import com.teltatro.databinding.ImageTextItemBinding2;
import com.teltatro.databinding.ExpCountingBinding;
import com.teltatro.databinding.ConstraintImageTextBinding;
import com.teltatro.databinding.CardTextBinding2;
import com.teltatro.databinding.StatsBinding;
import com.teltatro.databinding.ButtonLayoutBinding;
import com.teltatro.databinding.TextFrameBinding2;
import com.teltatro.databinding.ButtonPanelBinding3;
import com.teltatro.databinding.CharacterWritingBinding5;
import com.teltatro.databinding.ItemEquipmentBinding;
import com.teltatro.databinding.PowerFlowCardLayoutBinding;
import com.teltatro.databinding.LabelButtonLayoutBinding;
import com.teltatro.databinding.RoundImageLayoutBinding;
import com.teltatro.databinding.RecyclerFrameBinding3;
import com.teltatro.databinding.GradientRelativeBinding;
import com.teltatro.databinding.ContentCardBinding2;
import com.teltatro.databinding.CardItemBindingImpl;
import com.teltatro.databinding.ExpScoreBinding;

/**
 * Maps a layout id plus the tag found on the inflated root view to the binding class for that
 * layout. The id picks the case, and the tag must then match exactly, so one id never yields more
 * than one binding type.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Fixed at 3 in this class; nothing in the code shown here reads it.
     */
    private static final int REVISION = 3;
    // Handles the internal layout ids 501 to 550
    private final ViewDataBinding createLayoutBinding2(DataBindingComponent mBindingComponent, View root, int id, Object tag) {
        // Ids outside 501 to 550 match no case and skip to the final return null. Within the
        // range, every case either returns or throws, so no id reaches the return null by falling
        // through.
        switch (id) {
            case 501:
                // The literal is the receiver of equals, so a null tag does not throw
                // NullPointerException. It fails the match and ends in the
                // IllegalArgumentException below, with "Received: null" in the message.
                if ("layout/layout_purchase_user_item_view_0".equals(tag)) {
                    // The tag is checked before the binding is constructed. A root view whose tag
                    // does not match the id is therefore never passed to a binding constructor.
                    // The same DataBindingComponent is handed through unchanged.
                    return new ItemEquipmentBinding(mBindingComponent, root);
                }
                // The throw ends the method, so no break is needed and control cannot fall into
                // the next case. The message names the layout without the "layout/" prefix or "_0"
                // suffix and appends the tag as received, so a mismatch shows both sides.
                throw new IllegalArgumentException("The tag for layout_purchase_user_item_view is invalid. Received: " + tag);
            // Each case repeats the same shape: one id, one expected tag string, one binding class
            // and one error message. When adding or moving an id, all four must be changed
            // together. An id whose tag string names a different layout would make every inflation
            // of it throw.
            case 502:
                if ("layout/layout_quetison_role_line_0".equals(tag)) {
                    return new PowerFlowCardLayoutBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_quetison_role_line is invalid. Received: " + tag);
            // Several cases build binding classes whose names differ from the layout in the tag
            // string. The pairing shown here is what decides which class wraps which root. The
            // class name is no guide to the layout.
            case 503:
                if ("layout/layout_reading_chapter_drawer_0".equals(tag)) {
                    return new RecyclerListBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_chapter_drawer is invalid. Received: " + tag);
            case 504:
                if ("layout/layout_reading_end_0".equals(tag)) {
                    return new FrameEndLineBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_end is invalid. Received: " + tag);
            case 505:
                if ("layout/layout_reading_function_view_0".equals(tag)) {
                    return new ButtonPairBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_function_view is invalid. Received: " + tag);
            case 506:
                if ("layout/layout_reading_item_0".equals(tag)) {
                    return new ReadingSetBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_item is invalid. Received: " + tag);
            case 507:
                if ("layout/layout_reading_mode_change_button_0".equals(tag)) {
                    return new RCImageFrameBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_mode_change_button is invalid. Received: " + tag);
            case 508:
                if ("layout/layout_reading_speaker_view_0".equals(tag)) {
                    return new FrameContainerBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_speaker_view is invalid. Received: " + tag);
            case 509:
                if ("layout/layout_reading_trans_button_0".equals(tag)) {
                    return new CustomButtonLayoutBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reading_trans_button is invalid. Received: " + tag);
            case 510:
                if ("layout/layout_recongi_0".equals(tag)) {
                    return new QuestionFooterBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_recongi is invalid. Received: " + tag);
            case 511:
                if ("layout/layout_record_badge_0".equals(tag)) {
                    return new BadgeLevelBinding4(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_record_badge is invalid. Received: " + tag);
            case 512:
                if ("layout/layout_record_badge_item_0".equals(tag)) {
                    return new CardRecordBadgeBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_record_badge_item is invalid. Received: " + tag);
            case 513:
                if ("layout/layout_reply_sentence_view_0".equals(tag)) {
                    return new PowerFlowBinding5(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_reply_sentence_view is invalid. Received: " + tag);
            case 514:
                if ("layout/layout_review_item_0".equals(tag)) {
                    return new CommentItemBinding3(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_review_item is invalid. Received: " + tag);
            case 515:
                if ("layout/layout_review_squre_0".equals(tag)) {
                    return new PremiumCardBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_review_squre is invalid. Received: " + tag);
            case 516:
                if ("layout/layout_rewarded_skill_pie_view_0".equals(tag)) {
                    return new ImageGridBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_rewarded_skill_pie_view is invalid. Received: " + tag);
            case 517:
                if ("layout/layout_right_dialog_t45_0".equals(tag)) {
                    return new FrameWrapperLayoutBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_right_dialog_t45 is invalid. Received: " + tag);
            case 518:
                if ("layout/layout_round_corner_select_view_0".equals(tag)) {
                    return new RelativeLayoutTextBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_round_corner_select_view is invalid. Received: " + tag);
            case 519:
                if ("layout/layout_rush_failed_header_0".equals(tag)) {
                    return new InfoRowBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_rush_failed_header is invalid. Received: " + tag);
            case 520:
                if ("layout/layout_rush_mode_header_0".equals(tag)) {
                    return new ExpCountingBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_rush_mode_header is invalid. Received: " + tag);
            case 521:
                if ("layout/layout_saved_kp_bar_0".equals(tag)) {
                    return new CardTextBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_saved_kp_bar is invalid. Received: " + tag);
            case 522:
                if ("layout/layout_scene_ending_0".equals(tag)) {
                    return new ButtonLayoutBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_scene_ending is invalid. Received: " + tag);
            case 523:
                if ("layout/layout_scene_opening_0".equals(tag)) {
                    return new ButtonPanelBinding3(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_scene_opening is invalid. Received: " + tag);
            case 524:
                if ("layout/layout_scene_q1_0".equals(tag)) {
                    return new LabelButtonLayoutBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_scene_q1 is invalid. Received: " + tag);
            case 525:
                if ("layout/layout_scene_q2_0".equals(tag)) {
                    return new RecyclerFrameBinding3(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_scene_q2 is invalid. Received: " + tag);
            case 526:
                if ("layout/layout_scene_role_line_0".equals(tag)) {
                    return new ContentCardBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_scene_role_line is invalid. Received: " + tag);
            case 527:
                if ("layout/layout_scene_transition_0".equals(tag)) {
                    return new RelativeHCButtonBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_scene_transition is invalid. Received: " + tag);
            case 528:
                if ("layout/layout_search_his_view_0".equals(tag)) {
                    return new LayoutSearchHisViewBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_search_his_view is invalid. Received: " + tag);
            case 529:
                if ("layout/layout_section_view_2_0".equals(tag)) {
                    return new CourseKpBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_section_view_2 is invalid. Received: " + tag);
            case 530:
                if ("layout/layout_seperate_count_donw_view_0".equals(tag)) {
                    return new ThreeTextBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_seperate_count_donw_view is invalid. Received: " + tag);
            case 531:
                if ("layout/layout_settings_display_0".equals(tag)) {
                    return new SettingsBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_settings_display is invalid. Received: " + tag);
            case 532:
                if ("layout/layout_simple_course_change_card_0".equals(tag)) {
                    return new CourseKpCardBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_simple_course_change_card is invalid. Received: " + tag);
            case 533:
                if ("layout/layout_single_word_component_0".equals(tag)) {
                    return new PowerFlowBinding4(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_single_word_component is invalid. Received: " + tag);
            case 534:
                if ("layout/layout_skill_pie_adapter_item_0".equals(tag)) {
                    return new SkillPieBinding4(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_skill_pie_adapter_item is invalid. Received: " + tag);
            case 535:
                if ("layout/layout_skill_pie_animation_view_0".equals(tag)) {
                    return new SkillPieBinding5(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_skill_pie_animation_view is invalid. Received: " + tag);
            case 536:
                if ("layout/layout_skilpie_share_card_0".equals(tag)) {
                    return new LoadingCardBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_skilpie_share_card is invalid. Received: " + tag);
            case 537:
                if ("layout/layout_smooth_scroll_review_0".equals(tag)) {
                    return new SelectReviewBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_smooth_scroll_review is invalid. Received: " + tag);
            case 538:
                if ("layout/layout_speak_result_card_0".equals(tag)) {
                    return new CelebrateLayoutBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_speak_result_card is invalid. Received: " + tag);
            case 539:
                if ("layout/layout_speaking_avg_score_0".equals(tag)) {
                    return new CircularProgressBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_speaking_avg_score is invalid. Received: " + tag);
            case 540:
                if ("layout/layout_speaking_tip_0".equals(tag)) {
                    return new ImageTextItemBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_speaking_tip is invalid. Received: " + tag);
            case 541:
                if ("layout/layout_split_char_item_0".equals(tag)) {
                    return new ConstraintImageTextBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_split_char_item is invalid. Received: " + tag);
            case 542:
                if ("layout/layout_split_inner_view_0".equals(tag)) {
                    return new StatsBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_split_inner_view is invalid. Received: " + tag);
            case 543:
                if ("layout/layout_split_word_view_0".equals(tag)) {
                    return new TextFrameBinding2(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_split_word_view is invalid. Received: " + tag);
            case 544:
                if ("layout/layout_squre_characher_writing_view_0".equals(tag)) {
                    return new CharacterWritingBinding5(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_squre_characher_writing_view is invalid. Received: " + tag);
            case 545:
                if ("layout/layout_staff_bar_0".equals(tag)) {
                    return new RoundImageLayoutBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_staff_bar is invalid. Received: " + tag);
            case 546:
                if ("layout/layout_staff_section_0".equals(tag)) {
                    return new GradientRelativeBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_staff_section is invalid. Received: " + tag);
            case 547:
                if ("layout/layout_staff_view_0".equals(tag)) {
                    return new CardItemBindingImpl(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_staff_view is invalid. Received: " + tag);
            // The ids are dense and ascending from 501, one per case. A new id above 550 has no
            // case here and would come back as null rather than throwing.
            case 548:
                if ("layout/layout_staged_button_0".equals(tag)) {
                    return new ImageButtonBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_staged_button is invalid. Received: " + tag);
            case 549:
                if ("layout/layout_stars_and_score_header_0".equals(tag)) {
                    return new ExpScoreBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_stars_and_score_header is invalid. Received: " + tag);
            // This is the highest id this method handles. For any id above it, the method returns
            // null.
            case 550:
                if ("layout/layout_stars_header_0".equals(tag)) {
                    return new LayoutStarsHeaderBinding(mBindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_stars_header is invalid. Received: " + tag);
        }
        // Reached only when the id is outside 501 to 550. The tag is not looked at in that path,
        // so a null return says nothing about whether the tag was valid.
        return null;
    }

}
