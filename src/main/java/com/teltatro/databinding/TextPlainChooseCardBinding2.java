/*
 * Builds a view binding for a layout whose root is itself a TextPlainChooseCard. inflate creates
 * the view and passes it to bind, which casts the root and stores it twice, as root and as
 * cardContainer.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.lesson.question.choose.base.view.TextPlainChooseCard;

public final class TextPlainChooseCardBinding2 implements ViewBinding {
    @NonNull
    private final TextPlainChooseCard root;

    @NonNull
    public final TextPlainChooseCard cardContainer;

    private TextPlainChooseCardBinding2(@NonNull TextPlainChooseCard rootView, @NonNull TextPlainChooseCard cardContainer) {
        this.root = rootView;
        this.cardContainer = cardContainer;
    }

    @Override
    @NonNull
    public TextPlainChooseCard getRoot() {
        return root;
    }

    @NonNull
    public static TextPlainChooseCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextPlainChooseCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, then adds the view with
        // addView. The root keeps the parent's layout parameters either way, and bind always
        // receives the layout root.
        View root = inflater.inflate(2131559477, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPlainChooseCardBinding2 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with ClassCastException.
        TextPlainChooseCard cardContainer = (TextPlainChooseCard) rootView;

        return new TextPlainChooseCardBinding2((TextPlainChooseCard) rootView, cardContainer);
    }
}
