/*
 * Builds a bottom-anchored dialog that shows a lesson's title, introduction, level label and a
 * list of course tags. The nested Builder does all the work: it inflates the layout, sizes the
 * window, fills each view from the arguments, and wires the confirm button to dismiss the dialog.
 * The dialog is returned without being shown, so the caller must call show() on it.
 */
package com.teltatro.immerse.layouts;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.teltatro.R;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.TagView3;

import app.lesson.model.CourseInfo;

import java.util.List;

public class LessonIntroDialog extends Dialog {
    public LessonIntroDialog(@NonNull Context context) {
        super(context);
    }

    public LessonIntroDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Calls must run in this order: setContentView first, then every findViewById and window
         * change, because those lookups only find views once the layout is inflated.
         */
        public LessonIntroDialog build(String title, String intro, int level, List<CourseInfo> tags) {

            final LessonIntroDialog dialog = new LessonIntroDialog(context, R.style.AlertDialogStyle);
            dialog.setContentView(R.layout.layout_lesson_intro);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialogWindowAnim);
            dialog.setCanceledOnTouchOutside(true);
            // The window attributes are read, changed and then written back by setAttributes.
            // Changing the returned params alone would not resize the window.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            params.width = ScreenUtils.getScreenWidth();
            // The dialog takes the full screen width and the screen height minus 44dp. For
            // example, with a 2000px height at density 3, the 44dp is 132px, so the height is
            // 1868px.
            params.height = ScreenUtils.getScreenHeight(true) - ScreenUtils.dpToPx(44);

            dialog.getWindow().setAttributes(params);

            ImmerseUtils.mapLevelToIndex(level);
            RelativeLayout bgContainer = dialog.findViewById(R.id.difficulty_bg);

            TextView titleTxt = dialog.findViewById(R.id.title);
            titleTxt.setText(title);

            TextView introTxt = dialog.findViewById(R.id.intro_txt);
            introTxt.setText(intro);

            CornerTextLabel levelTxt = dialog.findViewById(R.id.lesson_level);
            // The level label's stroke and text both use the theme's colorText, so it matches the
            // title text rather than having a fixed colour.
            levelTxt.setStrokeAndTextColor(ThemeResources.getThemeAttrColor(context, R.attr.colorText));
            String levelName = ImmerseUtils.getLevelName(context, level);
            levelTxt.requireText().setText(levelName);

            PowerFlowLayout flowLayout = dialog.findViewById(R.id.lesson_tags);
            // A null or empty tags list adds no views. Within the list, null entries and entries
            // with an empty title are skipped.
            if (CollectionUtils.isNotEmptyCollection(tags)) {
                for (int i = 0; i < tags.size(); i++) {
                    CourseInfo tag = tags.get(i);
                    if (tag != null && !TextUtils.isEmpty(tag.getTitle())) {
                        TagView3 tv = new TagView3(context);
                        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        param.setMarginEnd(Ext2Kt.getDp(10));
                        param.bottomMargin = Ext2Kt.getDp(10);
                        // Leading and trailing spaces are trimmed before display, and each tag
                        // gets 10dp of end and bottom margin so the flow layout spaces them
                        // evenly.
                        tv.onlyShowContent(tag.getTitle().trim(), Ext2Kt.getDp(15));
                        tv.apply(1);
                        tv.setLayoutParams(param);
                        // The colours are indexed by the loop position i, which counts skipped
                        // entries too. For tags [A, null, B], B gets the colours for index 2, not
                        // 1.
                        tv.setTagTextColor(ColorResources.getColorForCode(context, i));
                        tv.setTagBackground(ThemeResources.getContrastColor(context, i));
                        flowLayout.addView(tv);
                    }
                }
            }
            final CardView illus = dialog.findViewById(R.id.card_view_diff);
            final ImageView icon = dialog.findViewById(R.id.card_bg_icon);

            final View close = dialog.findViewById(R.id.btn_confirm);
            // The confirm button only dismisses the dialog; it reports no result to the caller.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            return dialog;
        }
    }

}
