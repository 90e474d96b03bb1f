/*
 * Holds the one view it exposes from item_daily_quest_display_task, a DailyQuestItem, and offers
 * static ways to inflate that layout or bind to a view already built from it. Overloads without a
 * component get DataBindingUtil's default one and hand off to the deprecated overloads that carry
 * the component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public abstract class DailyQuestItemBinding extends ViewDataBinding {
    @NonNull
    public final com.teltatro.mission.dailyquest.view.DailyQuestItem questItem;
    protected DailyQuestItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.teltatro.mission.dailyquest.view.DailyQuestItem questItem
    ) {
        // The observed-field count goes to the parent; the view itself arrives already found by
        // the subclass that reads the layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.questItem = questItem;
    }
    @NonNull
    public static DailyQuestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DailyQuestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller decides where the returned root view goes.
        return inflateInternal(inflater, R.layout.item_daily_quest_display_task, null, false, component);
    }
    @NonNull
    public static DailyQuestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DailyQuestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_daily_quest_display_task, root, attachToRoot, component);
    }
    public static DailyQuestItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DailyQuestItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding is made for the view; the result is cast to this type.
        return (DailyQuestItemBinding)bind(component, view, R.layout.item_daily_quest_display_task);
    }
}
