/*
 * A header bar that inflates layout_header_title_left_bar, switches to an alternate background for
 * skin type 1, and routes taps on a message icon and a more icon to this view's own onClick.
 * onClick chooses by view id: the message icon opens the message list, the more icon shows a popup
 * menu below it.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.messages.MessageManager;
import com.teltatro.ui.message.MessageListActivity;
import com.teltatro.utils.SkinUtils;

public class HeaderTitleLeftBar extends RelativeLayout implements View.OnClickListener {

    private View headerBackground;
    private ImageView moreButton;
    private ImageView messageButton;
    private TextView titleView;
    private ImageView titleLogo;

    public HeaderTitleLeftBar(Context context) {
        super(context);
        init(context, null);
    }

    public HeaderTitleLeftBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HeaderTitleLeftBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_header_title_left_bar, this, true);

        // The skin check runs only during init, so the background is chosen once per view;
        // setHeaderBackground can replace it afterwards.
        if (SkinUtils.getCurrentSkinType() == 1) {
            findViewById(R.id.rl_bg).setBackgroundResource(R.drawable.sf_headerbar_bg);
        }

        headerBackground = findViewById(R.id.rl_bg);
        moreButton = (ImageView) findViewById(R.id.iv_more);
        messageButton = (ImageView) findViewById(R.id.iv_message);

        moreButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title);
        titleLogo = (ImageView) findViewById(R.id.title_logo);
    }

    /**
     * Builds the menu through MorePopupMenu.Factory on each tap and anchors it below the more
     * icon.
     */
    private void showMoreMenu() {
        MorePopupMenu.Factory.create(getContext()).getPopupWindow().showBelow(moreButton);
    }

    /**
     * Reads the unread count at tap time and passes only whether it is above zero to
     * MessageListActivity.
     */
    private void openMessageList() {
        int count = MessageManager.getInstance(getContext().getApplicationContext()).getMessageUnreadCount();
        MessageListActivity.start(getContext(), count > 0);
    }

    /**
     * INVISIBLE keeps the icon's space in the layout.
     */
    public void hideMessageIcon() {
        messageButton.setVisibility(INVISIBLE);
    }

    public void showMessageIcon() {
        messageButton.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the two ids wired in init are handled; taps from any other view are ignored.
        switch (v.getId()) {
            case R.id.iv_message:
                openMessageList();
                break;
            case R.id.iv_more:
                showMoreMenu();
                break;
        }
    }

    /**
     * Both overloads replace the background, including the skin-1 drawable set in init.
     */
    public void setHeaderBackground(int resId) {
        headerBackground.setBackgroundResource(resId);
    }

    public void setHeaderBackground(Drawable drawable) {
        headerBackground.setBackground(drawable);
    }

    public void setMessageImageResource(int resId) {
        messageButton.setImageResource(resId);
    }

    public void setTitleContent( String content) {
        titleView.setText(content);
    }
}
