package com.teltatro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves layout resource ids to ViewDataBinding instances through internal layout ids numbered
 * from 1 upward. Dispatch depends on that numbering staying dense and ascending.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int IN_CHAR_LEVEL0 = 1;

    private static final int IN_CHAR_LEVEL1 = 2;

    private static final int IN_CHAR_LEVEL2 = 3;

    private static final int IN_CHAR_LEVEL3 = 4;

    private static final int IN_CHAR_LEVEL4 = 5;

    private static final int IN_CHAR_LEVEL5 = 6;

    private static final int IN_CHAR_LEVEL6 = 7;

    private static final int IN_CHAR_LEVEL7 = 8;

    private static final int IN_CHAR_LEVEL8 = 9;

    private static final int IN_CHAR_LEVEL9 = 10;

    private static final int IN_CHAR_LEVEL10 = 11;

    private static final int IN_CHAR_LEVEL11 = 12;

    private static final int IN_CHAR_LEVEL12 = 13;

    private static final int IN_CHAR_LEVEL13 = 14;

    private static final int IN_CHAR_LEVEL15 = 16;

    // Maps layout resource ids to internal layout ids.
    private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(657);

    /**
     * Adds the entries for internal ids 501 to 657. Every id put here must fall inside the range
     * that getDataBinder routes to a helper, or lookups for it return null.
     */
    private static void registerLayoutsFrom501() {
        SparseIntArray array = LAYOUT_ID_LOOKUP;
        array.put(2131559379, 501);
        array.put(2131559380, 502);
        array.put(2131559384, 503);
        array.put(2131559385, 504);
        array.put(2131559386, 505);
        array.put(2131559387, 506);
        array.put(2131559388, 507);
        array.put(2131559389, 508);
        array.put(2131559390, 509);
        array.put(2131559391, 510);
        array.put(2131559392, 511);
        array.put(2131559393, 512);
        array.put(2131559394, 513);
        array.put(2131559398, 514);
        array.put(2131559399, 515);
        array.put(2131559400, 516);
        array.put(2131559401, 517);
        array.put(2131559402, 518);
        array.put(2131559403, 519);
        array.put(2131559404, 520);
        array.put(2131559406, 521);
        array.put(2131559407, 522);
        array.put(2131559408, 523);
        array.put(2131559410, 524);
        array.put(2131559411, 525);
        array.put(2131559412, 526);
        array.put(2131559413, 527);
        array.put(2131559416, 528);
        array.put(2131559417, 529);
        array.put(2131559418, 530);
        array.put(2131559419, 531);
        array.put(2131559421, 532);
        array.put(2131559424, 533);
        array.put(2131559425, 534);
        array.put(2131559426, 535);
        array.put(2131559427, 536);
        array.put(2131559429, 537);
        array.put(2131559430, 538);
        array.put(2131559433, 539);
        array.put(2131559435, 540);
        array.put(2131559436, 541);
        array.put(2131559437, 542);
        array.put(2131559438, 543);
        array.put(2131559439, 544);
        array.put(2131559441, 545);
        array.put(2131559442, 546);
        array.put(2131559443, 547);
        array.put(2131559444, 548);
        array.put(2131559445, 549);
        array.put(2131559446, 550);
        array.put(2131559447, 551);
        array.put(2131559448, 552);
        array.put(2131559449, 553);
        array.put(2131559450, 554);
        array.put(2131559451, 555);
        array.put(2131559452, 556);
        array.put(2131559453, 557);
        array.put(2131559454, 558);
        array.put(2131559455, 559);
        array.put(2131559456, 560);
        array.put(2131559457, 561);
        array.put(2131559459, 562);
        array.put(2131559460, 563);
        array.put(2131559461, 564);
        array.put(2131559462, 565);
        array.put(2131559463, 566);
        array.put(2131559464, 567);
        array.put(2131559465, 568);
        array.put(2131559466, 569);
        array.put(2131559467, 570);
        array.put(2131559468, 571);
        array.put(2131559469, 572);
        array.put(2131559470, 573);
        array.put(2131559471, 574);
        array.put(2131559472, 575);
        array.put(2131559473, 576);
        array.put(2131559474, 577);
        array.put(2131559476, 578);
        array.put(2131559480, 579);
        array.put(2131559484, 580);
        array.put(2131559486, 581);
        array.put(2131559487, 582);
        array.put(2131559488, 583);
        array.put(2131559489, 584);
        array.put(2131559490, 585);
        array.put(2131559491, 586);
        array.put(2131559492, 587);
        array.put(2131559493, 588);
        array.put(2131559494, 589);
        array.put(2131559495, 590);
        array.put(2131559496, 591);
        array.put(2131559498, 592);
        array.put(2131559499, 593);
        array.put(2131559500, 594);
        array.put(2131559501, 595);
        array.put(2131559502, 596);
        array.put(2131559503, 597);
        array.put(2131559504, 598);
        array.put(2131559506, 599);
        array.put(2131559507, 600);
        array.put(2131559508, 601);
        array.put(2131559509, 602);
        array.put(2131559511, 603);
        array.put(2131559512, 604);
        array.put(2131559517, 605);
        array.put(2131559518, 606);
        array.put(2131559519, 607);
        array.put(2131559520, 608);
        array.put(2131559524, 609);
        array.put(2131559534, 610);
        array.put(2131559570, 611);
        array.put(2131559571, 612);
        array.put(2131559572, 613);
        array.put(2131559573, 614);
        array.put(2131559574, 615);
        array.put(2131559575, 616);
        array.put(2131559577, 617);
        array.put(2131559578, 618);
        array.put(2131559620, 619);
        array.put(2131559621, 620);
        array.put(2131559622, 621);
        array.put(2131559623, 622);
        array.put(2131559624, 623);
        array.put(2131559625, 624);
        array.put(2131559626, 625);
        array.put(2131559627, 626);
        array.put(2131559628, 627);
        array.put(2131559629, 628);
        array.put(2131559630, 629);
        array.put(2131559631, 630);
        array.put(2131559632, 631);
        array.put(2131559633, 632);
        array.put(2131559634, 633);
        array.put(2131559638, 634);
        array.put(2131559639, 635);
        array.put(2131559640, 636);
        array.put(2131559641, 637);
        array.put(2131559645, 638);
        array.put(2131559647, 639);
        array.put(2131559650, 640);
        array.put(2131559667, 641);
        array.put(2131559668, 642);
        array.put(2131559669, 643);
        array.put(2131559670, 644);
        array.put(2131559671, 645);
        array.put(2131559672, 646);
        array.put(2131559676, 647);
        array.put(2131559678, 648);
        array.put(2131559681, 649);
        array.put(2131559682, 650);
        array.put(2131559685, 651);
        array.put(2131559693, 652);
        array.put(2131559694, 653);
        array.put(2131559695, 654);
        array.put(2131559696, 655);
        array.put(2131559697, 656);
        array.put(2131559698, 657);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added. Returning the base adapters mapper means
        // its layouts are looked up as well as this one's.
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdLookup.ID_TO_NAME.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key. Internal ids start at 1, so a value of 0
        // means this mapper does not know the layout and the method returns null.
        int get = LAYOUT_ID_LOOKUP.get(layoutId);
        if (get > 0) {
            // The missing-tag error is raised only for layouts this mapper knows. Unknown layouts
            // return null without reading the tag.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each helper handles a block of 50 internal layout ids.
            switch ((get - 1) / 50) {
                case 0:
                    return bindLayouts1To50(component, view, get, tag);
                case 1:
                    return bindLayouts51To100(component, view, get, tag);
                case 2:
                    return bindLayouts101To150(component, view, get, tag);
                case 3:
                    return bindLayouts151To200(component, view, get, tag);
                case 4:
                    return bindLayouts201To250(component, view, get, tag);
                case 5:
                    return bindLayouts251To300(component, view, get, tag);
                case 6:
                    return bindLayouts301To350(component, view, get, tag);
                case 7:
                    return bindLayouts351To400(component, view, get, tag);
                case 8:
                    return bindLayouts401To450(component, view, get, tag);
                case 9:
                    return bindLayouts451To500(component, view, get, tag);
                case 10:
                    return bindLayouts501To550(component, view, get, tag);
                case 11:
                    return bindLayouts551To600(component, view, get, tag);
                case 12:
                    return bindLayouts601To650(component, view, get, tag);
                case 13:
                    return bindLayouts651To700(component, view, get, tag);
                // Reached only for internal ids above 700. The method then returns null, just as
                // for an unknown layout.
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both map to 0, the not-found value.
        if (tag == null) {
            return 0;
        }
        Integer integer = LayoutTagLookup.TAG_TO_LAYOUT_ID.get(tag);
        if (integer == null) {
            return 0;
        }
        // Unboxing is safe here because null was ruled out above.
        return integer;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view's tag is checked. A known layout whose first root has no tag throws.
        // A null or empty array, an unknown layout or a tagged first view all give null, so this
        // overload never returns a binding.
        if (views != null && views.length != 0 && LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    private static class LayoutTagLookup {
        /**
         * Capacity 659 leaves room for the entries loaded below. A nested holder is initialised on
         * its first use, so the map is filled on the first getLayoutId call with a non-null tag,
         * not when the outer class loads.
         */
        static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<>(659);

        static {
            // Both fill methods run once, in this order, during class initialisation. If the same
            // tag is put twice, the later put wins.
            populateLayoutTagsFirst();
            populateLayoutTagsSecond();
        }
    }
}
