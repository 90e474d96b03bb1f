package com.teltatro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.databinding.ChickenHeaderBinding;
import com.teltatro.databinding.CardListItemBinding;
import com.teltatro.databinding.LessonPageBinding5;
import com.teltatro.databinding.RecyclerHeaderBinding2;
import com.teltatro.databinding.HeaderFragmentBinding2;
import com.teltatro.databinding.HeaderRecyclerBinding;
import com.teltatro.databinding.ProfileEditFormBinding;
import com.teltatro.databinding.VideoProgressBinding;
import com.teltatro.databinding.ListButtonsBinding;
import com.teltatro.databinding.HskReadingBinding3;
import com.teltatro.databinding.MasteryProgressBinding;
import com.teltatro.databinding.SimpleCardBinding;
import com.teltatro.databinding.PagerBinding;
import com.teltatro.databinding.GradientLessonBinding;
import com.teltatro.databinding.LottieHeaderBinding;
import com.teltatro.databinding.ResultActionBinding;
import com.teltatro.databinding.HeaderTabsBinding;
import com.teltatro.databinding.FragmentContainerBinding2;
import com.teltatro.databinding.GradientTipBinding;
import com.teltatro.databinding.LessonDetailBinding;
import com.teltatro.databinding.HeaderBarBinding;
import com.teltatro.databinding.LessonPageBinding4;
import com.teltatro.databinding.HeaderButtonBinding;
import com.teltatro.databinding.HeaderButtonBinding2;
import com.teltatro.databinding.Hc3LiteralTransBinding;
import com.teltatro.databinding.LessonHeaderBindingImpl;
import com.teltatro.databinding.PractiseCardsBinding;
import com.teltatro.databinding.PracticeSettingsBinding;
import com.teltatro.databinding.TtPracticeBinding;
import com.teltatro.databinding.ProgressPageBinding;
import com.teltatro.databinding.ScrollPageBinding2;
import com.teltatro.databinding.ReviewResultBinding;
import com.teltatro.databinding.TTPracticePageBinding;
import com.teltatro.databinding.AiChatLessonBinding;
import com.teltatro.databinding.ProfileFormBinding;
import com.teltatro.databinding.LessonResultBinding2;
import com.teltatro.databinding.TopicDetailBinding2;
import com.teltatro.databinding.ModeSelectLayoutBinding2;
import com.teltatro.databinding.SettingsBinding3;
import com.teltatro.databinding.RecyclerHeaderBinding3;
import com.teltatro.databinding.SettingsBinding4;
import com.teltatro.databinding.ReviewBinding2;
import com.teltatro.databinding.ReportBinding;
import com.teltatro.databinding.ListenPracticeBinding;
import com.teltatro.databinding.SettingsBinding5;
import com.teltatro.databinding.CoordinatorAppBarBinding;
import com.teltatro.databinding.DailyQuestFragmentBinding;
import com.teltatro.databinding.HskCategoryListBinding2;
import com.teltatro.databinding.ProgressHeaderBinding2;
import com.teltatro.databinding.EditProfileBinding;

/**
 * Turns a layout index and a root view into the matching ViewDataBinding. Each index accepts
 * exactly one tag string and builds exactly one binding class, so the index, the tag and the class
 * must be changed together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Every LAYOUT_ value that appears as a case label must differ from every other case label,
     * named or bare, or the switch will not compile. This one is the value 1 and opens the switch.
     */
    private static final int LAYOUT_ACTIVITYACCOUNTPATHSELECT = 1;

    private static final int LAYOUT_ACTIVITYAIREVIEWCHOOSE = 6;

    /**
     * Indices 15 to 26 have names, while their neighbours in 1 to 50 are written as bare numbers
     * in the switch. Both forms are compile-time int constants, so a case matches the same way
     * whichever form is used.
     */
    private static final int LAYOUT_ACTIVITYCHARLESSONFINISH = 15;

    private static final int LAYOUT_ACTIVITYCHARLESSONINTRO = 16;

    private static final int LAYOUT_ACTIVITYCHARLESSONMAIN = 17;

    private static final int LAYOUT_ACTIVITYCHARLESSONPRACTISEFINISH = 18;

    private static final int LAYOUT_ACTIVITYCHARLESSONWORDDETAIL = 19;

    private static final int LAYOUT_ACTIVITYCOLLECTIONSTORY = 20;

    private static final int LAYOUT_ACTIVITYDAILYQUESTDISPLAY = 21;

    private static final int LAYOUT_ACTIVITYDIFFICULTKPLIST = 22;

    private static final int LAYOUT_ACTIVITYENDINGLIST = 23;

    private static final int LAYOUT_ACTIVITYENDINGSPEAKING = 24;

    private static final int LAYOUT_ACTIVITYFLASHCARD2 = 25;

    private static final int LAYOUT_ACTIVITYFLASHLISTENING = 26;

    /**
     * From this value up, the constants lie above 50. The switch in createBinding has no case for
     * them, so passing one of these values returns null rather than a binding or an exception.
     */
    private static final int LAYOUT_68 = 68;

    private static final int LAYOUT_69 = 69;

    private static final int LAYOUT_70 = 70;

    private static final int LAYOUT_71 = 71;

    private static final int LAYOUT_72 = 72;

    private static final int LAYOUT_73 = 73;

    private static final int LAYOUT_74 = 74;

    private static final int LAYOUT_75 = 75;

    private static final int LAYOUT_76 = 76;

    private static final int LAYOUT_DIALOGAUDIOMESSAGE = 77;

    private static final int LAYOUT_DIALOGCHECKUPDATE = 78;

    private static final int LAYOUT_120 = 120;

    private static final int LAYOUT_121 = 121;

    private static final int LAYOUT_122 = 122;

    private static final int LAYOUT_123 = 123;

    private static final int LAYOUT_124 = 124;

    private static final int LAYOUT_125 = 125;

    private static final int LAYOUT_126 = 126;

    private static final int LAYOUT_127 = 127;

    private static final int LAYOUT_128 = 128;

    private static final int LAYOUT_129 = 129;

    private static final int LAYOUT_130 = 130;

    private static final int LAYOUT_172 = 172;

    private static final int LAYOUT_173 = 173;

    private static final int LAYOUT_174 = 174;

    private static final int LAYOUT_175 = 175;

    private static final int LAYOUT_176 = 176;

    private static final int LAYOUT_177 = 177;

    private static final int LAYOUT_178 = 178;

    private static final int LAYOUT_179 = 179;

    private static final int LAYOUT_180 = 180;

    private static final int LAYOUT_181 = 181;

    private static final int LAYOUT_182 = 182;

    private static final int LAYOUT_224 = 224;

    private static final int LAYOUT_225 = 225;

    private static final int LAYOUT_226 = 226;

    private static final int LAYOUT_227 = 227;

    private static final int LAYOUT_228 = 228;

    private static final int LAYOUT_229 = 229;

    private static final int LAYOUT_230 = 230;

    private static final int LAYOUT_231 = 231;

    private static final int LAYOUT_232 = 232;

    private static final int LAYOUT_233 = 233;

    private static final int LAYOUT_234 = 234;

    private static final int LAYOUT_276 = 276;

    private static final int LAYOUT_277 = 277;

    private static final int LAYOUT_278 = 278;

    private static final int LAYOUT_279 = 279;

    private static final int LAYOUT_280 = 280;

    private static final int LAYOUT_281 = 281;

    private static final int LAYOUT_282 = 282;

    private static final int LAYOUT_283 = 283;

    private static final int LAYOUT_284 = 284;

    private static final int LAYOUT_285 = 285;

    private static final int LAYOUT_286 = 286;

    private static final int LAYOUT_328 = 328;

    private static final int LAYOUT_329 = 329;

    private static final int LAYOUT_330 = 330;

    private static final int LAYOUT_331 = 331;

    private static final int LAYOUT_332 = 332;

    private static final int LAYOUT_333 = 333;

    private static final int LAYOUT_334 = 334;

    private static final int LAYOUT_335 = 335;

    private static final int LAYOUT_336 = 336;

    private static final int LAYOUT_337 = 337;

    private static final int LAYOUT_338 = 338;

    private static final int LAYOUT_380 = 380;

    private static final int LAYOUT_381 = 381;

    private static final int LAYOUT_382 = 382;

    private static final int LAYOUT_383 = 383;

    private static final int LAYOUT_384 = 384;

    private static final int LAYOUT_385 = 385;

    private static final int LAYOUT_386 = 386;

    private static final int LAYOUT_387 = 387;

    private static final int LAYOUT_388 = 388;

    private static final int LAYOUT_389 = 389;

    private static final int LAYOUT_390 = 390;

    private static final int LAYOUT_432 = 432;

    private static final int LAYOUT_433 = 433;

    private static final int LAYOUT_434 = 434;

    private static final int LAYOUT_435 = 435;

    private static final int LAYOUT_436 = 436;

    private static final int LAYOUT_437 = 437;

    private static final int LAYOUT_438 = 438;

    private static final int LAYOUT_439 = 439;

    private static final int LAYOUT_440 = 440;

    private static final int LAYOUT_441 = 441;

    private static final int LAYOUT_442 = 442;

    private static final int LAYOUT_483 = 483;

    private static final int LAYOUT_484 = 484;

    private static final int LAYOUT_485 = 485;

    private static final int LAYOUT_486 = 486;

    private static final int LAYOUT_487 = 487;

    private static final int LAYOUT_488 = 488;

    private static final int LAYOUT_489 = 489;

    private static final int LAYOUT_490 = 490;

    private static final int LAYOUT_491 = 491;

    private static final int LAYOUT_492 = 492;

    private static final int LAYOUT_493 = 493;

    private static final int LAYOUT_494 = 494;

    private static final int LAYOUT_535 = 535;

    private static final int LAYOUT_536 = 536;

    private static final int LAYOUT_537 = 537;

    private static final int LAYOUT_538 = 538;

    private static final int LAYOUT_539 = 539;

    private static final int LAYOUT_540 = 540;

    private static final int LAYOUT_541 = 541;

    private static final int LAYOUT_542 = 542;

    private static final int LAYOUT_543 = 543;

    private static final int LAYOUT_544 = 544;

    private static final int LAYOUT_545 = 545;

    private static final int LAYOUT_546 = 546;

    private static final int LAYOUT_587 = 587;

    private static final int LAYOUT_588 = 588;

    private static final int LAYOUT_589 = 589;

    private static final int LAYOUT_590 = 590;

    private static final int LAYOUT_591 = 591;

    private static final int LAYOUT_592 = 592;

    private static final int LAYOUT_593 = 593;

    private static final int LAYOUT_594 = 594;

    private static final int LAYOUT_595 = 595;

    private static final int LAYOUT_596 = 596;

    private static final int LAYOUT_597 = 597;

    private static final int LAYOUT_598 = 598;

    private static final int LAYOUT_639 = 639;

    private static final int LAYOUT_640 = 640;

    private static final int LAYOUT_641 = 641;

    private static final int LAYOUT_642 = 642;

    private static final int LAYOUT_643 = 643;

    private static final int LAYOUT_644 = 644;

    private static final int LAYOUT_645 = 645;

    private static final int LAYOUT_646 = 646;

    private static final int LAYOUT_647 = 647;

    private static final int LAYOUT_648 = 648;

    private static final int LAYOUT_649 = 649;

    private static final int LAYOUT_650 = 650;


    /**
     * SparseIntArray maps int keys to int values without boxing and finds keys by binary search
     * over a sorted array. The 657 is only the starting capacity: 657 entries fit before the
     * backing arrays grow, and more entries still fit after growth.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(657);

    static {
        // A static initializer runs once, when the class is first loaded and before any instance
        // method can run. These two calls run in the order written.
        initLayoutIndexMap();
        initLayoutIds();
    }
    // Checks the view's tag and creates the binding for layouts 1 to 50.
    private final ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
        int localizedLayoutIndex, Object tag) {
        // There are three outcomes. An index from 1 to 50 with the right tag returns a new
        // binding. An index from 1 to 50 with any other tag throws. Any index outside 1 to 50
        // reaches the return below and yields null. Every case block either returns or throws, so
        // no case falls through into the next.
        switch(localizedLayoutIndex) {
            case  LAYOUT_ACTIVITYACCOUNTPATHSELECT: {
                // The string literal is the receiver of equals, so a null tag never causes a
                // NullPointerException and goes to the throw instead. Only this exact string
                // matches, including the "_0" suffix. For example, a view tagged
                // "layout/activity_account_path_select_1" is rejected.
                if ("layout/activity_account_path_select_0".equals(tag)) {
                    // The bindingComponent argument is passed straight to the constructor, and a
                    // new instance is built on each call. The class is chosen by the index, not
                    // derived from the layout name in the tag.
                    return new ChickenHeaderBinding(bindingComponent, view);
                }
                // The message carries the received value. A null tag reads "Received: null", and a
                // non-String tag shows its toString().
                throw new IllegalArgumentException("The tag for activity_account_path_select is invalid. Received: " + tag);
            }
            // The bare numbers here and the LAYOUT_ constants share one int space. Giving a
            // constant the value 2 would collide with this label.
            case  2: {
                if ("layout/activity_account_select_0".equals(tag)) {
                    return new CardListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_select is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/activity_additional_practice_0".equals(tag)) {
                    return new PractiseCardsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_additional_practice is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/activity_ai_chat_0".equals(tag)) {
                    return new AiChatLessonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ai_chat is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/activity_ai_chat_finish_0".equals(tag)) {
                    return new LessonResultBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ai_chat_finish is invalid. Received: " + tag);
            }
            // This named case (6) sits between the bare 5 and 7. Renumbering the constant would
            // move the case and could clash with a literal label.
            case  LAYOUT_ACTIVITYAIREVIEWCHOOSE: {
                if ("layout/activity_ai_review_choose_0".equals(tag)) {
                    return new LessonPageBinding5(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ai_review_choose is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/activity_all_badges_0".equals(tag)) {
                    return new RecyclerHeaderBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_all_badges is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/activity_all_game_0".equals(tag)) {
                    return new HeaderFragmentBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_all_game is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/activity_all_skill_pie_0".equals(tag)) {
                    return new RecyclerHeaderBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_all_skill_pie is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/activity_book_all_word_0".equals(tag)) {
                    return new CoordinatorAppBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_book_all_word is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/activity_book_select_char_lesson_0".equals(tag)) {
                    return new ProgressHeaderBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_book_select_char_lesson is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/activity_chapter_story_0".equals(tag)) {
                    return new HskReadingBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_chapter_story is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/activity_char_component_detail_0".equals(tag)) {
                    return new MasteryProgressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_component_detail is invalid. Received: " + tag);
            }
            case  14: {
                if ("layout/activity_char_core_lesson_0".equals(tag)) {
                    return new SimpleCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_core_lesson is invalid. Received: " + tag);
            }
            // The named run covers 15 through 26 without gaps. A change to any of these constants
            // changes which tag the matching index accepts.
            case  LAYOUT_ACTIVITYCHARLESSONFINISH: {
                if ("layout/activity_char_lesson_finish_0".equals(tag)) {
                    return new GradientLessonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_lesson_finish is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHARLESSONINTRO: {
                if ("layout/activity_char_lesson_intro_0".equals(tag)) {
                    return new LottieHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_lesson_intro is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHARLESSONMAIN: {
                if ("layout/activity_char_lesson_main_0".equals(tag)) {
                    return new HeaderTabsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_lesson_main is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHARLESSONPRACTISEFINISH: {
                if ("layout/activity_char_lesson_practise_finish_0".equals(tag)) {
                    return new GradientTipBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_lesson_practise_finish is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHARLESSONWORDDETAIL: {
                if ("layout/activity_char_lesson_word_detail_0".equals(tag)) {
                    return new LessonDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_char_lesson_word_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCOLLECTIONSTORY: {
                if ("layout/activity_collection_story_0".equals(tag)) {
                    return new LessonPageBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_collection_story is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYDAILYQUESTDISPLAY: {
                if ("layout/activity_daily_quest_display_0".equals(tag)) {
                    return new DailyQuestFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_daily_quest_display is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYDIFFICULTKPLIST: {
                if ("layout/activity_difficult_kp_list_0".equals(tag)) {
                    return new ProgressPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_difficult_kp_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYENDINGLIST: {
                if ("layout/activity_ending_list_0".equals(tag)) {
                    return new ScrollPageBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ending_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYENDINGSPEAKING: {
                if ("layout/activity_ending_speaking_0".equals(tag)) {
                    return new ReviewResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ending_speaking is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFLASHCARD2: {
                if ("layout/activity_flash_card_2_0".equals(tag)) {
                    return new ReviewBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flash_card_2 is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFLASHLISTENING: {
                if ("layout/activity_flash_listening_0".equals(tag)) {
                    return new ListenPracticeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flash_listening is invalid. Received: " + tag);
            }
            // From 27 to 50 the labels are bare numbers again, continuing the run without gaps.
            // Each number must stay unique across the whole switch.
            case  27: {
                if ("layout/activity_forgot_password1_0".equals(tag)) {
                    return new EditProfileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_forgot_password1 is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/activity_forgot_password2_0".equals(tag)) {
                    return new ProfileEditFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_forgot_password2 is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/activity_game_end_0".equals(tag)) {
                    return new ListButtonsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_game_end is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/activity_game_end_recycler_0".equals(tag)) {
                    return new PracticeSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_game_end_recycler is invalid. Received: " + tag);
            }
            case  31: {
                if ("layout/activity_game_intro_info_0".equals(tag)) {
                    return new PagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_game_intro_info is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/activity_game_unlock_0".equals(tag)) {
                    return new ResultActionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_game_unlock is invalid. Received: " + tag);
            }
            case  33: {
                if ("layout/activity_general_ending_activity_0".equals(tag)) {
                    return new FragmentContainerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_general_ending_activity is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/activity_hc3_l_and_p_intro_page_0".equals(tag)) {
                    return new HeaderBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_l_and_p_intro_page is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/activity_hc3_learn12_intro_page_0".equals(tag)) {
                    return new HeaderButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_learn12_intro_page is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/activity_hc3_legend_intro_0".equals(tag)) {
                    return new HeaderButtonBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_legend_intro is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/activity_hc3_literal_trans_0".equals(tag)) {
                    return new Hc3LiteralTransBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_literal_trans is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/activity_hc3_start_review_0".equals(tag)) {
                    // This class is constructed with the same two arguments as every other case,
                    // so the tag check and the throw behave the same here.
                    return new LessonHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_start_review is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/activity_hc3_tt_0".equals(tag)) {
                    return new TtPracticeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_tt is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/activity_hc3_tt_collection_0".equals(tag)) {
                    return new TTPracticePageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_tt_collection is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/activity_hc3_typing_0".equals(tag)) {
                    return new ProfileFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_typing is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/activity_hc3_word_detail_0".equals(tag)) {
                    return new TopicDetailBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_word_detail is invalid. Received: " + tag);
            }
            case  43: {
                if ("layout/activity_hc3_words_list_0".equals(tag)) {
                    return new ModeSelectLayoutBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hc3_words_list is invalid. Received: " + tag);
            }
            case  44: {
                if ("layout/activity_hsk_bookmark_0".equals(tag)) {
                    return new SettingsBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_bookmark is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/activity_hsk_category_list_0".equals(tag)) {
                    return new SettingsBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_category_list is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/activity_hsk_collection_0".equals(tag)) {
                    return new ReportBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_collection is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/activity_hsk_filter_0".equals(tag)) {
                    return new SettingsBinding5(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_filter is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/activity_hsk_fress_story_0".equals(tag)) {
                    return new HskCategoryListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_fress_story is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/activity_hsk_history_0".equals(tag)) {
                    return new HeaderRecyclerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_history is invalid. Received: " + tag);
            }
            // 50 is the highest index handled. An index of 51 or above goes to the null return
            // unless a case is added for it.
            case  50: {
                if ("layout/activity_hsk_lesson_0".equals(tag)) {
                    return new VideoProgressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_hsk_lesson is invalid. Received: " + tag);
            }
        }
        // Reached only when no case label equals the index, for example 0, a negative value or 68.
        // Callers must handle null separately from the IllegalArgumentException thrown for a wrong
        // tag.
        return null;
    }

}
