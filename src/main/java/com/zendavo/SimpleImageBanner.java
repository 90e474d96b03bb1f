/*
 * Fills a banner from BannerItem data: each page is inflated from an image layout and loaded by
 * Glide from the item's image URL, with a default icon as placeholder, and the title view shows
 * the selected item's title.
 */
package com.zendavo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zendavo.Banner.BaseIndicatorBanner;
import com.zendavo.utils.ViewFindUtils;
import com.teltatro.R;
import com.teltatro.data.model.content.banner.BannerItem;

public class SimpleImageBanner extends BaseIndicatorBanner<BannerItem, SimpleImageBanner> {
    public SimpleImageBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Reads mDatas without a bounds check, so position must lie within the list.
     */
    public BannerItem getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public View onCreateItemView(int position) {

        View inflate = View.inflate(mContext, R.layout.adapter_simple_image, null);
        ImageView iv = ViewFindUtils.find(inflate, R.id.iv);
        String url = mDatas.get(position).image;
        // TextUtils.isEmpty covers both null and empty, so items without an image show the default
        // icon without a Glide request.
        if(!TextUtils.isEmpty(url)) {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.icon_immerse_default)
                    .into(iv);
        } else {
            iv.setImageResource(R.drawable.icon_immerse_default);
        }

        return inflate;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
        // Called with the title view and the selected position, and sets that item's title.
        tv.setText(mDatas.get(position).title);
    }
}
