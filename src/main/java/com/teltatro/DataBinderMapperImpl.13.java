package com.teltatro;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.HskReadingBinding2;
import com.teltatro.databinding.ReadingCardBinding;
import com.teltatro.databinding.ThreeImageBinding;
import com.teltatro.databinding.HskReadingItemBinding;
import com.teltatro.databinding.ProgressCardBinding;
import com.teltatro.databinding.HskFilterItemBinding;
import com.teltatro.databinding.ChoiceItemBinding;
import com.teltatro.databinding.HskItemBinding2;
import com.teltatro.databinding.AiLessonButtonBinding;
import com.teltatro.databinding.RecyclerListBinding3;
import com.teltatro.databinding.SimpleFrameBinding2;
import com.teltatro.databinding.HskLevelItemBinding;
import com.teltatro.databinding.HskReadingTabViewBinding;
import com.teltatro.databinding.LessonListBinding2;
import com.teltatro.databinding.HskItemCardBinding;
import com.teltatro.databinding.SimpleTextBinding2;
import com.teltatro.databinding.HorCardPairBinding;
import com.teltatro.databinding.ZigzagLessonBinding;
import com.teltatro.databinding.FlowerTitleBinding;
import com.teltatro.databinding.HorizontalScrollBinding;
import com.teltatro.databinding.ConnectionItemBinding;
import com.teltatro.databinding.GrammarCardBinding2;
import com.teltatro.databinding.TextImageItemBinding;
import com.teltatro.databinding.IapCoinItemBinding;
import com.teltatro.databinding.SubcomponentJointBinding;
import com.teltatro.databinding.Hc3WordDetailBinding;
import com.teltatro.databinding.LinearContainerBinding2;
import com.teltatro.databinding.IconLinearBinding;
import com.teltatro.databinding.FrameContainerBinding3;
import com.teltatro.databinding.LessonListBinding4;
import com.teltatro.databinding.SectionCardBinding;
import com.teltatro.databinding.GameBoxCardBinding;
import com.teltatro.databinding.RelativeIconBinding;
import com.teltatro.databinding.ProfileHeaderBinding4;
import com.teltatro.databinding.CardItemBinding4;
import com.teltatro.databinding.GradientLayoutBinding2;
import com.teltatro.databinding.ContainerBinding2;
import com.teltatro.databinding.IconTextItemBinding2;
import com.teltatro.databinding.HskChapterCardBinding;
import com.teltatro.databinding.SingleTextBinding3;
import com.teltatro.databinding.RelativeCardBinding3;
import com.teltatro.databinding.ImageTextBinding5;
import com.teltatro.databinding.HskBlocksBinding2;
import com.teltatro.databinding.ReviewListBindingImpl;
import com.teltatro.databinding.HskReadingBindingImpl;
import com.teltatro.databinding.CelebrateWordBindingImpl;
import com.teltatro.databinding.HskReadingBinding12;
import com.teltatro.databinding.CoinPriceLabelBinding;
import com.teltatro.databinding.HskReadingCardBinding2;
import com.teltatro.databinding.LessonStateBinding2;

/*
 * Maps layout tags to generated binding classes.
 * Layout ids 401 through 450 share one shape here:
 * check the tag and construct the matching binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_VERSION = 13;

    /**
     * Builds the binding for one layout whose id is in the range 401 to 450. The id selects both
     * the expected tag and the binding class. The tag from the inflated root view must then match
     * that layout exactly. A matching tag yields a new binding built from the given component and
     * view. A mismatched tag throws, and an id outside the range yields null.
     */
    private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
        // The ids run without gaps from 401 to 450 and follow the alphabetical order of the layout
        // names. Adding or removing a case shifts which layout an id stands for, so an id and its
        // tag string must always change together.
        switch (internalId) {
            case 401:
                // The literal is the receiver of equals, so a null tag does not raise a
                // NullPointerException. It fails the comparison and reaches the throw, whose
                // message then reads "Received: null". A tag that is not a String also fails,
                // because String.equals only matches another String.
                if ("layout/layout_game_arcade_view_0".equals(tag)) {
                    // A new binding is constructed on every call and nothing is cached here, so
                    // two calls for the same view build two separate bindings.
                    return new GameBoxCardBinding(component, view);
                }
                // Every case ends in a return or a throw, so no case falls through into the next.
                // New cases must keep this shape, or a mismatched tag would silently build the
                // following layout's binding.
                throw new IllegalArgumentException("The tag for layout_game_arcade_view is invalid. Received: " + tag);
            case 402:
                // Each layout accepts only its tag ending in _0. A root view tagged with the same
                // layout name but any other suffix reaches the throw.
                if ("layout/layout_game_box_0".equals(tag)) {
                    return new CardItemBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_game_box is invalid. Received: " + tag);
            case 403:
                if ("layout/layout_game_card_0".equals(tag)) {
                    return new IconTextItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_game_card is invalid. Received: " + tag);
            case 404:
                if ("layout/layout_game_node_0".equals(tag)) {
                    return new ImageTextBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_game_node is invalid. Received: " + tag);
            case 405:
                if ("layout/layout_game_node_popup_0".equals(tag)) {
                    return new ReviewListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_game_node_popup is invalid. Received: " + tag);
            case 406:
                if ("layout/layout_gas_station_view_0".equals(tag)) {
                    return new ReadingCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_gas_station_view is invalid. Received: " + tag);
            case 407:
                if ("layout/layout_general_play_bar_0".equals(tag)) {
                    return new ProgressCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_general_play_bar is invalid. Received: " + tag);
            case 408:
                if ("layout/layout_go_liter_translate_btn_0".equals(tag)) {
                    return new ChoiceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_go_liter_translate_btn is invalid. Received: " + tag);
            case 409:
                if ("layout/layout_google_form_view_0".equals(tag)) {
                    return new AiLessonButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_google_form_view is invalid. Received: " + tag);
            case 410:
                if ("layout/layout_gradient_divider_0".equals(tag)) {
                    return new SimpleFrameBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_gradient_divider is invalid. Received: " + tag);
            case 411:
                if ("layout/layout_grammar_detail_0".equals(tag)) {
                    return new LessonListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_grammar_detail is invalid. Received: " + tag);
            case 412:
                if ("layout/layout_grammar_title_0".equals(tag)) {
                    return new SimpleTextBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_grammar_title is invalid. Received: " + tag);
            case 413:
                if ("layout/layout_hanzi_view_for_charlesson_0".equals(tag)) {
                    return new ZigzagLessonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hanzi_view_for_charlesson is invalid. Received: " + tag);
            case 414:
                if ("layout/layout_hc3_character_navigation_0".equals(tag)) {
                    return new HorizontalScrollBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_character_navigation is invalid. Received: " + tag);
            case 415:
                if ("layout/layout_hc3_grammar_card_view_0".equals(tag)) {
                    return new GrammarCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_grammar_card_view is invalid. Received: " + tag);
            case 416:
                if ("layout/layout_hc3_single_word_view_0".equals(tag)) {
                    return new SubcomponentJointBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_single_word_view is invalid. Received: " + tag);
            case 417:
                if ("layout/layout_hc3_word_bubble_view_0".equals(tag)) {
                    return new Hc3WordDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_word_bubble_view is invalid. Received: " + tag);
            case 418:
                if ("layout/layout_hc3_word_character_component_view_0".equals(tag)) {
                    return new LinearContainerBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_word_character_component_view is invalid. Received: " + tag);
            case 419:
                if ("layout/layout_hc3_word_character_detail_view_0".equals(tag)) {
                    return new IconLinearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_word_character_detail_view is invalid. Received: " + tag);
            case 420:
                if ("layout/layout_hc3_word_layout_0".equals(tag)) {
                    return new LessonListBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc3_word_layout is invalid. Received: " + tag);
            case 421:
                if ("layout/layout_hc_button_0".equals(tag)) {
                    return new RelativeIconBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hc_button is invalid. Received: " + tag);
            case 422:
                if ("layout/layout_header_curtain_0".equals(tag)) {
                    return new GradientLayoutBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_curtain is invalid. Received: " + tag);
            case 423:
                if ("layout/layout_hsk_blocks_0".equals(tag)) {
                    // layout_hsk_blocks builds SingleTextBinding3, not HskBlocksBinding2. That
                    // class belongs to layout_hsk_blocks_wall in the next case.
                    return new SingleTextBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_blocks is invalid. Received: " + tag);
            case 424:
                if ("layout/layout_hsk_blocks_wall_0".equals(tag)) {
                    return new HskBlocksBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_blocks_wall is invalid. Received: " + tag);
            case 425:
                if ("layout/layout_hsk_bookshelf_view_0".equals(tag)) {
                    return new HskReadingBinding12(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_bookshelf_view is invalid. Received: " + tag);
            case 426:
                // The trailing 2 is part of the layout name layout_hsk_bookshelf_view2, and only
                // the final _0 is the tag suffix. This is a separate layout from
                // layout_hsk_bookshelf_view above and builds a different binding.
                if ("layout/layout_hsk_bookshelf_view2_0".equals(tag)) {
                    return new HskReadingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_bookshelf_view2 is invalid. Received: " + tag);
            case 427:
                if ("layout/layout_hsk_category_item_0".equals(tag)) {
                    return new HskReadingCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_category_item is invalid. Received: " + tag);
            case 428:
                if ("layout/layout_hsk_category_view_0".equals(tag)) {
                    return new HskReadingBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_category_view is invalid. Received: " + tag);
            case 429:
                if ("layout/layout_hsk_collection_item_0".equals(tag)) {
                    return new HskReadingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_collection_item is invalid. Received: " + tag);
            case 430:
                if ("layout/layout_hsk_filter_item_0".equals(tag)) {
                    return new HskFilterItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_filter_item is invalid. Received: " + tag);
            case 431:
                if ("layout/layout_hsk_list_item_0".equals(tag)) {
                    return new HskItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_list_item is invalid. Received: " + tag);
            case 432:
                if ("layout/layout_hsk_lv_filter_view_0".equals(tag)) {
                    return new RecyclerListBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_lv_filter_view is invalid. Received: " + tag);
            case 433:
                if ("layout/layout_hsk_reading_hor_card_0".equals(tag)) {
                    return new HskLevelItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_reading_hor_card is invalid. Received: " + tag);
            case 434:
                if ("layout/layout_hsk_reading_tab_view_0".equals(tag)) {
                    return new HskReadingTabViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_reading_tab_view is invalid. Received: " + tag);
            case 435:
                if ("layout/layout_hsk_reading_vertical_card_0".equals(tag)) {
                    return new HskItemCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_reading_vertical_card is invalid. Received: " + tag);
            case 436:
                if ("layout/layout_hsk_recommand_page_0".equals(tag)) {
                    return new HorCardPairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_recommand_page is invalid. Received: " + tag);
            case 437:
                if ("layout/layout_hsk_title_view_0".equals(tag)) {
                    return new FlowerTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hsk_title_view is invalid. Received: " + tag);
            case 438:
                if ("layout/layout_i_speak_chinese_0".equals(tag)) {
                    return new ConnectionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_i_speak_chinese is invalid. Received: " + tag);
            case 439:
                if ("layout/layout_iap_coin_item_0".equals(tag)) {
                    // The binding class does not follow the layout name here. layout_iap_coin_item
                    // builds TextImageItemBinding, while the next case, layout_iap_coins, builds
                    // IapCoinItemBinding. Pair layouts and classes by their case, never by similar
                    // names.
                    return new TextImageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_iap_coin_item is invalid. Received: " + tag);
            case 440:
                if ("layout/layout_iap_coins_0".equals(tag)) {
                    return new IapCoinItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_iap_coins is invalid. Received: " + tag);
            case 441:
                if ("layout/layout_intro_page1_0".equals(tag)) {
                    return new FrameContainerBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_intro_page1 is invalid. Received: " + tag);
            case 442:
                // layout_intro_page_2 has an underscore before the digit, while layout_intro_page1
                // above has none. The tag must match character for character, so the two spellings
                // are not interchangeable.
                if ("layout/layout_intro_page_2_0".equals(tag)) {
                    return new SectionCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_intro_page_2 is invalid. Received: " + tag);
            case 443:
                if ("layout/layout_intro_view_0".equals(tag)) {
                    return new ProfileHeaderBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_intro_view is invalid. Received: " + tag);
            case 444:
                if ("layout/layout_item_chapter_story_0".equals(tag)) {
                    return new HskChapterCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_chapter_story is invalid. Received: " + tag);
            case 445:
                // As with the bookshelf views, the _2 belongs to the layout name
                // layout_item_chapter_story_2. The tag is that name plus _0, and it does not match
                // the tag of layout_item_chapter_story.
                if ("layout/layout_item_chapter_story_2_0".equals(tag)) {
                    return new ContainerBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_chapter_story_2 is invalid. Received: " + tag);
            case 446:
                if ("layout/layout_item_equipment_tag_0".equals(tag)) {
                    return new RelativeCardBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_equipment_tag is invalid. Received: " + tag);
            case 447:
                if ("layout/layout_item_matching_0".equals(tag)) {
                    return new CelebrateWordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_matching is invalid. Received: " + tag);
            case 448:
                if ("layout/layout_item_purchase_button_0".equals(tag)) {
                    return new CoinPriceLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_purchase_button is invalid. Received: " + tag);
            case 449:
                if ("layout/layout_item_reading_chapter_0".equals(tag)) {
                    return new LessonStateBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_reading_chapter is invalid. Received: " + tag);
            case 450:
                if ("layout/layout_item_storage_view_0".equals(tag)) {
                    return new ThreeImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_storage_view is invalid. Received: " + tag);
            // Null here means only that the id is outside 401 to 450, not that the tag was wrong.
            // A wrong tag for an id in range always throws instead. Callers must be ready for null
            // and must not read it as a failed tag check.
            default:
                return null;
        }
    }

}
