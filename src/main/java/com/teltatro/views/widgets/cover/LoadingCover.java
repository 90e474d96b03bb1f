/*
 * Shows a loading overlay with progress text over the player. Visibility follows three sources:
 * player events, error events, and attaching to a window, where the current player state is
 * checked. Progress numbers arrive through the receiver group's shared value "download_progress"
 * and are formatted through AppSettings into mProgress. The listener and the view binding are set
 * up in onReceiverBind and removed in onReceiverUnBind, with the listener always outside the
 * binding's lifetime.
 */
package com.teltatro.views.widgets.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.R;
import com.teltatro.utils.AppSettings;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

@SuppressWarnings("ALL")
public class LoadingCover extends BaseCover {
    private Unbinder unbinder;

    @BindView(R.id.progress)
    TextView mProgress;

    /**
     * Reacts only to "download_progress". The value must be an Integer, because the cast below
     * unboxes it and fails on null or any other type.
     */
    private IReceiverGroup.OnGroupValueUpdateListener groupValueListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{"download_progress"};
        }

        @Override
        public void onValueUpdate(String s, Object o) {
            if (s.equals("download_progress")) {
                int p = (int) o;
                updateProgress(LoadingCover.this,p);
            }
        }
    };

    public LoadingCover(Context context) {
        super(context);
    }

    /**
     * Static helper called from the anonymous listener. It forwards to the instance's
     * setProgressText.
     */
    static void updateProgress(LoadingCover loadingCover,int p) {
        loadingCover.setProgressText(p);
    }


    /**
     * Treats any state outside the five listed values as loading. For example, state 3 counts as
     * loading, while 0 or 5 does not.
     */
    private boolean isLoadingState(PlayerStateGetter playerStateGetter) {
        int state = playerStateGetter.getState();
        return state != -2 &&
                state != -1 &&
                state != 0 &&
                state != 1 &&
                state != 5;
    }

    private void setLoadingShown(boolean isShown) {
        if (isShown) {
            setCoverVisibility(View.VISIBLE);
        } else {
            setCoverVisibility(View.GONE);
        }
    }

    private void setProgressText(int p) {
        // The int becomes a String by concatenation before formatting, so 42 is passed as "42".
        // mProgress is bound only between onReceiverBind and onReceiverUnBind.
        mProgress.setText(AppSettings.instance.formatText(p+""));
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setLoadingShown(false);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // These codes fall through, so all five of them hide the cover.
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99007:
                setLoadingShown(false);
                break;
            case -99031:
                // Only an int_data of -1 shows the cover. Other values change nothing, so hiding
                // comes only from the codes above or from an error event.
                int percent = bundle.getInt("int_data");
                if (percent == -1) {
                    setLoadingShown(true);
                }
                break;
        }

    }

    @Override
    public int getCoverLevel() {
        return levelMedium(1);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        PlayerStateGetter playerStateGetter = getPlayerStateGetter();
        // On attach, the cover re-syncs with the player. In a loading state its visibility follows
        // isBuffering; otherwise the previous visibility stays.
        if (playerStateGetter != null && isLoadingState(playerStateGetter)) {
            setLoadingShown(playerStateGetter.isBuffering());
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_player_controller_loading, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, this.getView());
        // Registered after binding, so no progress update can arrive before mProgress is set.
        getGroupValue().registerOnGroupValueUpdateListener(groupValueListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Unregistered before unbinding, so no update reaches setProgressText after mProgress is
        // nulled.
        getGroupValue().unregisterOnGroupValueUpdateListener(groupValueListener);
        unbinder.unbind();
    }
}
