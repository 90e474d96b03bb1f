/*
 * Renders the home free-lessons section: a header that opens the full free-lessons screen and a
 * horizontal strip of lesson cards. The constructor builds the strip's adapter, layout manager and
 * spacing once; bind takes the lesson list from the PhraseItem payload, sizes the cards, finds the
 * lesson the user is currently on from stored progress, and passes both to the adapter.
 */
package com.teltatro.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.FirstItemSpacingDecoration;
import app.list.item.BaseListItem;
import app.list.model.PhraseItem;

import com.teltatro.R;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.home.adapter.ImmerseSampleAdapter;
import com.teltatro.immerse.ImmerseFreeLessonsActivity;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.DeviceUtils;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.SideTextButton;

import java.util.List;

public class FreeLessonsViewHolder extends BaseViewHolder {

    private ImmerseSampleAdapter lessonAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SideTextButton  moreButton;
    private FlowerTitle titleView;
    private View headerArea;
    /**
     * -1 marks the card size as not yet computed; once bind sets it, it is kept for the holder's
     * lifetime, so the lesson count at the first bind decides the width.
     */
    private int itemWidth = -1, itemHeight = -1;
    private UserPreferenceStore progressStore = new UserPreferenceStore();
    /**
     * Field initializers run after the base constructor has stored context, so context is already
     * set here; the code is fixed per holder.
     */
    private String              languageCode = ImmerseLanguageUtils.getCurrentProduct(context);

    public FreeLessonsViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        titleView       = itemView.findViewById(R.id.holder_free_lessons_title);
        moreButton      = itemView.findViewById(R.id.more_btn);
        headerArea      = itemView.findViewById(R.id.holder_area);
        lessonAdapter   = new ImmerseSampleAdapter(context);
        recyclerView    = itemView.findViewById(R.id.holder_grid);
        layoutManager   = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        int spacing = ScreenUtils.dpToPx(10);
        // Added once here; adding it in bind would stack another decoration on every rebind.
        recyclerView.addItemDecoration(new FirstItemSpacingDecoration(spacing, false));
        recyclerView.setAdapter(lessonAdapter);

    }

    @Override
    public void bind(int pos, BaseListItem model) {
        PhraseItem item = (PhraseItem) model;
        // Raw cast: the payload must be a non-null List, since its size may be read below.
        List freeLessons = (List) item.payload;

        titleView.requireText().setText(R.string.free_lesson);
        headerArea.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(context, ImmerseFreeLessonsActivity.class);
                context.startActivity(intent);
            }

            @Override
            protected void onFastClick() {

            }
        });

        boolean isTablet = DeviceUtils.isTablet(context);

        // Item size is computed once: fixed width on tablets, otherwise derived from the screen width
        if (itemHeight == -1 || itemWidth == -1) {
            if (isTablet) {
                itemWidth = ScreenUtils.dpToPx(160);
            } else {
                // Phones size cards from screen width minus 30dp. With a 1080px screen at density
                // 3 that is 990px: two or fewer lessons get 495px each, filling the row; more get
                // 990/2.34 + 0.5 = 423px, so about 2.3 cards fit across.
                if (freeLessons.size() <= 2) {
                    itemWidth = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30))*0.5f);
                } else {
                    itemWidth = (int)((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30))*1.f/2.34f + 0.5f);

                }
            }
            // Integer math gives a 3:4 card: 423*4/3 = 564px.
            itemHeight = itemWidth * 4/3;
        }

        lessonAdapter.setItemSize(itemWidth, itemHeight);
        lessonAdapter.logSampleClicks = true;
        String currentId = progressStore.getCurrentImmerseId(languageCode);
        int index = ImmerseUtils.getLearningLessonIndex(languageCode, currentId, freeLessons);
        lessonAdapter.setItemsWithArrow(index, freeLessons);
    }

    @Override
    public void bindPayloads(int pos, BaseListItem model, List<Object> payloads) {

    }

    public static int getLayoutResId() {
        return R.layout.holder_home_free_lessons;
    }
}
