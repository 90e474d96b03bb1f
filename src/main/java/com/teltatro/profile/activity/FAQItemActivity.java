/*
 * Shows one FAQ answer as HTML in a WebView and records whether it helped. The category and item
 * ids come from intent extras. The item is read from LocalDataStore and fetched again through
 * FaqDetailTask when absent or expired, after which populateViews renders the date, title and
 * page. Links leave the WebView for external apps, and fullscreen content from the page is laid
 * over the window until it is hidden or back is pressed. The solved and unsolved buttons set two
 * mutually exclusive flags that are sent to the server only in onDestroy, and choosing unsolved
 * swaps the button row for a feedback row.
 */
package com.teltatro.profile.activity;

import com.teltatro.data.business.FaqModels.FaqItem;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.AppSettings;

import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.BackNavigationHandler;
import com.teltatro.R;
import com.teltatro.data.business.LocalDataStore;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.FaqHelplessTask;
import com.teltatro.utils.http.task.FaqHelpfulTask;
import com.teltatro.utils.http.task.FaqDetailTask;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.HCProgressBar;

public class FAQItemActivity extends MainActivity implements BackNavigationHandler {
    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.header)
    HeaderBar mHeader;

    @BindView(R.id.non_video_layout)
    LinearLayout mNonVideoLayout;

    @BindView(R.id.loading)
    HCProgressBar mLoading;

    @BindView(R.id.btn_layout)
    LinearLayout mBtnLayout;

    @BindView(R.id.solved_btn)
    CardView mSolveBtn;

    @BindView(R.id.unsolved_btn)
    CardView mUnsolveBtn;

    @BindView(R.id.feedback_layout)
    LinearLayout mFeedbackLayout;

    @BindView(R.id.feedback_btn)
    CardView mFeedbackBtn;

    @BindView(R.id.cancel_btn)
    CardView mCancelBtn;

    @BindView(R.id.solved_text)
    TextView mSolveText;

    @BindView(R.id.unsolved_text)
    TextView mUnsolveText;

    @BindView(R.id.solved_icon)
    AppCompatImageView mSolveIcon;

    @BindView(R.id.unsolved_icon)
    AppCompatImageView mUnsolveIcon;

    private int itemId;
    private int categoryId;
    private FaqItem item;
    private LocalDataStore repository;

    private WebChromeClient chromeClient;

    /**
     * Holds the fullscreen view handed over by the page; it is non-null only while attached to the
     * decor view, which is what handleBackNavigation checks.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * After any button tap at most one flag is true, and onDestroy sends whichever one is set.
     */
    private boolean solved = false;
    private boolean unsolved = false;

    @Override
    public void handleBackNavigation() {
        // Back first closes a fullscreen page view, and leaves the screen only when none is
        // showing.
        if (customView != null) {
            chromeClient.onHideCustomView();
        } else {
            super.handleBackNavigation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_faq_item);
        ButterKnife.bind(this);

        repository = new LocalDataStore(this);
        categoryId = getIntent().getIntExtra("intent_payload", -1);
        itemId = getIntent().getIntExtra("intent_l_id", -1);
        // -1 is the default for a missing extra. For example, an intent carrying only
        // intent_l_id=42 leaves categoryId at -1, so the screen closes with a toast.
        if (categoryId == -1 || itemId == -1) {
            finish();
            ToastHelper.createResToast(FAQItemActivity.this, R.string.data_info_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        mHeader.clearStatusBarMargin();
        mHeader.setTitle(R.string.faq_settings);
        bindListeners();
        // Both flags start false, so this paints both buttons in the neutral gray.
        updateStateColors();
        // 设置支持javascript
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing mailto goes to a send-to intent. Returning true keeps the
                // WebView from loading it itself.
                if (url.contains("mailto")) {
                    try{
                        Uri emailUri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, emailUri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // Every other link goes to an external viewer. A failure, such as no app handling
                // the URI, is printed and swallowed, and the WebView still does not navigate.
                try{
                    Uri emailUri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, emailUri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

        });

        chromeClient = new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second show request while a view is already displayed hides the current one
                // instead of stacking another.
                if (customView != null) {
                    onHideCustomView();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                // The view is added over the whole window with full-size params and a black
                // background, covering the layout beneath it.
                FrameLayout decor = (FrameLayout) (FAQItemActivity.this.getWindow().getDecorView());
                decor.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                customView.setBackgroundColor(Color.BLACK);
            }

            @Override
            public void onHideCustomView() {
                FrameLayout decor = (FrameLayout) (FAQItemActivity.this.getWindow().getDecorView());
                // Clearing customView lets back navigation leave the screen again, and the
                // callback tells the WebView the view is gone.
                decor.removeView(customView);
                customView = null;
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                customViewCallback = null;
            }
        };

        mWebView.setWebChromeClient(chromeClient);

        // The cached copy comes first. A missing or expired item triggers a network load;
        // otherwise it renders at once without a request.
        item = repository.getFaqItem(String.valueOf(itemId));
        if (item == null    || item.isExpired()) {
            loadItem();
        } else {
            populateViews();
        }
    }

    private void loadItem() {
        // Offline, an expired cached item is still shown, and with nothing cached the screen
        // closes with a failure toast.
        if (!HttpRequest.isNetworkAvailable(this)) {
            if (null != item) {
                populateViews();
            } else {
                finish();
                ToastHelper.createResToast(FAQItemActivity.this, R.string.faq_load_failed, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // onTaskStart shows the loading overlay and onGetResult hides it.
        BaseRequestTask task = new FaqDetailTask(this);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                showLoading(false);
                if (BaseRequestTask.isSuccess(result)) {
                    // On success the item is read back from the local store by id, not taken from
                    // result.
                    item = repository.getFaqItem(String.valueOf(itemId));
                    populateViews();
                } else {
                    // A failed request falls back to any stale cached item and closes the screen
                    // only when there is none.
                    if (null != item) {
                        populateViews();
                    } else {
                        finish();
                        ToastHelper.createResToast(FAQItemActivity.this, R.string.faq_load_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onTaskStart() {
                showLoading(true);
            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onNetworkNotAvailable() {
                // No network during the task follows the same fallback as a failed result.
                if (null != item) {
                    populateViews();
                } else {
                    finish();
                    ToastHelper.createResToast(FAQItemActivity.this, R.string.faq_load_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
        task.startTask(String.valueOf(itemId));
    }

    private void showLoading(boolean isShow) {
        mLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void populateViews() {
        String updateText = getResources().getString(R.string.updated_at_info);
        // updated_at is in seconds. The 1000L literal makes the product a long, because any value
        // above 2,147,483 seconds would overflow an int when multiplied by 1000.
        String date = DateUtils.formatMillis(updateText, item.updated_at * 1000L);
        // The formatted date is then inserted into the faq_update_text template through its format
        // specifier.
        date = String.format(getResources().getString(R.string.faq_update_text), date);
        mTvDate.setText(date);
        mTvTitle.setText(item.title);

        // onDestroy nulls the WebView, so a call after destroy skips the page load.
        if (mWebView != null) {
            String html = buildHtml(item.html);
            // With no base URL, the explicit UTF-8 charset tells the WebView how to decode the
            // answer text.
            mWebView.loadDataWithBaseURL(null,html,"text/html; charset=utf-8","utf-8",null);
        }
    }

    @OnClick(R.id.loading)
    public void onViewClicked() {
        // click disable
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and cleared before the feedback request. At most one of the two
        // requests is sent, and neither is sent if the user made no choice.
        if (null != mWebView) {
            mWebView.destroy();
            mWebView = null;
        }
        if (solved) {
            submitSolved();
        } else if (unsolved) {
            submitUnsolved();
        }
        super.onDestroy();
    }

    private String buildHtml(String original) {
        // Theme mode 2 selects the dark colors, and any other value uses the light pair.
        boolean isDarkMode = AppSettings.getInstance(MainApplication.getContext()).getThemeMode() == 2;
        String fontColorTemp = isDarkMode ? "\"#ffffff\"" : "\"#222222\"";
        String bgColor = isDarkMode ? "\"#161618\"" : "\"#ffffff\"";
        StringBuilder htmlStr = new StringBuilder();
        // The viewport meta fixes the width to the device and disables zooming. The img rule caps
        // images at the screen width while keeping their aspect ratio.
        htmlStr.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>");
        htmlStr.append("<font color="+ fontColorTemp +">");

        htmlStr.append("<body bgcolor="+ bgColor +"><div margin-bottom=300px>")
                .append(original).append("</div></body>");

        htmlStr.append("</html>");
        return htmlStr.toString();
    }

    private void bindListeners() {
        mSolveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeated tap on an already-chosen button is ignored, so the toast shows once
                // per switch.
                if (solved) {
                    return;
                }
                solved = true;
                unsolved = false;
                updateStateColors();
                ToastHelper.createResToastStyled(FAQItemActivity.this, R.string.faq_thanks_text, Toast.LENGTH_SHORT, true).show();
            }
        });

        mUnsolveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (unsolved) {
                    return;
                }
                // Choosing unsolved clears solved, so switching sides replaces the earlier answer
                // that onDestroy would send.
                unsolved = true;
                solved = false;
                updateStateColors();
                // Only unsolved reveals the feedback row; solved just thanks the user.
                animateButtons(true);
            }
        });

        mFeedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rows slide back before the feedback screen opens, so returning shows the
                // original buttons.
                animateButtons(false);
                openFeedback();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only slides the rows back; unsolved stays set and is still sent on
                // destroy.
                animateButtons(false);
            }
        });
    }

    private void updateStateColors() {
        // Each button is green or red when chosen and gray otherwise, and its text and icon tint
        // share that color.
        int solvedColor = solved ? ContextCompat.getColor(this, R.color.green2)
                : ContextCompat.getColor(this, R.color.gray15);
        mSolveText.setTextColor(solvedColor);
        mSolveIcon.setImageTintList(ColorStateList.valueOf(solvedColor));

        int unsolvedColor = unsolved ? ContextCompat.getColor(this, R.color.red1)
                : ContextCompat.getColor(this, R.color.gray15);
        mUnsolveText.setTextColor(unsolvedColor);
        mUnsolveIcon.setImageTintList(ColorStateList.valueOf(unsolvedColor));
    }

    private void openFeedback() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        intent.putExtra("intent_l_id", itemId);
        intent.putExtra("intent_payload", categoryId);
        intent.putExtra("intent_about", "question");
        startActivity(intent);
    }

    /**
     * Both rows move by 140dp on Y. For unsolved, the button row first moves toward 140dp, then
     * the feedback row moves from 140dp to 0. The other case runs the reverse order: the feedback
     * row goes out to 140dp first, then the buttons return from 140dp to 0.
     */
    private void animateButtons(boolean unsolved) {
        if (unsolved) {
            ObjectAnimator btnAnim = ViewAnimators.translateY(300, mBtnLayout, ScreenUtils.dpToPx(140.0F));
            ObjectAnimator feedbackAnim = ViewAnimators.translateYRange(300, mFeedbackLayout, ScreenUtils.dpToPx(140.0F), 0);
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(btnAnim, feedbackAnim);
            set.start();
        } else {
            ObjectAnimator btnAnim = ViewAnimators.translateYRange(300, mBtnLayout, ScreenUtils.dpToPx(140.0F), 0);
            ObjectAnimator feedbackAnim = ViewAnimators.translateYRange(300, mFeedbackLayout, 0, ScreenUtils.dpToPx(140.0F));
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(feedbackAnim, btnAnim);
            set.start();
        }
    }

    private void submitSolved() {
        // No listener is attached, so the outcome of the report is never observed.
        FaqHelpfulTask task = new FaqHelpfulTask(this);
        task.startTask(String.valueOf(itemId));
    }

    private void submitUnsolved() {
        FaqHelplessTask task = new FaqHelplessTask(this);
        task.startTask(String.valueOf(itemId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding the lifecycle calls lets the page pause and resume its work along with the
        // activity.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }
}
