/*
 * Collects dialog settings through a chainable Builder: a title, content text, button labels with
 * their click listeners, and flags for visibility and cancelling. The string-resource overloads
 * resolve the id through the context at call time and store the result as a String. create()
 * constructs a CommonDialog with the CommonDialog_Dim style from the builder's context.
 */
package com.teltatro.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.teltatro.R;

public class CommonDialog extends Dialog {

    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        private String content;

        private String negativeText;
        private View.OnClickListener negativeListener;
        private String positiveText;
        private View.OnClickListener positiveListener;

        private String title;

        /**
         * By default the dialog is cancelable and shows both the negative button and the title,
         * until a setter changes these.
         */
        private boolean cancelable = true;


        private boolean negativeButtonVisible = true;


        private boolean titleVisible = true;

        public Builder(Context context) {
            this.context = context;
        }

        public CommonDialog create() {
            return new CommonDialog(this.context, R.style.CommonDialog_Dim);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The resource is resolved immediately, so the stored text does not follow a later locale
         * change.
         */
        public Builder setContent(int content) {
            this.content = (String) context.getText(content);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Each button setter stores the label and the listener together; calling it again replaces
         * both.
         */
        public Builder setNegativeButton(int negativeButtonText, View.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, View.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButtonVisible(boolean negativeButtonVisibility) {
            this.negativeButtonVisible = negativeButtonVisibility;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, View.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, View.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            this.title = (String) this.context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Unlike the other setters, this one returns nothing, so it cannot be used in a chain.
         */
        public void setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
        }
    }
}
