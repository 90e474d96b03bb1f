/*
 * Builds a small dialog that shows one number, the builder's to value, in a text view and closes
 * on its button. The Builder stores the context and two ints, and create() inflates the layout and
 * fills in the count. Tapping outside or pressing back also cancels the dialog.
 */
package com.teltatro.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltatro.R;

public class RangeDialog extends Dialog {
    public RangeDialog(@NonNull Context context) {
        super(context);
    }

    public RangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder{
        private Context context;
        private int from;
        private int to;

        public Builder(Context context,int from,int to){
            this.context = context;
            this.from = from;
            this.to = to;
        }

        public RangeDialog create(){
            final RangeDialog dialog = new RangeDialog(context,R.style.Theme_AppCompat_Dialog_Fixed);
            dialog.setContentView(R.layout.layout_range_dialog);
            TextView hanzi = dialog.findViewById(R.id.dlg_range_count);
            // The count is drawn as a plain decimal string, for example 250 becomes "250", with no
            // locale formatting.
            hanzi.setText(String.valueOf(this.to));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Button btn = dialog.findViewById(R.id.dlg_btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
