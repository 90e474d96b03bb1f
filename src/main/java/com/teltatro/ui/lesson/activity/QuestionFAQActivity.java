package com.teltatro.ui.lesson.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.teltatro.R;
import com.teltatro.data.model.Question;
import com.teltatro.data.model.faq.FaqItem;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.common.decoration.SpaceItemDecoration;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.ui.lesson.adapter.FaqAdapter;
import com.teltatro.utils.ClickUtils;
import com.teltatro.utils.DisplayUtils;

import java.util.Map;

public class QuestionFAQActivity extends BaseActivity {

    private static final String EXTRA_QUESTION = "KEY_QUESTION";

    private LinearLayoutManager layoutManager;

    private Question question;

    /**
     * The Question travels as a Serializable extra and is read back with getSerializableExtra.
     */
    public static void launch(Context context, Question question) {
        Intent intent = new Intent(context, QuestionFAQActivity.class);
        intent.putExtra(EXTRA_QUESTION, question);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_faq);

        // The activity must be started through launch. Without the extra, question is null and
        // building the adapter fails.
        question = (Question) getIntent().getSerializableExtra(EXTRA_QUESTION);

        HeaderBar header = findViewById(R.id.header_bar);
        header.setTitleContent(getResources().getString(R.string.faq_title));
        header.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters rapid repeated taps, so back is not triggered twice.
                if (!ClickUtils.isFastClick()) {
                    onBackPressed();
                }
            }
        });
        header.hideRightContainer();

        RecyclerView recyclerView = findViewById(R.id.id_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The 44dp spacing is converted to pixels so it scales with screen density.
        int decorationHeight = DisplayUtils.dpToPx(this, 44.0F);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 0, decorationHeight, 0));

        FaqAdapter adapter = new FaqAdapter(this, question.FAQs, question);
        recyclerView.setAdapter(adapter);
        adapter.setOnAudioPlayListener(new FaqAdapter.OnAudioPlayListener() {
            @Override
            public void onAudioPlay(View view, RecyclerView.ViewHolder holder, FaqItem item) {
                // A null item is ignored. The audio is located by the AudioId and AudioUrl entries
                // of the item's resource map.
                if (item != null) {
                    Map<String, String> res = item.getAudioResource();
                    loadResource(res.get("AudioId"), res.get("AudioUrl"), false);
                }
            }
        });

    }

}
