/*
 * Fills one introduction page with loaded text and a language-specific comic image, and turns taps
 * on four card masks into audio playback requests. onCreateView inflates the layout, binds the
 * view fields, prepares the animation helper and then calls populateContent. populateContent sets
 * seven text views from one content list, loads the image and decides when the animation starts.
 * Clicks on the masks reach onViewClicked, which posts a PlayAudioEvent on the default EventBus
 * for its subscribers. onDestroyView releases the bindings.
 */
package com.teltatro.introduction;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltatro.R;
import com.teltatro.util.ui.ImageLoader;
import com.teltatro.util.ui.ThemeUtils;
import com.teltatro.util.ListUtils;
import com.teltatro.util.LanguageUtils;
import com.teltatro.util.TextFormatter;
import com.teltatro.data.business.Constants;
import com.teltatro.introduction.event.PlayAudioEvent;
import com.teltatro.ui.widget.speaker.mask.MaskStyle;
import com.teltatro.content.loader.ContentLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Page5Fragment extends BaseFragment{
    @BindView(R.id.card_1_speaker)
    ImageView mCard1Speaker;
    @BindView(R.id.card_1)
    CardView mCard1;
    @BindView(R.id.card_2_speaker)
    ImageView mCard2Speaker;
    @BindView(R.id.card_2)
    CardView mCard2;
    @BindView(R.id.card_3_speaker)
    ImageView mCard3Speaker;
    @BindView(R.id.card_3)
    CardView mCard3;
    @BindView(R.id.card_4_speaker)
    ImageView mCard4Speaker;
    @BindView(R.id.card_4)
    CardView mCard4;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.ma1_trans)
    TextView mMa1Trans;
    @BindView(R.id.ma2_trans)
    TextView mMa2Trans;
    @BindView(R.id.ma3_trans)
    TextView mMa3Trans;
    @BindView(R.id.ma4_trans)
    TextView mMa4Trans;
    @BindView(R.id.page_title)
    TextView mPageTitle;
    
    /**
     * Returned by ButterKnife.bind; calling its unbind in onDestroyView nulls every bound view
     * field, so those fields stay null until the next onCreateView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_5, container, false);
        // Binding must happen before populateContent, which writes to the bound fields; the layout
        // is inflated with attachToRoot false because the fragment manager attaches the returned
        // view itself.
        this.unbinder = ButterKnife.bind(this, view);
        // Prepared here, before populateContent sets up the trigger that starts it.
        AnimationHelper.prepare();
        populateContent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field and detaches the mask click listeners; calling it a second time
        // throws IllegalStateException.
        this.unbinder.unbind();
    }
    
    private void populateContent() {
        // The list is read by position: index 0 is the page title, 1 to 4 are the translations for
        // cards 1 to 4 in order, and 5 and 6 are the two body texts.
        List<String> contents = ContentLoader.load("p5");

        this.mPageTitle.setText(TextFormatter.format(ListUtils.getItem(contents, 0)));
        this.mMa1Trans.setText(TextFormatter.format(ListUtils.getItem(contents, 1)));
        this.mMa2Trans.setText(TextFormatter.format(ListUtils.getItem(contents, 2)));
        this.mMa3Trans.setText(TextFormatter.format(ListUtils.getItem(contents, 3)));
        this.mMa4Trans.setText(TextFormatter.format(ListUtils.getItem(contents, 4)));
        this.mTv1.setText(TextFormatter.format(ListUtils.getItem(contents, 5)));
        this.mTv2.setText(TextFormatter.format(ListUtils.getItem(contents, 6)));

        // The file name carries the app language code; for example, language fr gives
        // intro_tone_comic_fr.png.
        String imageName = "intro_tone_comic_" + LanguageUtils.getAppCurrentLanguage() + ".png";
        // English loads the image from the app's bundled assets under introduction/. Every other
        // language goes through ImageLoader with a local path built from Constants.imagePath and a
        // remote address, both ending in the same file name.
        if (LanguageUtils.getAppCurrentLanguage().equals("en")) {
            g.b.a.l_2.K(getContext())
                    .A(Uri.parse("file:///android_asset/" + "introduction/" + imageName))
                    .J(this.mIv1);
        } else {
            ImageLoader.load(
                    getContext(), this.mIv1,
                    Constants.imagePath + imageName,
                    "https://images.example/image/" + imageName
            );
        }

        // The scroll view's first child holds the page content, and touches on it decide when the
        // animation starts; with no child, the animation starts at once.
        View child = mScrollView.getChildAt(0);
        if (child != null) {
            // Start the animation only once, on the first touch of the scroll content
            child.setOnTouchListener(new View.OnTouchListener() {
                // Per-listener flag: after the first touch every later event returns straight
                // away, so AnimationHelper.start runs at most once for each created view.
                boolean touched = false;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (this.touched) {
                        return false;
                    }
                    this.touched = true;
                    AnimationHelper.start();
                    // Returning false leaves the event unconsumed, so the normal touch handling,
                    // including scrolling, still runs.
                    return false;
                }
            });
        } else {
            AnimationHelper.start();
        }
    }
    
    @OnClick({R.id.card_1_mask, R.id.card_2_mask, R.id.card_3_mask, R.id.card_4_mask})
    public void onViewClicked(View view) {
        // A fresh style is made on each click. Color and highlight are set to the same themed
        // color, and the same card's speaker view is passed along with the asset path of that
        // card's audio file.
        MaskStyle maskStyle = new MaskStyle(getContext());
        // Only the four mask ids are bound to this method; any other id would post nothing,
        // because there is no default branch.
        switch (view.getId()) {
            case R.id.card_1_mask:
                maskStyle.color = ThemeUtils.getThemeColor(getContext(), R.attr.colorThemedHoloGreen);
                maskStyle.highlightColor = ThemeUtils.getThemeColor(getContext(), R.attr.colorThemedHoloGreen);
                EventBus.getDefault().post(new PlayAudioEvent(mCard1Speaker, "introduction/ma1.mp3",maskStyle));
                break;
            case R.id.card_2_mask:
                maskStyle.color = ThemeUtils.getThemeColor(getContext(), R.attr.colorThemedHoloGolden);
                maskStyle.highlightColor = ThemeUtils.getThemeColor(getContext(), R.attr.colorThemedHoloGolden);
                EventBus.getDefault().post(new PlayAudioEvent(mCard2Speaker, "introduction/ma2.mp3",maskStyle));
                break;
            case R.id.card_3_mask:
                maskStyle.color = ThemeUtils.getThemeColor(getContext(), R.attr.colorThemedHoloOrange);
                maskStyle.highlightColor = ThemeUtils.getThemeColor(getContext(), R.attr.colorThemedHoloOrange);
                EventBus.getDefault().post(new PlayAudioEvent(mCard3Speaker, "introduction/ma3.mp3",maskStyle));
                break;
            case R.id.card_4_mask:
                maskStyle.color = ThemeUtils.getThemeColor(getContext(), R.attr.colorThemedHoloPurple);
                maskStyle.highlightColor = ThemeUtils.getThemeColor(getContext(), R.attr.colorThemedHoloPurple);
                EventBus.getDefault().post(new PlayAudioEvent(mCard4Speaker, "introduction/ma4.mp3",maskStyle));
                break;
        }
    }
}
