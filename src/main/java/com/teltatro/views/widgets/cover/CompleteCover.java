/*
 * Shows an end-of-playback screen over the player and shares playback state with other covers
 * through the group value store. onPlayerEvent reacts to three event codes: -99001 reads the
 * DataSource from the bundle, publishes it as data_source and hides the cover, -99016 shows the
 * cover and -99015 hides it. setCompleteShown is the single place where visibility changes. It
 * also publishes complete_show and, when showing, covers_gone, and ControllerCover listens for
 * both keys. The bound view fields are usable only between onReceiverBind and onReceiverUnBind.
 */
package com.teltatro.views.widgets.cover;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltatro.R;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.BaseCover;

public class CompleteCover extends BaseCover {

    private Unbinder unbinder;

    @BindView(R.id.back_area)
    FrameLayout mBackArea;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.complete_top_container)
    RelativeLayout mCompleteTopContainer;
    @BindView(R.id.replay_btn)
    Button mReplayBtn;
    @BindView(R.id.quiz_btn)
    Button mQuizBtn;

    @Override
    public int getCoverLevel() {
        return levelMedium(20);
    }

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.complete_layout, null);
        // 消费点击事件 防止点击穿透到下层
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99001:
                // The bundle must hold a DataSource under serializable_data. The title is copied
                // from it directly, so an empty title clears the text, unlike setTitle, which
                // keeps the old text.
                DataSource source = (DataSource) bundle.getSerializable("serializable_data");
                getGroupValue().putObject("data_source", source);
                mTitle.setText(source.getTitle());
                setCompleteShown(false);
                break;
            case -99016:
                setCompleteShown(true);
                break;
            case -99015:
                setCompleteShown(false);
                break;
            default:
                break;
        }

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The Unbinder is kept so that onReceiverUnBind can null the bound fields and detach the
        // click listeners. This call must come first, and calling unbind a second time throws.
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        unbinder.unbind();
    }

    @OnClick({R.id.back_area, R.id.replay_btn, R.id.quiz_btn})
    public void onViewClicked(View view) {
        // back_area and quiz_btn are passed on to other receivers as events -100 and -117 with no
        // bundle, while replay_btn asks the player to replay.
        switch (view.getId()) {
            case R.id.back_area:
                notifyReceiverEvent(-100, null);
                break;
            case R.id.replay_btn:
                requestReplay(null);
                break;
            case R.id.quiz_btn:
                notifyReceiverEvent(-117, null);
                break;
            default:
                break;
        }
    }

    // 显示或隐藏播放完成界面
    private void setCompleteShown(boolean show) {
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
        // complete_show is written on both show and hide. covers_gone is only ever set to true
        // here and is never reset by this cover.
        getGroupValue().putBoolean("complete_show", show);
        if (show) {
            getGroupValue().putBoolean("covers_gone", true, true);
        }

    }

    // 设置标题
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mTitle.setText(title);
    }
}
