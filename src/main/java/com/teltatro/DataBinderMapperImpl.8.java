package com.teltatro;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teltatro.databinding.TooltipRecyclerBinding;
import com.teltatro.databinding.TooltipListBinding;
import com.teltatro.databinding.TipScrollBinding;
import com.teltatro.databinding.LottieResultBinding;
import com.teltatro.databinding.DialogCharacterBinding;
import com.teltatro.databinding.CharacterBinding;
import com.teltatro.databinding.ToolTipListBinding3;
import com.teltatro.databinding.CharacterLottieBinding;
import com.teltatro.databinding.CharLessonBinding;
import com.teltatro.databinding.LessonQuestionBinding;
import com.teltatro.databinding.CharacterWritingBinding2;
import com.teltatro.databinding.RecyclerPageBinding;
import com.teltatro.databinding.InputQuestionBinding2;
import com.teltatro.databinding.ToolTipListBinding4;
import com.teltatro.databinding.KeyboardInputBinding;
import com.teltatro.databinding.TrueFalseQuestionBinding2;
import com.teltatro.databinding.HanziWholeBinding2;
import com.teltatro.databinding.ChooseQuestionBinding2;
import com.teltatro.databinding.PowerFlowTipBinding;
import com.teltatro.databinding.ResultScreenBinding;
import com.teltatro.databinding.WordDetailBinding6;
import com.teltatro.databinding.QuestionBinding2;
import com.teltatro.databinding.ToolTipLottieBinding;
import com.teltatro.databinding.ScrollPageBinding;
import com.teltatro.databinding.ToolTipBinding;
import com.teltatro.databinding.ExerciseResultBinding;
import com.teltatro.databinding.LottieTooltipBinding;
import com.teltatro.databinding.ToolTipLessonBinding;
import com.teltatro.databinding.ResultBinding;
import com.teltatro.databinding.LessonContentBinding2;
import com.teltatro.databinding.ToolTipListBinding5;
import com.teltatro.databinding.LottieDialogBinding;
import com.teltatro.databinding.ToolTipBindingImpl;
import com.teltatro.databinding.CharacterToolTipBinding;
import com.teltatro.databinding.LottieToolTipBinding;
import com.teltatro.databinding.ToolTipBinding3;
import com.teltatro.databinding.ScrollToolTipBinding;
import com.teltatro.databinding.ButtonPanelBinding2;
import com.teltatro.databinding.ToolTipLayoutBinding4;
import com.teltatro.databinding.ComponentsBinding;
import com.teltatro.databinding.ScrollPanelBinding;
import com.teltatro.databinding.CharacterButtonsBinding;
import com.teltatro.databinding.ToolTipCharMnemonicBinding;
import com.teltatro.databinding.ToolTipCharacterBinding;
import com.teltatro.databinding.CharacterWritingBinding6;
import com.teltatro.databinding.LessonCardBinding8;
import com.teltatro.databinding.ToolTipRelativeBinding;
import com.teltatro.databinding.ToolTipScrollBinding;
import com.teltatro.databinding.ToolTipListBinding8;
import com.teltatro.databinding.ToolTipRecyclerBinding2;

/**
 * Maps an internal layout id and a root view's tag to the matching ViewDataBinding subclass
 * through the DataBinderMapper contract. The binding class names do not follow the layout names
 * (fragment_p1 yields ResultScreenBinding, fragment_q3013 yields LessonCardBinding8). The switch
 * cases are the only link between a layout and its binding, so each id, tag string and class must
 * be changed together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_496 = 496;

  private static final int LAYOUT_548 = 548;

  private static final int LAYOUT_550 = 550;

  private static final int LAYOUT_552 = 552;

  private static final int LAYOUT_554 = 554;

  private static final int LAYOUT_556 = 556;

  private static final int LAYOUT_505 = 505;

  private static final int LAYOUT_558 = 558;

  private static final int LAYOUT_560 = 560;

  private static final int LAYOUT_510 = 510;

  private static final int LAYOUT_562 = 562;

  private static final int LAYOUT_512 = 512;

  private static final int LAYOUT_564 = 564;

  private static final int LAYOUT_514 = 514;

  private static final int LAYOUT_566 = 566;

  private static final int LAYOUT_516 = 516;

  private static final int LAYOUT_568 = 568;

  private static final int LAYOUT_570 = 570;

  private static final int LAYOUT_572 = 572;

  private static final int LAYOUT_469 = 469;

  private static final int LAYOUT_574 = 574;

  private static final int LAYOUT_471 = 471;

  private static final int LAYOUT_576 = 576;

  private static final int LAYOUT_473 = 473;

  private static final int LAYOUT_526 = 526;

  private static final int LAYOUT_578 = 578;

  private static final int LAYOUT_475 = 475;

  private static final int LAYOUT_8 = 8;

  private static final int LAYOUT_528 = 528;

  private static final int LAYOUT_580 = 580;

  private static final int LAYOUT_477 = 477;

  private static final int LAYOUT_530 = 530;

  private static final int LAYOUT_582 = 582;

  private static final int LAYOUT_479 = 479;

  private static final int LAYOUT_532 = 532;

  private static final int LAYOUT_584 = 584;

  private static final int LAYOUT_481 = 481;

  private static final int LAYOUT_534 = 534;

  private static final int LAYOUT_586 = 586;

  private static final int LAYOUT_483 = 483;

  private static final int LAYOUT_536 = 536;

  private static final int LAYOUT_588 = 588;

  private static final int LAYOUT_538 = 538;

  private static final int LAYOUT_590 = 590;

  private static final int LAYOUT_540 = 540;

  private static final int LAYOUT_592 = 592;

  private static final int LAYOUT_542 = 542;

  private static final int LAYOUT_492 = 492;

  private static final int LAYOUT_544 = 544;

  private static final int LAYOUT_494 = 494;

  private static final int LAYOUT_546 = 546;

  // Creates the binding for internal layout ids 151 to 200 after checking the view's tag.
  private final ViewDataBinding createBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every id from 151 to 200 has its own case, and each case either returns a binding or throws.
    // No case falls through to a neighbour. For example, id 163 accepts only the tag
    // "layout/fragment_q2001_0" and builds a LessonQuestionBinding; any other tag for 163 throws,
    // even if it names a different known layout.
    switch(internalId) {
      case  151: {
        // The literal is on the left of equals, so a null tag, or a tag that is not a String,
        // simply fails the match instead of raising a NullPointerException. The match is exact,
        // including the "layout/" prefix and the "_0" suffix. A tag of "layout/fragment_p1_1" or
        // "fragment_p1_0" is rejected even though it names the same layout.
        if ("layout/fragment_p1_0".equals(tag)) {
          return new ResultScreenBinding(component, view);
        }
        // The message names the layout without the "layout/" prefix or "_0" suffix, then appends
        // the tag as received. A null tag therefore reads "Received: null", which separates a view
        // with no tag from a view tagged for another layout.
        throw new IllegalArgumentException("The tag for fragment_p1 is invalid. Received: " + tag);
      }
      case  152: {
        // As with every case here, the tag is checked before the binding is built, so a mismatched
        // view never reaches the binding constructor.
        if ("layout/fragment_p2_0".equals(tag)) {
          return new ToolTipLottieBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p2 is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/fragment_p3_0".equals(tag)) {
          return new ToolTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p3 is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/fragment_p4_0".equals(tag)) {
          return new ToolTipLessonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p4 is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/fragment_p5_0".equals(tag)) {
          return new LessonContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p5 is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/fragment_p6_0".equals(tag)) {
          // The binding class names are not unique by theme (several tooltip, list and Lottie
          // bindings differ only by a trailing number). Rely on the tag string in each case, not
          // the class name, to tell which layout a binding belongs to.
          return new ToolTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p6 is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/fragment_p7_0".equals(tag)) {
          return new ToolTipBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p7 is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/fragment_p8_0".equals(tag)) {
          return new ToolTipLayoutBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p8 is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/fragment_q1001_0".equals(tag)) {
          return new ToolTipScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q1001 is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/fragment_q1002_0".equals(tag)) {
          return new ToolTipListBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q1002 is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/fragment_q1003_0".equals(tag)) {
          return new TooltipRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q1003 is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/fragment_q15_0".equals(tag)) {
          return new ToolTipListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q15 is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/fragment_q2001_0".equals(tag)) {
          return new LessonQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q2001 is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/fragment_q2003_0".equals(tag)) {
          return new RecyclerPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q2003 is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/fragment_q2004_0".equals(tag)) {
          return new ToolTipListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q2004 is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/fragment_q2005_0".equals(tag)) {
          return new TrueFalseQuestionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q2005 is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/fragment_q3001_0".equals(tag)) {
          return new ExerciseResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3001 is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/fragment_q3002_0".equals(tag)) {
          return new ResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3002 is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/fragment_q3003_0".equals(tag)) {
          return new ToolTipListBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3003 is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/fragment_q3004_0".equals(tag)) {
          return new CharacterToolTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3004 is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/fragment_q3005_0".equals(tag)) {
          return new ScrollToolTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3005 is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/fragment_q3006_0".equals(tag)) {
          return new ComponentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3006 is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/fragment_q3007_0".equals(tag)) {
          return new CharacterButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3007 is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/fragment_q3010_0".equals(tag)) {
          return new ToolTipCharacterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3010 is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/fragment_q3013_0".equals(tag)) {
          return new LessonCardBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3013 is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/fragment_q3015_0".equals(tag)) {
          return new ToolTipRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3015 is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/fragment_q3016_0".equals(tag)) {
          return new ToolTipRecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3016 is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/fragment_q3017_0".equals(tag)) {
          return new TooltipListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3017 is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/fragment_q3020_0".equals(tag)) {
          return new TipScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3020 is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/fragment_q3021_0".equals(tag)) {
          return new LottieResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3021 is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/fragment_q3022_0".equals(tag)) {
          return new DialogCharacterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3022 is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/fragment_q3023_0".equals(tag)) {
          return new CharacterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3023 is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/fragment_q3024_0".equals(tag)) {
          return new CharacterLottieBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3024 is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/fragment_q3025_0".equals(tag)) {
          return new CharLessonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3025 is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/fragment_q3026_0".equals(tag)) {
          return new CharacterWritingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3026 is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/fragment_q3032_0".equals(tag)) {
          return new InputQuestionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3032 is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/fragment_q3033_0".equals(tag)) {
          return new KeyboardInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3033 is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/fragment_q3035_0".equals(tag)) {
          return new HanziWholeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3035 is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/fragment_q3036_0".equals(tag)) {
          return new ChooseQuestionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3036 is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/fragment_q3037_0".equals(tag)) {
          return new PowerFlowTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3037 is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/fragment_q3038_0".equals(tag)) {
          return new QuestionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3038 is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/fragment_q3039_0".equals(tag)) {
          return new ScrollPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3039 is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/fragment_q3040_0".equals(tag)) {
          return new LottieTooltipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3040 is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/fragment_q3041_0".equals(tag)) {
          return new WordDetailBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3041 is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/fragment_q3042_0".equals(tag)) {
          return new LottieDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3042 is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/fragment_q3043_0".equals(tag)) {
          return new LottieToolTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3043 is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/fragment_q3044_0".equals(tag)) {
          return new ButtonPanelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3044 is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/fragment_q3045_0".equals(tag)) {
          return new ScrollPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3045 is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/fragment_q3046_0".equals(tag)) {
          return new ToolTipCharMnemonicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3046 is invalid. Received: " + tag);
      }
      case  200: {
        if ("layout/fragment_q3047_0".equals(tag)) {
          return new CharacterWritingBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q3047 is invalid. Received: " + tag);
      }
    }
    // Null is returned only for ids outside 151 to 200, since every id inside that range returns
    // or throws above. A null result therefore means "not this range", while a bad tag for a known
    // id always surfaces as an IllegalArgumentException.
    return null;
  }

}
