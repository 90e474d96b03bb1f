/*
 * Shows an overlay cover over the player in response to two player event codes and hides it on a
 * third. Tapping the overlay hides it and asks the player to replay. The view is inflated from
 * cover_intro_lesson and bound by ButterKnife in onReceiverBind, and the binding is released in
 * onReceiverUnBind. mCoverContainer is therefore only set between those two calls.
 */
package com.teltatro.views.widgets.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltatro.R;
import com.kk.taurus.playerbase.receiver.BaseCover;

@SuppressWarnings("ALL")
public class IntroLessonCover extends BaseCover {

    private Unbinder unbinder;

    @BindView(R.id.cover_container)
    FrameLayout mCoverContainer;

    public IntroLessonCover(Context context) {
        super(context);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden cover takes up no layout space.
     */
    private void setCoverShown(boolean isShown) {
        if (isShown) {
            setCoverVisibility(View.VISIBLE);
        } else {
            setCoverVisibility(View.GONE);
        }
    }

    /**
     * Sits in the medium level band with value 20. That is higher than LoadingCover's
     * levelMedium(1) and below OptionsCover's high band.
     */
    @Override
    public int getCoverLevel() {
        return levelMedium(20);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_intro_lesson, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Two codes show the cover and one hides it. Any other code leaves the visibility
        // unchanged.
        switch (eventCode) {
            case -99016:
                setCoverShown(true);
                break;
            case -99005:
                setCoverShown(true);
                break;
            case -99015:
                setCoverShown(false);
                break;
        }
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Binds after super, against the inflated cover view. unbinder stays null until this runs,
        // so onReceiverUnBind depends on this having happened first.
        unbinder = ButterKnife.bind(this, this.getView());
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        unbinder.unbind();
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    /**
     * A tap hides the cover and then requests a replay with a null bundle.
     */
    @OnClick(R.id.cover_container)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cover_container:
                setCoverShown(false);
                requestReplay(null);
                break;
        }
    }
}
