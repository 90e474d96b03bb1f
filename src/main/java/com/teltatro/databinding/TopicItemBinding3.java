/*
 * Declares the nine views of the layout_topic_list_select_header layout as public final fields,
 * with static bind and inflate entry points that resolve the layout through data binding. The
 * non-deprecated overloads add DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. Those ask ViewDataBinding for the layout's binding and cast it to this type. A
 * subclass constructor supplies the views, already found in the tree, in the constructor's
 * parameter order.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class TopicItemBinding3 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final LinearLayout iconLayout;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final RCRelativeLayout topicExpand;
    @NonNull
    public final ImageView topicIcon;
    @NonNull
    public final ImageButton topicSelect;
    @NonNull
    public final AppCompatImageView vipIcon;

    @Deprecated
    public static TopicItemBinding3 bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree. If the binding registered for this layout is another type,
        // the cast throws ClassCastException.
        return (TopicItemBinding3) bind(component, view, R.layout.layout_topic_list_select_header);
    }

    @NonNull
    @Deprecated
    public static TopicItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is the parent for layout parameters, and the new tree is attached to it only when
        // attachToRoot is true.
        return (TopicItemBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.layout_topic_list_select_header, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static TopicItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated tree stays detached.
        return (TopicItemBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.layout_topic_list_select_header, null, false, component);
    }

    public static TopicItemBinding3 bind(@NonNull View view) {
        // Delegates with the process-wide default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopicItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopicItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only stores the given views. _localFieldCount goes to the parent as the number of
     * observables the subclass watches.
     */
    protected TopicItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView arrowIcon, LinearLayout iconLayout, TextView subtitle, TextView title, LinearLayout titleLayout, RCRelativeLayout topicExpand, ImageView topicIcon, ImageButton topicSelect, AppCompatImageView vipIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.iconLayout = iconLayout;
        this.subtitle = subtitle;
        this.title = title;
        this.titleLayout = titleLayout;
        this.topicExpand = topicExpand;
        this.topicIcon = topicIcon;
        this.topicSelect = topicSelect;
        this.vipIcon = vipIcon;
    }
}
