package com.teltatro;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Data binding mapper for this module. It keeps the lookup tables from binding ids to names and
 * from layout tags to layout resource ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ID_TWO = 2;

    private static final int FIRST_LAYOUT_INDEX = 1;

    private static final int LAYOUT_COUNT = 105;

    // Maps binding ids to their names.
    private static class BrIdNames {
        /**
         * The initial capacity of 1 fits the single entry added below, so the array never grows.
         */
        static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            // Id 0 is the data binding "_all" id, so a lookup of 0 returns "_all". Other ids added
            // here must not reuse key 0, because put would replace this entry.
            brNames.put(0, "_all");
        }
    }

    // Maps layout tags to their layout resource ids.
    private static class LayoutIdHolder {
        /**
         * The initial capacity of 659 rounds up to a table of 1024 buckets. With the default load
         * factor of 0.75, the map resizes only after 768 entries. Adding more layouts beyond that
         * triggers a rehash but does not change the lookup results.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<>(659);

        /**
         * Adds a batch of tag-to-id entries. Every key has the form "<resource folder>/<layout
         * name>_0", and a lookup only matches the exact string. A key put twice keeps the last id,
         * because HashMap.put replaces the earlier value. The order of the calls does not matter
         * otherwise.
         */
        private static void populateLayoutIds2() {
            // The ids rise with the layout names but have gaps. The gaps are ids that are not
            // mapped here, so a value for a new layout cannot be derived from its neighbours.
            layoutIds.put("layout/layout_progress_label_0", 2131559378);
            layoutIds.put("layout/layout_purchase_user_item_view_0", 2131559379);
            layoutIds.put("layout/layout_quetison_role_line_0", 2131559380);
            layoutIds.put("layout/layout_reading_chapter_drawer_0", 2131559384);
            layoutIds.put("layout/layout_reading_end_0", 2131559385);
            layoutIds.put("layout/layout_reading_function_view_0", 2131559386);
            layoutIds.put("layout/layout_reading_item_0", 2131559387);
            layoutIds.put("layout/layout_reading_mode_change_button_0", 2131559388);
            layoutIds.put("layout/layout_reading_speaker_view_0", 2131559389);
            layoutIds.put("layout/layout_reading_trans_button_0", 2131559390);
            layoutIds.put("layout/layout_recongi_0", 2131559391);
            layoutIds.put("layout/layout_record_badge_0", 2131559392);
            layoutIds.put("layout/layout_record_badge_item_0", 2131559393);
            layoutIds.put("layout/layout_reply_sentence_view_0", 2131559394);
            layoutIds.put("layout/layout_review_item_0", 2131559398);
            layoutIds.put("layout/layout_review_squre_0", 2131559399);
            layoutIds.put("layout/layout_rewarded_skill_pie_view_0", 2131559400);
            layoutIds.put("layout/layout_right_dialog_t45_0", 2131559401);
            layoutIds.put("layout/layout_round_corner_select_view_0", 2131559402);
            layoutIds.put("layout/layout_rush_failed_header_0", 2131559403);
            layoutIds.put("layout/layout_rush_mode_header_0", 2131559404);
            layoutIds.put("layout/layout_saved_kp_bar_0", 2131559406);
            layoutIds.put("layout/layout_scene_ending_0", 2131559407);
            layoutIds.put("layout/layout_scene_opening_0", 2131559408);
            layoutIds.put("layout/layout_scene_q1_0", 2131559410);
            layoutIds.put("layout/layout_scene_q2_0", 2131559411);
            layoutIds.put("layout/layout_scene_role_line_0", 2131559412);
            layoutIds.put("layout/layout_scene_transition_0", 2131559413);
            layoutIds.put("layout/layout_search_his_view_0", 2131559416);
            layoutIds.put("layout/layout_section_view_2_0", 2131559417);
            layoutIds.put("layout/layout_seperate_count_donw_view_0", 2131559418);
            layoutIds.put("layout/layout_settings_display_0", 2131559419);
            layoutIds.put("layout/layout_simple_course_change_card_0", 2131559421);
            layoutIds.put("layout/layout_single_word_component_0", 2131559424);
            layoutIds.put("layout/layout_skill_pie_adapter_item_0", 2131559425);
            layoutIds.put("layout/layout_skill_pie_animation_view_0", 2131559426);
            layoutIds.put("layout/layout_skilpie_share_card_0", 2131559427);
            layoutIds.put("layout/layout_smooth_scroll_review_0", 2131559429);
            layoutIds.put("layout/layout_speak_result_card_0", 2131559430);
            layoutIds.put("layout/layout_speaking_avg_score_0", 2131559433);
            layoutIds.put("layout/layout_speaking_tip_0", 2131559435);
            layoutIds.put("layout/layout_split_char_item_0", 2131559436);
            layoutIds.put("layout/layout_split_inner_view_0", 2131559437);
            layoutIds.put("layout/layout_split_word_view_0", 2131559438);
            layoutIds.put("layout/layout_squre_characher_writing_view_0", 2131559439);
            layoutIds.put("layout/layout_staff_bar_0", 2131559441);
            layoutIds.put("layout/layout_staff_section_0", 2131559442);
            layoutIds.put("layout/layout_staff_view_0", 2131559443);
            layoutIds.put("layout/layout_staged_button_0", 2131559444);
            layoutIds.put("layout/layout_stars_and_score_header_0", 2131559445);
            layoutIds.put("layout/layout_stars_header_0", 2131559446);
            layoutIds.put("layout/layout_start_here_card_0", 2131559447);
            layoutIds.put("layout/layout_state_game_node_0", 2131559448);
            layoutIds.put("layout/layout_story_card_0", 2131559449);
            layoutIds.put("layout/layout_story_rating_view_0", 2131559450);
            layoutIds.put("layout/layout_streak_assistant_view_0", 2131559451);
            // This layout exists in both the default folder and the layout-ldrtl folder, which
            // holds the right-to-left variant. Both tags share one resource id, so the value is
            // boxed once and reused for both keys.
            Integer streakCalendarLayoutId = 2131559452;
            // Without this key, a lookup by the right-to-left tag returns null even though the
            // layout id is the same as the default one.
            layoutIds.put("layout-ldrtl/layout_streak_calendar_view_0", streakCalendarLayoutId);
            // This must stay the same id as the ldrtl entry above. Changing only one of the two
            // makes the two folder variants resolve to different layouts.
            layoutIds.put("layout/layout_streak_calendar_view_0", streakCalendarLayoutId);
            layoutIds.put("layout/layout_streak_days_view_0", 2131559453);
            layoutIds.put("layout/layout_streak_fire_0", 2131559454);
            layoutIds.put("layout/layout_streak_num_view_0", 2131559455);
            layoutIds.put("layout/layout_streak_shield_button_0", 2131559456);
            layoutIds.put("layout/layout_streak_warning_view_0", 2131559457);
            layoutIds.put("layout/layout_sub_component_0", 2131559459);
            layoutIds.put("layout/layout_sub_component_joint_view_0", 2131559460);
            layoutIds.put("layout/layout_t17_view_0", 2131559461);
            layoutIds.put("layout/layout_t18_view_0", 2131559462);
            layoutIds.put("layout/layout_t28_view_0", 2131559463);
            layoutIds.put("layout/layout_t41_view_0", 2131559464);
            layoutIds.put("layout/layout_t42_view_0", 2131559465);
            layoutIds.put("layout/layout_t43_view_0", 2131559466);
            layoutIds.put("layout/layout_t44_view_0", 2131559467);
            layoutIds.put("layout/layout_t45_view_0", 2131559468);
            layoutIds.put("layout/layout_t48_view_0", 2131559469);
            layoutIds.put("layout/layout_t64_view_0", 2131559470);
            layoutIds.put("layout/layout_t68_answer_view_0", 2131559471);
            layoutIds.put("layout/layout_t68_check_panel_0", 2131559472);
            layoutIds.put("layout/layout_t6_view_0", 2131559473);
            layoutIds.put("layout/layout_t8_view_0", 2131559474);
            layoutIds.put("layout/layout_tag_view_3_0", 2131559476);
            layoutIds.put("layout/layout_third_party_login_button_0", 2131559480);
            layoutIds.put("layout/layout_topic_list_select_header_0", 2131559484);
            layoutIds.put("layout/layout_tt_1_title_0", 2131559486);
            layoutIds.put("layout/layout_tt_2_title_0", 2131559487);
            layoutIds.put("layout/layout_tt_chart_0", 2131559488);
            layoutIds.put("layout/layout_tt_collect_item_0", 2131559489);
            layoutIds.put("layout/layout_tt_dialog_0", 2131559490);
            layoutIds.put("layout/layout_tt_example_sentence_0", 2131559491);
            layoutIds.put("layout/layout_tt_function_0", 2131559492);
            layoutIds.put("layout/layout_tt_item_0", 2131559493);
            layoutIds.put("layout/layout_tt_play_bar_0", 2131559494);
            layoutIds.put("layout/layout_tt_play_controll_0", 2131559495);
            layoutIds.put("layout/layout_tt_play_unit_view_0", 2131559496);
            layoutIds.put("layout/layout_tt_text_with_header_0", 2131559498);
            layoutIds.put("layout/layout_tt_tips_0", 2131559499);
            layoutIds.put("layout/layout_tt_title_0", 2131559500);
            layoutIds.put("layout/layout_underline_tab_view_0", 2131559501);
            layoutIds.put("layout/layout_user_id_card_0", 2131559502);
            layoutIds.put("layout/layout_user_item_adapter_0", 2131559503);
            layoutIds.put("layout/layout_video_control_button_0", 2131559504);
            layoutIds.put("layout/layout_video_page_0", 2131559506);
            layoutIds.put("layout/layout_video_question_control_view_0", 2131559507);
            layoutIds.put("layout/layout_video_question_error_view_0", 2131559508);
            layoutIds.put("layout/layout_video_question_view_0", 2131559509);
            layoutIds.put("layout/layout_video_view_0", 2131559511);
            layoutIds.put("layout/layout_walkman_lyric_item_0", 2131559512);
            layoutIds.put("layout/layout_word_collect_button_0", 2131559517);
            layoutIds.put("layout/layout_word_detail_0", 2131559518);
            layoutIds.put("layout/layout_word_detail_flash_0", 2131559519);
            layoutIds.put("layout/layout_word_sentence_mode_button_0", 2131559520);
            layoutIds.put("layout/lv1_circle_button_0", 2131559524);
            layoutIds.put("layout/membership_sale_countdown_0", 2131559534);
            layoutIds.put("layout/multiple_choose_item_0", 2131559570);
            layoutIds.put("layout/mutiple_char_writing_view_0", 2131559571);
            layoutIds.put("layout/mutiple_word_component_expand_view_0", 2131559572);
            layoutIds.put("layout/mutiple_word_component_expand_view_unit_0", 2131559573);
            layoutIds.put("layout/mutiple_word_component_view_0", 2131559574);
            layoutIds.put("layout/mutiple_word_component_view_all_0", 2131559575);
            layoutIds.put("layout/new_app_banner_0", 2131559577);
            layoutIds.put("layout/new_release_reading_intro_view_0", 2131559578);
            layoutIds.put("layout/reading_download_icon_0", 2131559620);
            layoutIds.put("layout/reading_info_view_0", 2131559621);
            layoutIds.put("layout/reading_set_0", 2131559622);
            layoutIds.put("layout/reading_set_unit_0", 2131559623);
            layoutIds.put("layout/reading_step_layout_0", 2131559624);
            layoutIds.put("layout/reading_tag_view_0", 2131559625);
            layoutIds.put("layout/reading_word_info_progress_view_0", 2131559626);
            layoutIds.put("layout/replay_image_view_0", 2131559627);
            layoutIds.put("layout/review_fragment_0", 2131559628);
            layoutIds.put("layout/scene_dialog_item_0", 2131559629);
            layoutIds.put("layout/scene_header_item_0", 2131559630);
            layoutIds.put("layout/scene_pic_item_0", 2131559631);
            layoutIds.put("layout/scene_question_item_0", 2131559632);
            layoutIds.put("layout/scene_space_item_0", 2131559633);
            layoutIds.put("layout/scene_text_item_0", 2131559634);
            layoutIds.put("layout/sentence_trans_bubble_view_0", 2131559638);
            layoutIds.put("layout/side_text_button_0", 2131559639);
            layoutIds.put("layout/singgle_word_component_expand_view_0", 2131559640);
            layoutIds.put("layout/sound_effect_0", 2131559641);
            layoutIds.put("layout/step_view_0", 2131559645);
            layoutIds.put("layout/streak_widget_view_0", 2131559647);
            layoutIds.put("layout/t60_audio_message_0", 2131559650);
            layoutIds.put("layout/tone_finish_stat_row_0", 2131559667);
            layoutIds.put("layout/topiced_kp_topic_item_0", 2131559668);
            layoutIds.put("layout/tt_chart_cell_0", 2131559669);
            layoutIds.put("layout/tt_playlist_item_0", 2131559670);
            layoutIds.put("layout/tt_unit_item_0", 2131559671);
            layoutIds.put("layout/user_own_item_view_0", 2131559672);
            layoutIds.put("layout/vertical_smooth_view_0", 2131559676);
            layoutIds.put("layout/view_char_mnemonic_0", 2131559678);
            layoutIds.put("layout/view_practice_courses_0", 2131559681);
            // The name is kept exactly as the layout file is named. Renaming the key without
            // renaming the layout breaks the lookup.
            layoutIds.put("layout/view_q3050_component_0", 2131559682);
            layoutIds.put("layout/view_t76_dialog_row_0", 2131559685);
            layoutIds.put("layout/wm_repeat_time_module_0", 2131559693);
            layoutIds.put("layout/wm_time_interval_module_0", 2131559694);
            layoutIds.put("layout/word_bubble_view_0", 2131559695);
            layoutIds.put("layout/word_detail_page1_f_0", 2131559696);
            layoutIds.put("layout/word_detail_page2_f_0", 2131559697);
            layoutIds.put("layout/word_writing_indicator_view_0", 2131559698);
        }
    }
}
