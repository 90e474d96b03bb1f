/*
 * Serves a fixed list of prebuilt views as ViewPager pages. A view is added to the container when
 * its page is instantiated and removed when the page is destroyed. The view itself is the key
 * object, so isViewFromObject compares by identity. After useScaledPageWidth, each page is
 * narrower than the screen, so part of the next page shows.
 */
package com.teltatro.views.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * The caller's list is kept by reference, so the page count follows any later change the
     * caller makes to it.
     */
    private List<View> views;
    private boolean useDefaultPageWidth = true;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * Must be called before the pager asks for page widths.
     */
    public void useScaledPageWidth(){
        this.useDefaultPageWidth = false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        // Removal is skipped when the list is empty or shorter than the position, so a list that
        // shrank since the page was created does not throw.
        if (CollectionUtils.isNotEmptyCollection(views) && views.size() > position){
            container.removeView(views.get(position));
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public float getPageWidth(int position) {
        if (useDefaultPageWidth){
            return super.getPageWidth(position);
        }else {
            // This is the screen width less 37.5dp, as a fraction of the screen. For example,
            // 1080px at 3x density gives (1080 - 112.5) / 1080, about 0.90 of the pager per page.
            return (1.0f * (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(75f/2))) / (1.0f * ScreenUtils.getScreenWidth());
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view =  views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
