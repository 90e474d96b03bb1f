/*
 * Abstract data binding that exposes fifteen views of one layout, including a card, a header, a
 * speaker view with its mask, three text views and several buttons. A subclass passes the views to
 * the protected constructor, which stores them under field names that differ from most parameter
 * names: for example, lastOne becomes lastButton and trans becomes transText. The static inflate
 * and bind overloads all route to inflateInternal or bind with one layout id. When the caller
 * supplies no component, they use DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.charlesson.view.FastListenSpeaker;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HeaderBar;

public abstract class FastListenLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final Guideline centerGuide;

    @NonNull
    public final Button controlButton;

    @NonNull
    public final HeaderBar header;

    @NonNull
    public final CustomButton lastButton;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final CustomButton nextButton;

    @NonNull
    public final TextView pinyinText;

    @NonNull
    public final Button playButton;

    @NonNull
    public final FastListenSpeaker speaker;

    @NonNull
    public final View speakerMask;

    @NonNull
    public final View stepView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final TextView transText;

    /**
     * Subclasses must pass views in this parameter order. Swapping two views of the same type,
     * such as the two CustomButtons or the two Buttons, still compiles but binds the wrong field.
     */
    protected FastListenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, Guideline centerLine, Button controlBtn, HeaderBar headerBar,
            CustomButton lastOne, ConstraintLayout mainLayout, CustomButton nextOne,
            TextView pinyin, Button playNowBtn, FastListenSpeaker speaker, View speakerMask,
            View step, TextView text, LinearLayout textLayout, TextView trans) {
        // The superclass receives the component, the root and the count of observed local fields
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.card = cardView;
        this.centerGuide = centerLine;
        this.controlButton = controlBtn;
        this.header = headerBar;
        this.lastButton = lastOne;
        this.mainLayout = mainLayout;
        this.nextButton = nextOne;
        this.pinyinText = pinyin;
        this.playButton = playNowBtn;
        this.speaker = speaker;
        this.speakerMask = speakerMask;
        this.stepView = step;
        this.textView = text;
        this.textLayout = textLayout;
        this.transText = trans;
    }

    @NonNull
    public static FastListenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the deprecated two-argument overload, which inflates the layout with no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FastListenLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take the component as a plain Object. The non-deprecated ones
        // fill it in with the default component.
        return ViewDataBinding.<FastListenLayoutBinding>inflateInternal(inflater, 2131558475, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FastListenLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attach false, the layout is inflated detached from any view tree.
        return ViewDataBinding.<FastListenLayoutBinding>inflateInternal(inflater, 2131558475, null, false, component);
    }

    @NonNull
    public static FastListenLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FastListenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for an already inflated view, using the same layout id
        // as inflate.
        return (FastListenLayoutBinding)bind(component, view, 2131558475);
    }

    public static FastListenLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
