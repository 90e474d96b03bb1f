/*
 * Builds a row of square thumbnails inside a LinearLayout, followed by an add button, and keeps
 * the picked URIs in a list whose order matches the thumbnails. The constructor sizes items from
 * the screen width and adds the button. addImages appends URIs up to maxCount, inserting each
 * thumbnail ahead of the button and removing the button once the list is full. removeImage drops a
 * URI and its thumbnail, and it restores the button if the row had been full. Button clicks go to
 * the constructor's listener; thumbnail clicks go to the listener set through
 * setImageClickedListener.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.teltatro.R;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ImagePicker {
    private static final String PICK_ICON_TAG = "pick_icon";
    private static final int DEFAULT_MAX_COUNT = 4;
    /**
     * Converted to pixels once at class load; each item gets this margin on both its left and
     * right.
     */
    private static final int ITEM_MARGIN = ScreenUtils.dpToPx(12.5f);

    private int maxCount = DEFAULT_MAX_COUNT;
    private int itemSize = 0;
    private List<Uri> pickedUris = new ArrayList<>();
    private ImageClickListener pickListener;
    private ImageClickListener imageClickedListener;
    private Context context;
    private LinearLayout container;


    /**
     * The add button is built here with the itemSize for the default maxCount, so a later
     * setMaxCount does not resize this button.
     */
    public ImagePicker(Context context, LinearLayout container, ImageClickListener listener) {
        this.context = context;
        this.container = container;
        final int screenWidth = ScreenUtils.getScreenWidth();
        // Rounds to the nearest pixel. For example, with a 1080 px screen, a margin of 25 px and
        // maxCount 4: 1080 - 5*50 = 830, 830/4 = 207.5, and adding 0.5 then truncating gives 208.
        this.itemSize = (int)(1.0f * (screenWidth - (maxCount + 1) * (ITEM_MARGIN * 2)) / maxCount + 0.5f);
        this.pickListener = listener;
        addPickButton();

    }

    private void addImageView(Uri uri, int position) {
        if (container == null) {
            return;
        }

        RCImageView imageView = new RCImageView(context);
        imageView.setRadius(ScreenUtils.dpToPx(10.0f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
        params.leftMargin = ITEM_MARGIN;
        params.rightMargin = ITEM_MARGIN;
        // This random tag identifies the thumbnail; the click listener receives it so the caller
        // can pass it back to removeImage, which finds the view by it.
        imageView.setTag(R.id.img_tag, UUID.randomUUID().toString());
        imageView.setLayoutParams(params);

        // 图片加载
        Glide.with(context).load(uri).into(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageClickedListener != null) {
                    imageClickedListener.onImageClick(imageView, uri, (String) imageView.getTag(R.id.img_tag));
                }
            }
        });

        // The position equals the number of thumbnails already shown, so the new one goes just
        // before the add button, which stays last.
        container.addView(imageView, position);
    }

    private void addPickButton() {
        if (container == null) {
            return;
        }

        RCRelativeLayout wrapout = new RCRelativeLayout(context);
        wrapout.setRadius(ScreenUtils.dpToPx(10.0f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
        params.leftMargin = ITEM_MARGIN;
        params.rightMargin = ITEM_MARGIN;
        wrapout.setLayoutParams(params);

        RCImageView postImg = new RCImageView(context);
        postImg.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                )
        );
        wrapout.addView(postImg);

        int iconSize = ScreenUtils.dpToPx(24);
        // The icon takes 28% of the item but never less than 24dp. With itemSize 208 and 24dp = 48
        // px, 0.28*208 = 58.24, so iconSize is 58 and the margin is (208-58)*0.5+0.5 = 75.5,
        // truncated to 75, which centres the icon.
        if (itemSize * 0.28f > ScreenUtils.dpToPx(24)) {
            iconSize = (int) (itemSize * 0.28f + 0.5f);
        }
        int margin = Math.max(0, (int) ((itemSize - iconSize) * 0.5f + 0.5f));
        postImg.setPadding(margin, margin, margin, margin);

        // The plain view tag, not the img_tag key, marks the button, so removePickButton can find
        // it without matching any thumbnail.
        wrapout.setTag(PICK_ICON_TAG);

        postImg.setImageResource(R.drawable.icon_add_image);
        postImg.setImageTintList(
                ColorStateList.valueOf(ThemeResources.getThemeAttrColor(context, R.attr.common_theme_text_color_secondary))
        );
        postImg.setBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.common_theme_background));
        wrapout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickListener != null) {
                    // A null URI and tag tell the listener that this is a request to pick new
                    // images, not a click on an existing one.
                    pickListener.onImageClick(view, null,null);
                }
            }
        });
        container.addView(wrapout);
    }

    private void removeImageView(Uri uri, String tag) {
        if (container == null || uri == null) {
            return;
        }

        if (tag == null) {
            return;
        }

        // Only the tag picks the view to remove; the URI is used just for the null check.
        for( int i = 0; i < container.getChildCount(); ++i ) {
            View childView = container.getChildAt(i);
            if (childView.getTag(R.id.img_tag) instanceof String && tag.equals(childView.getTag(R.id.img_tag))) {
                container.removeView(childView);
                break;
            }
        }
    }

    private void removePickButton() {
        if (container == null) {
            return;
        }

        for( int i = 0; i < container.getChildCount(); ++i ) {
            View childView = container.getChildAt(i);
            if (childView.getTag() instanceof String && PICK_ICON_TAG.equals(childView.getTag())) {
                container.removeView(childView);
                break;
            }
        }


    }

    public void addImages(List<Uri> uris) {
        // The check is repeated inside the loop so the list stops at maxCount; URIs beyond that
        // are dropped. ArrayList.add always succeeds, so duplicate URIs are kept.
        if (pickedUris.size() < maxCount) {
            if(!CollectionUtils.isNotEmptyCollection(uris)) {
                return;
            }

            for (int i = 0; i < uris.size(); ++i) {
                Uri uri = uris.get(i);
                if (pickedUris.size() < maxCount && pickedUris.add(uri)) {
                    if (pickedUris.size() == maxCount) {
                        // The button is removed before the last thumbnail is inserted, so that
                        // thumbnail's position still counts only thumbnails.
                        removePickButton();
                    }
                    addImageView(uri, pickedUris.size() - 1);
                }
            }
        }
    }

    public void removeImage(Uri uri, String tag) {
        if (uri == null) {
            return;
        }
        if (!CollectionUtils.isNotEmptyCollection(pickedUris)) {
            return;
        }
        for (Uri pickedUri : pickedUris) {
            if (pickedUri.equals(uri)) {
                int previous = pickedUris.size();
                // remove takes out the first equal URI. The method returns right after this, so
                // changing the list inside the for-each loop never goes on to another iteration
                // step.
                if (pickedUris.remove(uri)) {
                    removeImageView(uri, tag);
                    // The button exists in every state except a full list, so it is re-added only
                    // when the count was at maxCount before this removal.
                    if (previous == maxCount) {
                        if (pickedUris.size() < maxCount) {
                            addPickButton();
                        }
                    }
                }
                return ;
            }
        }
    }

    public int getCount() {
        return pickedUris.size();
    }

    public List<Uri> getData() {

        // Duplicates are removed through a HashSet, so the returned order need not match the order
        // in which images were picked.
        return new ArrayList<>(new HashSet<>(pickedUris));
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setImageClickedListener(ImageClickListener listener) {
        this.imageClickedListener = listener;
    }

    public void setMaxCount(int max) {
        // Zero is ignored because it would divide by zero in the itemSize formula below.
        if (max == 0) {
            return;
        }
        this.maxCount = max;
        final int screenWidth = ScreenUtils.getScreenWidth();
        this.itemSize = (int)(1.0f * (screenWidth - (maxCount + 1) * (ITEM_MARGIN * 2)) / maxCount + 0.5f);
    }

    public interface ImageClickListener {
        void onImageClick(View view, Uri uri, String tag);
    }

}
