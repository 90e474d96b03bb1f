/*
 * Holds typed references to the views of the settings layout, so callers reach each one through a
 * field instead of repeating id lookups. The inflate overloads build the view tree from
 * R.layout.settings and pass its root to bind. bind looks up every required child by id in a fixed
 * order and stops at the first one that is absent. Only when all of them are found does bind call
 * the private constructor, which copies each view into a final field and exposes the root through
 * getRoot. A missing view surfaces as a NullPointerException that names the resource id that
 * failed.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.function.AdjustablLabelView;

/**
 * Implements ViewBinding so code that handles any binding can call getRoot. Instances come only
 * from inflate or bind, because the constructor is private. Every field is final, so the set of
 * views is fixed for the life of the object.
 */
public final class SettingsBinding2 implements ViewBinding {
    /**
     * Kept private and typed as RCRelativeLayout. bind casts the view it receives to this type, so
     * the settings layout root must be an RCRelativeLayout or a subclass, or bind fails with a
     * ClassCastException after all child lookups have succeeded.
     */
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final AdjustablLabelView adjustLabel;

    /**
     * Receives the view looked up under R.id.ai_recommend, which bind passes to the constructor in
     * the aiReccomand position.
     */
    @NonNull
    public final TextView aiRecommend;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final LinearLayout audioAutoContainer;

    /**
     * Bound to R.id.audio_speed_des. This field and audioSpeed are both TextView, so if their
     * arguments were swapped in the constructor call the code would still compile, and each field
     * would silently hold the other's view.
     */
    @NonNull
    public final TextView audioSpeedDes;

    @NonNull
    public final TextView audioSpeed;

    @NonNull
    public final LinearLayout audioSpeedContainer;

    /**
     * One of three DiscreteSeekBar fields, along with pyColorSeekbar and toneColorSeekbar. The
     * binding attaches no listeners and sets no values on them, so any range or callbacks come
     * from the layout or the caller.
     */
    @NonNull
    public final DiscreteSeekBar audioSpeedSeekbar;

    @NonNull
    public final TextView autoDes;

    /**
     * First of several option groups that share an id prefix: a RelativeLayout under the bare id,
     * a Button under prefix_checkbox and a TextView under prefix_text. The same three-part pattern
     * repeats for many entries below, such as easy, flash, flashcardA, hard, input, matching,
     * pinyin2tone and typing.
     */
    @NonNull
    public final RelativeLayout both;

    /**
     * Declared as Button, so the view the layout holds under both_checkbox must be a Button or a
     * subclass. The same type rule applies to every field whose name ends in Checkbox.
     */
    @NonNull
    public final Button bothCheckbox;

    @NonNull
    public final TextView bothText;

    /**
     * Containers named with Container and TextViews named with Des come in pairs by prefix, such
     * as display, flashcardDisplay and soundEffect. The binding stores them as independent fields
     * and links them only by their names.
     */
    @NonNull
    public final LinearLayout displayContainer;

    @NonNull
    public final TextView displayDes;

    @NonNull
    public final RelativeLayout easy;

    @NonNull
    public final Button easyCheckbox;

    @NonNull
    public final TextView easyText;

    @NonNull
    public final TextView exeDes;

    /**
     * A LinearLayout even though its name does not end in Container. The view under exe_mode must
     * therefore be a LinearLayout, since bind assigns it to a variable of that type.
     */
    @NonNull
    public final LinearLayout exeMode;

    /**
     * Paired by name with slowImg further down. Both are plain ImageView references and have no
     * listener attached here.
     */
    @NonNull
    public final ImageView fastImg;

    @NonNull
    public final RelativeLayout flash;

    @NonNull
    public final Button flashCheckbox;

    @NonNull
    public final TextView flashText;

    @NonNull
    public final RelativeLayout flashcardA;

    @NonNull
    public final Button flashcardACheckbox;

    @NonNull
    public final TextView flashcardAText;

    @NonNull
    public final RelativeLayout flashcardCa;

    @NonNull
    public final Button flashcardCaCheckbox;

    @NonNull
    public final TextView flashcardCaText;

    @NonNull
    public final LinearLayout flashcardDisplayContainer;

    @NonNull
    public final TextView flashcardDisplayDes;

    @NonNull
    public final RelativeLayout flashcardT;

    @NonNull
    public final Button flashcardTCheckbox;

    @NonNull
    public final TextView flashcardTText;

    /**
     * Looked up under the camelCase id fontContainer, while font_title beside it uses snake_case.
     * The ids used in bind must match the layout's entries exactly, case included.
     */
    @NonNull
    public final LinearLayout fontContainer;

    @NonNull
    public final TextView fontTitle;

    @NonNull
    public final RelativeLayout gfMode;

    @NonNull
    public final Button gfModeCheckbox;

    @NonNull
    public final TextView gfModeText;

    @NonNull
    public final RelativeLayout gqMode;

    @NonNull
    public final Button gqModeCheckbox;

    @NonNull
    public final TextView gqModeText;

    @NonNull
    public final TextView grammarReviewDisplayDes;

    @NonNull
    public final LinearLayout grammarReviewModeContainer;

    @NonNull
    public final TextView hanziShow;

    @NonNull
    public final RelativeLayout hard;

    @NonNull
    public final Button hardCheckbox;

    @NonNull
    public final TextView hardText;

    /**
     * A LinearLayout whose matching description is hasCharReviewModeDes. Both are fetched under
     * ids with the same has_char_review_mode prefix.
     */
    @NonNull
    public final LinearLayout hasCharReviewMode;

    @NonNull
    public final TextView hasCharReviewModeDes;

    @NonNull
    public final LinearLayout hskFilterContainer;

    @NonNull
    public final TextView hskLevelFilter;

    @NonNull
    public final TextView hskLevelFilterTitle;

    @NonNull
    public final TextView hskMultiple;

    @NonNull
    public final LinearLayout hskMultipleContainer;

    @NonNull
    public final RelativeLayout hz;

    @NonNull
    public final Button hzCheckbox;

    @NonNull
    public final TextView hzText;

    /**
     * One of five Switch fields, with multipleSwitch, switchAi, switchAutoSound and switchSound.
     * Each is bound as it stands, so listeners and the initial checked state are left to the
     * caller.
     */
    @NonNull
    public final Switch includeCharsSwitch;

    @NonNull
    public final RelativeLayout input;

    @NonNull
    public final Button inputCheckbox;

    @NonNull
    public final TextView inputText;

    /**
     * large, middle and small are FrameLayout fields, each paired by name with one of the
     * TextViews textLarge, textMiddle and textSmall declared further down.
     */
    @NonNull
    public final FrameLayout large;

    @NonNull
    public final TextView levelStateContent;

    @NonNull
    public final RelativeLayout matching;

    @NonNull
    public final Button matchingCheckbox;

    @NonNull
    public final TextView matchingText;

    @NonNull
    public final FrameLayout middle;

    @NonNull
    public final Switch multipleSwitch;

    @NonNull
    public final RelativeLayout pinyin2tone;

    @NonNull
    public final Button pinyin2toneCheckbox;

    @NonNull
    public final TextView pinyin2toneText;

    @NonNull
    public final RelativeLayout py;

    @NonNull
    public final Button pyCheckbox;

    @NonNull
    public final LinearLayout pyColorContainer;

    @NonNull
    public final TextView pyColorDex;

    @NonNull
    public final DiscreteSeekBar pyColorSeekbar;

    /**
     * One of two WgrTextView fields, with toneShow. The view under py_show must be that class or a
     * subclass, because the lookup result is cast to it.
     */
    @NonNull
    public final WgrTextView pyShow;

    @NonNull
    public final TextView pyText;

    /**
     * The fourth FrameLayout here, after large, middle and small. It is looked up under
     * review_ai_layout.
     */
    @NonNull
    public final FrameLayout reviewAiLayout;

    @NonNull
    public final TextView reviewCountDes;

    /**
     * Paired with reviewCountDes by name. reviewNum and reviewNumLayout below are a separate
     * TextView and RelativeLayout with their own ids.
     */
    @NonNull
    public final LinearLayout reviewCountSettingLayout;

    @NonNull
    public final LinearLayout reviewModeContainer;

    @NonNull
    public final TextView reviewNum;

    @NonNull
    public final RelativeLayout reviewNumLayout;

    /**
     * Found by searching below the root, like every other field, so it is a descendant of rootView
     * and never rootView itself.
     */
    @NonNull
    public final LinearLayout settingsMainContainer;

    @NonNull
    public final ImageView slowImg;

    @NonNull
    public final FrameLayout small;

    @NonNull
    public final LinearLayout soundEffectContainer;

    @NonNull
    public final TextView soundEffectDes;

    @NonNull
    public final Switch switchAi;

    @NonNull
    public final Switch switchAutoSound;

    @NonNull
    public final Switch switchSound;

    @NonNull
    public final TextView textLarge;

    @NonNull
    public final TextView textMiddle;

    @NonNull
    public final TextView textSmall;

    @NonNull
    public final DiscreteSeekBar toneColorSeekbar;

    @NonNull
    public final WgrTextView toneShow;

    @NonNull
    public final RelativeLayout typing;

    @NonNull
    public final Button typingCheckbox;

    @NonNull
    public final TextView typingText;

    @NonNull
    public final RelativeLayout wfMode;

    @NonNull
    public final Button wfModeCheckbox;

    @NonNull
    public final TextView wfModeText;

    /**
     * wordReviewDisplayDes and wordReviewModeContainer mirror grammarReviewDisplayDes and
     * grammarReviewModeContainer above: each is a TextView plus a LinearLayout with a shared
     * prefix.
     */
    @NonNull
    public final TextView wordReviewDisplayDes;

    @NonNull
    public final LinearLayout wordReviewModeContainer;

    @NonNull
    public final RelativeLayout wqMode;

    @NonNull
    public final Button wqModeCheckbox;

    @NonNull
    public final TextView wqModeText;

    /**
     * Private, so bind is the only caller. Arguments are matched by position, not by name. Many of
     * them share a type (dozens of TextView, Button and RelativeLayout parameters), so moving one
     * parameter without moving the matching argument in bind still compiles but attaches the wrong
     * view to a field.
     */
    private SettingsBinding2(@NonNull RCRelativeLayout rootView,
            @NonNull AdjustablLabelView adjustLabel, @NonNull TextView aiReccomand,
            @NonNull ImageView arrow, @NonNull LinearLayout audioAutoContainer,
            @NonNull TextView audioSpeeDes, @NonNull TextView audioSpeed,
            @NonNull LinearLayout audioSpeedContainer,
            @NonNull DiscreteSeekBar audioSpeedSeekbar, @NonNull TextView autoDes,
            @NonNull RelativeLayout both, @NonNull Button bothCheckbox, @NonNull TextView bothText,
            @NonNull LinearLayout displayContainer, @NonNull TextView displayDes,
            @NonNull RelativeLayout easy, @NonNull Button easyCheckbox, @NonNull TextView easyText,
            @NonNull TextView exeDes, @NonNull LinearLayout exeMode,
            @NonNull ImageView fastImg, @NonNull RelativeLayout flash,
            @NonNull Button flashCheckbox, @NonNull TextView flashText,
            @NonNull RelativeLayout flashcardA, @NonNull Button flashcardACheckbox,
            @NonNull TextView flashcardAText, @NonNull RelativeLayout flashcardCa,
            @NonNull Button flashcardCaCheckbox, @NonNull TextView flashcardCaText,
            @NonNull LinearLayout flashcardDisplayContainer, @NonNull TextView flashcardDisplayDes,
            @NonNull RelativeLayout flashcardT, @NonNull Button flashcardTCheckbox,
            @NonNull TextView flashcardTText, @NonNull LinearLayout fontContainer,
            @NonNull TextView fontTitle, @NonNull RelativeLayout gfMode,
            @NonNull Button gfModeCheckbox, @NonNull TextView gfModeText,
            @NonNull RelativeLayout gqMode, @NonNull Button gqModeCheckbox,
            @NonNull TextView gqModeText, @NonNull TextView grammarReviewDisplayDes,
            @NonNull LinearLayout grammarReviewModeContainer, @NonNull TextView hanziShow,
            @NonNull RelativeLayout hard, @NonNull Button hardCheckbox, @NonNull TextView hardText,
            @NonNull LinearLayout hasCharReviewMode, @NonNull TextView hasCharReviewModeDes,
            @NonNull LinearLayout hskFilterContainer, @NonNull TextView hskLevelFilter,
            @NonNull TextView hskLevelFilterTitle, @NonNull TextView hskMultiple,
            @NonNull LinearLayout hskMultipleContainer, @NonNull RelativeLayout hz,
            @NonNull Button hzCheckbox, @NonNull TextView hzText,
            @NonNull Switch includeCharsSwitch, @NonNull RelativeLayout input,
            @NonNull Button inputCheckbox, @NonNull TextView inputText,
            @NonNull FrameLayout large, @NonNull TextView levelStateContent,
            @NonNull RelativeLayout matching, @NonNull Button matchingCheckbox,
            @NonNull TextView matchingText, @NonNull FrameLayout middle,
            @NonNull Switch multipleSwitch, @NonNull RelativeLayout pinyin2tone,
            @NonNull Button pinyin2toneCheckbox, @NonNull TextView pinyin2toneText,
            @NonNull RelativeLayout py, @NonNull Button pyCheckbox,
            @NonNull LinearLayout pyColorContainer, @NonNull TextView pyColorDex,
            @NonNull DiscreteSeekBar pyColorSeekbar, @NonNull WgrTextView pyShow,
            @NonNull TextView pyText, @NonNull FrameLayout reviewAiLayout,
            @NonNull TextView reviewCountDes, @NonNull LinearLayout reviewCountSettingLayout,
            @NonNull LinearLayout reviewModeContainer, @NonNull TextView reviewNum,
            @NonNull RelativeLayout reviewNumLayout, @NonNull LinearLayout settingsMainContainer,
            @NonNull ImageView slowImg, @NonNull FrameLayout small,
            @NonNull LinearLayout soundEffectContainer, @NonNull TextView soundEffectDes,
            @NonNull Switch switchAi, @NonNull Switch switchAutoSound, @NonNull Switch switchSound,
            @NonNull TextView textLarge, @NonNull TextView textMiddle, @NonNull TextView textSmall,
            @NonNull DiscreteSeekBar toneColorSeekbar, @NonNull WgrTextView toneShow,
            @NonNull RelativeLayout typing, @NonNull Button typingCheckbox,
            @NonNull TextView typingText, @NonNull RelativeLayout wfMode,
            @NonNull Button wfModeCheckbox, @NonNull TextView wfModeText,
            @NonNull TextView wordReviewDisplayDes,
            @NonNull LinearLayout wordReviewModeContainer, @NonNull RelativeLayout wqMode,
            @NonNull Button wqModeCheckbox, @NonNull TextView wqModeText) {
        // The root is stored apart from the children because getRoot must return the exact view
        // given to bind, which bind has already cast to RCRelativeLayout.
        this.rootView = rootView;
        this.adjustLabel = adjustLabel;
        this.aiRecommend = aiReccomand;
        this.arrow = arrow;
        this.audioAutoContainer = audioAutoContainer;
        // The audio_speed_des view arrives in the parameter audioSpeeDes and is stored under the
        // field name audioSpeedDes.
        this.audioSpeedDes = audioSpeeDes;
        this.audioSpeed = audioSpeed;
        this.audioSpeedContainer = audioSpeedContainer;
        this.audioSpeedSeekbar = audioSpeedSeekbar;
        this.autoDes = autoDes;
        this.both = both;
        this.bothCheckbox = bothCheckbox;
        this.bothText = bothText;
        this.displayContainer = displayContainer;
        this.displayDes = displayDes;
        this.easy = easy;
        this.easyCheckbox = easyCheckbox;
        this.easyText = easyText;
        this.exeDes = exeDes;
        this.exeMode = exeMode;
        this.fastImg = fastImg;
        this.flash = flash;
        this.flashCheckbox = flashCheckbox;
        this.flashText = flashText;
        this.flashcardA = flashcardA;
        this.flashcardACheckbox = flashcardACheckbox;
        this.flashcardAText = flashcardAText;
        this.flashcardCa = flashcardCa;
        this.flashcardCaCheckbox = flashcardCaCheckbox;
        this.flashcardCaText = flashcardCaText;
        this.flashcardDisplayContainer = flashcardDisplayContainer;
        this.flashcardDisplayDes = flashcardDisplayDes;
        this.flashcardT = flashcardT;
        this.flashcardTCheckbox = flashcardTCheckbox;
        this.flashcardTText = flashcardTText;
        this.fontContainer = fontContainer;
        this.fontTitle = fontTitle;
        this.gfMode = gfMode;
        this.gfModeCheckbox = gfModeCheckbox;
        this.gfModeText = gfModeText;
        this.gqMode = gqMode;
        this.gqModeCheckbox = gqModeCheckbox;
        this.gqModeText = gqModeText;
        this.grammarReviewDisplayDes = grammarReviewDisplayDes;
        this.grammarReviewModeContainer = grammarReviewModeContainer;
        this.hanziShow = hanziShow;
        this.hard = hard;
        this.hardCheckbox = hardCheckbox;
        this.hardText = hardText;
        this.hasCharReviewMode = hasCharReviewMode;
        this.hasCharReviewModeDes = hasCharReviewModeDes;
        this.hskFilterContainer = hskFilterContainer;
        this.hskLevelFilter = hskLevelFilter;
        this.hskLevelFilterTitle = hskLevelFilterTitle;
        this.hskMultiple = hskMultiple;
        this.hskMultipleContainer = hskMultipleContainer;
        this.hz = hz;
        this.hzCheckbox = hzCheckbox;
        this.hzText = hzText;
        this.includeCharsSwitch = includeCharsSwitch;
        this.input = input;
        this.inputCheckbox = inputCheckbox;
        this.inputText = inputText;
        this.large = large;
        this.levelStateContent = levelStateContent;
        this.matching = matching;
        this.matchingCheckbox = matchingCheckbox;
        this.matchingText = matchingText;
        this.middle = middle;
        this.multipleSwitch = multipleSwitch;
        this.pinyin2tone = pinyin2tone;
        this.pinyin2toneCheckbox = pinyin2toneCheckbox;
        this.pinyin2toneText = pinyin2toneText;
        this.py = py;
        this.pyCheckbox = pyCheckbox;
        this.pyColorContainer = pyColorContainer;
        this.pyColorDex = pyColorDex;
        this.pyColorSeekbar = pyColorSeekbar;
        this.pyShow = pyShow;
        this.pyText = pyText;
        this.reviewAiLayout = reviewAiLayout;
        this.reviewCountDes = reviewCountDes;
        this.reviewCountSettingLayout = reviewCountSettingLayout;
        this.reviewModeContainer = reviewModeContainer;
        this.reviewNum = reviewNum;
        this.reviewNumLayout = reviewNumLayout;
        this.settingsMainContainer = settingsMainContainer;
        this.slowImg = slowImg;
        this.small = small;
        this.soundEffectContainer = soundEffectContainer;
        this.soundEffectDes = soundEffectDes;
        this.switchAi = switchAi;
        this.switchAutoSound = switchAutoSound;
        this.switchSound = switchSound;
        this.textLarge = textLarge;
        this.textMiddle = textMiddle;
        this.textSmall = textSmall;
        this.toneColorSeekbar = toneColorSeekbar;
        this.toneShow = toneShow;
        this.typing = typing;
        this.typingCheckbox = typingCheckbox;
        this.typingText = typingText;
        this.wfMode = wfMode;
        this.wfModeCheckbox = wfModeCheckbox;
        this.wfModeText = wfModeText;
        this.wordReviewDisplayDes = wordReviewDisplayDes;
        this.wordReviewModeContainer = wordReviewModeContainer;
        this.wqMode = wqMode;
        this.wqModeCheckbox = wqModeCheckbox;
        this.wqModeText = wqModeText;
    }

    /**
     * Overrides ViewBinding.getRoot, which returns View, with the narrower return type
     * RCRelativeLayout. Java allows this for overrides, so callers get the concrete root type
     * without a cast.
     */
    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. With a null parent, LayoutInflater cannot build layout params for
     * the root, so the root's layout_ attributes have no effect until the caller adds it to a
     * container.
     */
    @NonNull
    public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it
     * directly.
     */
    @NonNull
    public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching. When LayoutInflater.inflate
        // attaches, it returns the parent instead of the new view, but bind needs the settings
        // root itself. Passing parent still lets the inflater create layout params suited to that
        // parent.
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            // Adding after inflation gives the same tree as attaching during inflation, but root
            // still points at the new view. Example: with a FrameLayout parent and attachToParent
            // true, the FrameLayout gains one child, and bind receives that child, not the
            // FrameLayout.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding from a view that was already inflated from the settings layout, without
     * inflating again. Each lookup is checked at once, so a failed bind performs only the lookups
     * up to and including the first missing id.
     */
    @NonNull
    public static SettingsBinding2 bind(@NonNull View rootView) {
        // id always holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        // The labeled block gives every failed lookup a single exit. break missingId skips the
        // remaining lookups and the return, and control falls to the code after the block.
        // Variables declared inside the block go out of scope after it, which is why only id lives
        // outside.
        missingId: {
            // The lookup order decides which id is reported when several are missing, because only
            // the first absent one in this sequence is named. Example: if adjust_label is found
            // but ai_recommend and arrow are both absent, id holds R.id.ai_recommend at the break,
            // and the message names ai_recommend only.
            id = R.id.adjust_label;
            // findChildViewById is generic in its return type, so the found view is cast to the
            // declared variable type at this assignment. If the layout held a different view class
            // under adjust_label, a ClassCastException would be thrown here instead of the
            // NullPointerException at the end.
            AdjustablLabelView adjustLabel = ViewBindings.findChildViewById(rootView, id);
            if (adjustLabel == null) {
                break missingId;
            }

            id = R.id.ai_recommend;
            // This local is passed to the constructor in the position that fills aiRecommend.
            TextView aiReccomand = ViewBindings.findChildViewById(rootView, id);
            if (aiReccomand == null) {
                break missingId;
            }

            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.audio_auto_container;
            LinearLayout audioAutoContainer = ViewBindings.findChildViewById(rootView, id);
            if (audioAutoContainer == null) {
                break missingId;
            }

            id = R.id.audio_speed_des;
            TextView audioSpeeDes = ViewBindings.findChildViewById(rootView, id);
            if (audioSpeeDes == null) {
                break missingId;
            }

            id = R.id.audio_speed;
            TextView audioSpeed = ViewBindings.findChildViewById(rootView, id);
            if (audioSpeed == null) {
                break missingId;
            }

            id = R.id.audio_speed_container;
            LinearLayout audioSpeedContainer = ViewBindings.findChildViewById(rootView, id);
            if (audioSpeedContainer == null) {
                break missingId;
            }

            id = R.id.audio_speed_seekbar;
            DiscreteSeekBar audioSpeedSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (audioSpeedSeekbar == null) {
                break missingId;
            }

            id = R.id.auto_des;
            TextView autoDes = ViewBindings.findChildViewById(rootView, id);
            if (autoDes == null) {
                break missingId;
            }

            // Starts the three-part both group. A missing RelativeLayout stops the lookup before
            // its Button and TextView are tried, so only the RelativeLayout's id is reported.
            id = R.id.both;
            RelativeLayout both = ViewBindings.findChildViewById(rootView, id);
            if (both == null) {
                break missingId;
            }

            id = R.id.both_checkbox;
            Button bothCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (bothCheckbox == null) {
                break missingId;
            }

            id = R.id.both_text;
            TextView bothText = ViewBindings.findChildViewById(rootView, id);
            if (bothText == null) {
                break missingId;
            }

            id = R.id.display_container;
            LinearLayout displayContainer = ViewBindings.findChildViewById(rootView, id);
            if (displayContainer == null) {
                break missingId;
            }

            id = R.id.display_des;
            TextView displayDes = ViewBindings.findChildViewById(rootView, id);
            if (displayDes == null) {
                break missingId;
            }

            id = R.id.easy;
            RelativeLayout easy = ViewBindings.findChildViewById(rootView, id);
            if (easy == null) {
                break missingId;
            }

            id = R.id.easy_checkbox;
            Button easyCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (easyCheckbox == null) {
                break missingId;
            }

            id = R.id.easy_text;
            TextView easyText = ViewBindings.findChildViewById(rootView, id);
            if (easyText == null) {
                break missingId;
            }

            id = R.id.exe_des;
            TextView exeDes = ViewBindings.findChildViewById(rootView, id);
            if (exeDes == null) {
                break missingId;
            }

            id = R.id.exe_mode;
            LinearLayout exeMode = ViewBindings.findChildViewById(rootView, id);
            if (exeMode == null) {
                break missingId;
            }

            id = R.id.fast_img;
            ImageView fastImg = ViewBindings.findChildViewById(rootView, id);
            if (fastImg == null) {
                break missingId;
            }

            id = R.id.flash;
            RelativeLayout flash = ViewBindings.findChildViewById(rootView, id);
            if (flash == null) {
                break missingId;
            }

            id = R.id.flash_checkbox;
            Button flashCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (flashCheckbox == null) {
                break missingId;
            }

            id = R.id.flash_text;
            TextView flashText = ViewBindings.findChildViewById(rootView, id);
            if (flashText == null) {
                break missingId;
            }

            id = R.id.flashcard_a;
            RelativeLayout flashcardA = ViewBindings.findChildViewById(rootView, id);
            if (flashcardA == null) {
                break missingId;
            }

            id = R.id.flashcard_a_checkbox;
            Button flashcardACheckbox = ViewBindings.findChildViewById(rootView, id);
            if (flashcardACheckbox == null) {
                break missingId;
            }

            id = R.id.flashcard_a_text;
            TextView flashcardAText = ViewBindings.findChildViewById(rootView, id);
            if (flashcardAText == null) {
                break missingId;
            }

            id = R.id.flashcard_ca;
            RelativeLayout flashcardCa = ViewBindings.findChildViewById(rootView, id);
            if (flashcardCa == null) {
                break missingId;
            }

            id = R.id.flashcard_ca_checkbox;
            Button flashcardCaCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (flashcardCaCheckbox == null) {
                break missingId;
            }

            id = R.id.flashcard_ca_text;
            TextView flashcardCaText = ViewBindings.findChildViewById(rootView, id);
            if (flashcardCaText == null) {
                break missingId;
            }

            // Several ids here use camelCase while most use snake_case. If the layout id is
            // renamed, this R.id field changes or disappears. If no other resource still defines
            // the old name, this line stops compiling; if one does, compilation passes and the
            // lookup fails at run time with the exception below.
            id = R.id.flashcardDisplayContainer;
            LinearLayout flashcardDisplayContainer = ViewBindings.findChildViewById(rootView, id);
            if (flashcardDisplayContainer == null) {
                break missingId;
            }

            id = R.id.flashcard_display_des;
            TextView flashcardDisplayDes = ViewBindings.findChildViewById(rootView, id);
            if (flashcardDisplayDes == null) {
                break missingId;
            }

            id = R.id.flashcard_t;
            RelativeLayout flashcardT = ViewBindings.findChildViewById(rootView, id);
            if (flashcardT == null) {
                break missingId;
            }

            id = R.id.flashcard_t_checkbox;
            Button flashcardTCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (flashcardTCheckbox == null) {
                break missingId;
            }

            id = R.id.flashcard_t_text;
            TextView flashcardTText = ViewBindings.findChildViewById(rootView, id);
            if (flashcardTText == null) {
                break missingId;
            }

            id = R.id.fontContainer;
            LinearLayout fontContainer = ViewBindings.findChildViewById(rootView, id);
            if (fontContainer == null) {
                break missingId;
            }

            id = R.id.font_title;
            TextView fontTitle = ViewBindings.findChildViewById(rootView, id);
            if (fontTitle == null) {
                break missingId;
            }

            id = R.id.gf_mode;
            RelativeLayout gfMode = ViewBindings.findChildViewById(rootView, id);
            if (gfMode == null) {
                break missingId;
            }

            id = R.id.gf_mode_checkbox;
            Button gfModeCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (gfModeCheckbox == null) {
                break missingId;
            }

            id = R.id.gf_mode_text;
            TextView gfModeText = ViewBindings.findChildViewById(rootView, id);
            if (gfModeText == null) {
                break missingId;
            }

            id = R.id.gq_mode;
            RelativeLayout gqMode = ViewBindings.findChildViewById(rootView, id);
            if (gqMode == null) {
                break missingId;
            }

            id = R.id.gq_mode_checkbox;
            Button gqModeCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (gqModeCheckbox == null) {
                break missingId;
            }

            id = R.id.gq_mode_text;
            TextView gqModeText = ViewBindings.findChildViewById(rootView, id);
            if (gqModeText == null) {
                break missingId;
            }

            id = R.id.grammar_review_display_des;
            TextView grammarReviewDisplayDes = ViewBindings.findChildViewById(rootView, id);
            if (grammarReviewDisplayDes == null) {
                break missingId;
            }

            id = R.id.grammar_review_mode_container;
            LinearLayout grammarReviewModeContainer = ViewBindings.findChildViewById(rootView, id);
            if (grammarReviewModeContainer == null) {
                break missingId;
            }

            id = R.id.hanzi_show;
            TextView hanziShow = ViewBindings.findChildViewById(rootView, id);
            if (hanziShow == null) {
                break missingId;
            }

            id = R.id.hard;
            RelativeLayout hard = ViewBindings.findChildViewById(rootView, id);
            if (hard == null) {
                break missingId;
            }

            id = R.id.hard_checkbox;
            Button hardCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (hardCheckbox == null) {
                break missingId;
            }

            id = R.id.hard_text;
            TextView hardText = ViewBindings.findChildViewById(rootView, id);
            if (hardText == null) {
                break missingId;
            }

            id = R.id.has_char_review_mode;
            LinearLayout hasCharReviewMode = ViewBindings.findChildViewById(rootView, id);
            if (hasCharReviewMode == null) {
                break missingId;
            }

            id = R.id.has_char_review_mode_des;
            TextView hasCharReviewModeDes = ViewBindings.findChildViewById(rootView, id);
            if (hasCharReviewModeDes == null) {
                break missingId;
            }

            id = R.id.hskFilterContainer;
            LinearLayout hskFilterContainer = ViewBindings.findChildViewById(rootView, id);
            if (hskFilterContainer == null) {
                break missingId;
            }

            id = R.id.hsk_level_filter;
            TextView hskLevelFilter = ViewBindings.findChildViewById(rootView, id);
            if (hskLevelFilter == null) {
                break missingId;
            }

            id = R.id.hsk_level_filter_title;
            TextView hskLevelFilterTitle = ViewBindings.findChildViewById(rootView, id);
            if (hskLevelFilterTitle == null) {
                break missingId;
            }

            id = R.id.hsk_multiple;
            TextView hskMultiple = ViewBindings.findChildViewById(rootView, id);
            if (hskMultiple == null) {
                break missingId;
            }

            id = R.id.hsk_multiple_container;
            LinearLayout hskMultipleContainer = ViewBindings.findChildViewById(rootView, id);
            if (hskMultipleContainer == null) {
                break missingId;
            }

            id = R.id.hz;
            RelativeLayout hz = ViewBindings.findChildViewById(rootView, id);
            if (hz == null) {
                break missingId;
            }

            id = R.id.hz_checkbox;
            Button hzCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (hzCheckbox == null) {
                break missingId;
            }

            id = R.id.hz_text;
            TextView hzText = ViewBindings.findChildViewById(rootView, id);
            if (hzText == null) {
                break missingId;
            }

            // The Switch lookups follow the same rule as the others: a view of another class under
            // include_chars_switch fails at this assignment with a cast error.
            id = R.id.include_chars_switch;
            Switch includeCharsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (includeCharsSwitch == null) {
                break missingId;
            }

            id = R.id.input;
            RelativeLayout input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.input_checkbox;
            Button inputCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (inputCheckbox == null) {
                break missingId;
            }

            id = R.id.input_text;
            TextView inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.large;
            FrameLayout large = ViewBindings.findChildViewById(rootView, id);
            if (large == null) {
                break missingId;
            }

            id = R.id.level_state_content;
            TextView levelStateContent = ViewBindings.findChildViewById(rootView, id);
            if (levelStateContent == null) {
                break missingId;
            }

            id = R.id.matching;
            RelativeLayout matching = ViewBindings.findChildViewById(rootView, id);
            if (matching == null) {
                break missingId;
            }

            id = R.id.matching_checkbox;
            Button matchingCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (matchingCheckbox == null) {
                break missingId;
            }

            id = R.id.matching_text;
            TextView matchingText = ViewBindings.findChildViewById(rootView, id);
            if (matchingText == null) {
                break missingId;
            }

            id = R.id.middle;
            FrameLayout middle = ViewBindings.findChildViewById(rootView, id);
            if (middle == null) {
                break missingId;
            }

            id = R.id.multipleSwitch;
            Switch multipleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (multipleSwitch == null) {
                break missingId;
            }

            id = R.id.pinyin2tone;
            RelativeLayout pinyin2tone = ViewBindings.findChildViewById(rootView, id);
            if (pinyin2tone == null) {
                break missingId;
            }

            id = R.id.pinyin2tone_checkbox;
            Button pinyin2toneCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (pinyin2toneCheckbox == null) {
                break missingId;
            }

            id = R.id.pinyin2tone_text;
            TextView pinyin2toneText = ViewBindings.findChildViewById(rootView, id);
            if (pinyin2toneText == null) {
                break missingId;
            }

            id = R.id.py;
            RelativeLayout py = ViewBindings.findChildViewById(rootView, id);
            if (py == null) {
                break missingId;
            }

            id = R.id.py_checkbox;
            Button pyCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (pyCheckbox == null) {
                break missingId;
            }

            id = R.id.py_color_container;
            LinearLayout pyColorContainer = ViewBindings.findChildViewById(rootView, id);
            if (pyColorContainer == null) {
                break missingId;
            }

            id = R.id.py_color_dex;
            TextView pyColorDex = ViewBindings.findChildViewById(rootView, id);
            if (pyColorDex == null) {
                break missingId;
            }

            id = R.id.py_color_seekbar;
            DiscreteSeekBar pyColorSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (pyColorSeekbar == null) {
                break missingId;
            }

            // Both WgrTextView lookups, this one and tone_show, rely on the generic return type to
            // produce the class the fields declare.
            id = R.id.py_show;
            WgrTextView pyShow = ViewBindings.findChildViewById(rootView, id);
            if (pyShow == null) {
                break missingId;
            }

            id = R.id.py_text;
            TextView pyText = ViewBindings.findChildViewById(rootView, id);
            if (pyText == null) {
                break missingId;
            }

            id = R.id.review_ai_layout;
            FrameLayout reviewAiLayout = ViewBindings.findChildViewById(rootView, id);
            if (reviewAiLayout == null) {
                break missingId;
            }

            id = R.id.review_count_des;
            TextView reviewCountDes = ViewBindings.findChildViewById(rootView, id);
            if (reviewCountDes == null) {
                break missingId;
            }

            id = R.id.review_count_setting_layout;
            LinearLayout reviewCountSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (reviewCountSettingLayout == null) {
                break missingId;
            }

            id = R.id.review_mode_container;
            LinearLayout reviewModeContainer = ViewBindings.findChildViewById(rootView, id);
            if (reviewModeContainer == null) {
                break missingId;
            }

            id = R.id.review_num;
            TextView reviewNum = ViewBindings.findChildViewById(rootView, id);
            if (reviewNum == null) {
                break missingId;
            }

            id = R.id.review_num_layout;
            RelativeLayout reviewNumLayout = ViewBindings.findChildViewById(rootView, id);
            if (reviewNumLayout == null) {
                break missingId;
            }

            // The lookup searches the children of rootView and their descendants. An id that sits
            // only on rootView itself would not be found and would be reported as missing.
            id = R.id.settings_main_container;
            LinearLayout settingsMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingsMainContainer == null) {
                break missingId;
            }

            id = R.id.slow_img;
            ImageView slowImg = ViewBindings.findChildViewById(rootView, id);
            if (slowImg == null) {
                break missingId;
            }

            id = R.id.small;
            FrameLayout small = ViewBindings.findChildViewById(rootView, id);
            if (small == null) {
                break missingId;
            }

            id = R.id.soundEffectContainer;
            LinearLayout soundEffectContainer = ViewBindings.findChildViewById(rootView, id);
            if (soundEffectContainer == null) {
                break missingId;
            }

            id = R.id.soundEffectDes;
            TextView soundEffectDes = ViewBindings.findChildViewById(rootView, id);
            if (soundEffectDes == null) {
                break missingId;
            }

            id = R.id.switch_ai;
            Switch switchAi = ViewBindings.findChildViewById(rootView, id);
            if (switchAi == null) {
                break missingId;
            }

            id = R.id.switch_auto_sound;
            Switch switchAutoSound = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoSound == null) {
                break missingId;
            }

            id = R.id.switch_sound;
            Switch switchSound = ViewBindings.findChildViewById(rootView, id);
            if (switchSound == null) {
                break missingId;
            }

            id = R.id.text_large;
            TextView textLarge = ViewBindings.findChildViewById(rootView, id);
            if (textLarge == null) {
                break missingId;
            }

            id = R.id.text_middle;
            TextView textMiddle = ViewBindings.findChildViewById(rootView, id);
            if (textMiddle == null) {
                break missingId;
            }

            id = R.id.text_small;
            TextView textSmall = ViewBindings.findChildViewById(rootView, id);
            if (textSmall == null) {
                break missingId;
            }

            id = R.id.tone_color_seekbar;
            DiscreteSeekBar toneColorSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (toneColorSeekbar == null) {
                break missingId;
            }

            id = R.id.tone_show;
            WgrTextView toneShow = ViewBindings.findChildViewById(rootView, id);
            if (toneShow == null) {
                break missingId;
            }

            id = R.id.typing;
            RelativeLayout typing = ViewBindings.findChildViewById(rootView, id);
            if (typing == null) {
                break missingId;
            }

            id = R.id.typing_checkbox;
            Button typingCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (typingCheckbox == null) {
                break missingId;
            }

            id = R.id.typing_text;
            TextView typingText = ViewBindings.findChildViewById(rootView, id);
            if (typingText == null) {
                break missingId;
            }

            id = R.id.wf_mode;
            RelativeLayout wfMode = ViewBindings.findChildViewById(rootView, id);
            if (wfMode == null) {
                break missingId;
            }

            id = R.id.wf_mode_checkbox;
            Button wfModeCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (wfModeCheckbox == null) {
                break missingId;
            }

            id = R.id.wf_mode_text;
            TextView wfModeText = ViewBindings.findChildViewById(rootView, id);
            if (wfModeText == null) {
                break missingId;
            }

            id = R.id.word_review_display_des;
            TextView wordReviewDisplayDes = ViewBindings.findChildViewById(rootView, id);
            if (wordReviewDisplayDes == null) {
                break missingId;
            }

            id = R.id.word_review_mode_container;
            LinearLayout wordReviewModeContainer = ViewBindings.findChildViewById(rootView, id);
            if (wordReviewModeContainer == null) {
                break missingId;
            }

            id = R.id.wq_mode;
            RelativeLayout wqMode = ViewBindings.findChildViewById(rootView, id);
            if (wqMode == null) {
                break missingId;
            }

            id = R.id.wq_mode_checkbox;
            Button wqModeCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (wqModeCheckbox == null) {
                break missingId;
            }

            // The last check. Reaching the return below means every lookup succeeded, so every
            // constructor argument is non-null, which matches the @NonNull fields.
            id = R.id.wq_mode_text;
            TextView wqModeText = ViewBindings.findChildViewById(rootView, id);
            if (wqModeText == null) {
                break missingId;
            }

            // The root's own type is checked only here, after all children are found. For a
            // rootView that is not a ViewGroup, findChildViewById returns null, so passing a leaf
            // view fails at the first id, adjust_label, before this cast is reached.
            return new SettingsBinding2((RCRelativeLayout) rootView, adjustLabel, aiReccomand,
                    arrow, audioAutoContainer, audioSpeeDes, audioSpeed, audioSpeedContainer,
                    audioSpeedSeekbar, autoDes, both, bothCheckbox, bothText, displayContainer,
                    displayDes, easy, easyCheckbox, easyText, exeDes, exeMode, fastImg, flash,
                    flashCheckbox, flashText, flashcardA, flashcardACheckbox, flashcardAText,
                    flashcardCa, flashcardCaCheckbox, flashcardCaText, flashcardDisplayContainer,
                    flashcardDisplayDes, flashcardT, flashcardTCheckbox, flashcardTText,
                    fontContainer, fontTitle, gfMode, gfModeCheckbox, gfModeText, gqMode,
                    gqModeCheckbox, gqModeText, grammarReviewDisplayDes,
                    grammarReviewModeContainer, hanziShow, hard, hardCheckbox, hardText,
                    hasCharReviewMode, hasCharReviewModeDes, hskFilterContainer, hskLevelFilter,
                    hskLevelFilterTitle, hskMultiple, hskMultipleContainer, hz, hzCheckbox, hzText,
                    includeCharsSwitch, input, inputCheckbox, inputText, large, levelStateContent,
                    matching, matchingCheckbox, matchingText, middle, multipleSwitch,
                    pinyin2tone, pinyin2toneCheckbox, pinyin2toneText, py, pyCheckbox,
                    pyColorContainer, pyColorDex, pyColorSeekbar, pyShow, pyText, reviewAiLayout,
                    reviewCountDes, reviewCountSettingLayout, reviewModeContainer, reviewNum,
                    reviewNumLayout, settingsMainContainer, slowImg, small, soundEffectContainer,
                    soundEffectDes, switchAi, switchAutoSound, switchSound, textLarge, textMiddle,
                    textSmall, toneColorSeekbar, toneShow, typing, typingCheckbox, typingText,
                    wfMode, wfModeCheckbox, wfModeText, wordReviewDisplayDes,
                    wordReviewModeContainer, wqMode, wqModeCheckbox, wqModeText);
        }
        // Reached only through a break, with id set to the lookup that failed. getResourceName
        // turns the integer id into its full resource name, so the message shows the layout id
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and of both inflate overloads
        // never receive a partial binding. inflate does not catch the exception, so it reaches
        // whoever requested the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
