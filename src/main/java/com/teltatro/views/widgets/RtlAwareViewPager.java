/*
 * Callers use pages in reading order, while the pager underneath stores them mirrored when the
 * layout is right-to-left. Positions crossing that boundary are converted by toLogicalPosition or
 * toAdapterPosition: in the current-item getters and setters, in the RtlPageChangeListener
 * wrapper, and in ReversedPagerAdapter, which sits between the pager and the caller's adapter.
 * DelegatePagerAdapter forwards calls and relays the caller's change notifications to the pager.
 * pageListenerMap pairs each added listener with its wrapper. A direction flip reads the logical
 * page, switches the flag, rebuilds pages and restores that page.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that mirrors page positions when the layout direction is right-to-left,
 * so callers always work with logical (left-to-right) positions.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class RtlAwareViewPager extends ViewPager {

    // Cached result of ViewCompat.getLayoutDirection, where 1 is the RTL value. It is only updated
    // at construction and in onRtlPropertiesChanged.
    private int layoutDirection = 0;
    // Maps each caller listener to its wrapper. The pager only holds the wrapper, so removal has
    // to look it up here.
    private final Map<OnPageChangeListener, OnPageChangeListener> pageListenerMap = new HashMap<>();

    private boolean isRtl() {
        return layoutDirection == 1;
    }

    private void updateLayoutDirection() {
        layoutDirection = ViewCompat.getLayoutDirection(this);
    }

    // Mirrors a position around the page count: with 5 pages, 0 becomes 4 and 1 becomes 3. In LTR,
    // or with no adapter, the position passes through unchanged. An empty adapter gives 0 rather
    // than -1.
    private int toLogicalPosition(int position) {
        PagerAdapter adapter = super.getAdapter();
        if (isRtl() && adapter != null) {
            int count = adapter.getCount();
            if(count == 0){
                return 0;
            }

            return count - position - 1;
        } else {
            return position;
        }
    }

    // Same formula as toLogicalPosition, because mirroring twice returns the original index. This
    // name marks conversions from caller order to pager order.
    private int toAdapterPosition(int position) {
        PagerAdapter adapter = super.getAdapter();
        if (isRtl() && adapter != null) {
            int count = adapter.getCount();
            if(count == 0){
                return 0;
            }

            return count - position - 1;
        } else {
            return position;
        }
    }

    public RtlAwareViewPager(Context context) {
        super(context);
        updateLayoutDirection();
    }

    public RtlAwareViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateLayoutDirection();
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // The pager receives the wrapper, not the caller's object, so every callback position is
        // translated.
        OnPageChangeListener rtlListener = new RtlPageChangeListener(listener);
        this.pageListenerMap.put(listener, rtlListener);
        super.addOnPageChangeListener(rtlListener);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void clearOnPageChangeListeners() {
        super.clearOnPageChangeListeners();
        // The map is emptied along with the pager's list, so it keeps no wrappers for listeners
        // that are gone.
        this.pageListenerMap.clear();
    }

    @Override
    public PagerAdapter getAdapter() {
        // Unwraps the internal ReversedPagerAdapter, so callers get back the adapter they passed
        // in.
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof RtlAwareViewPager.ReversedPagerAdapter ?
                ((RtlAwareViewPager.ReversedPagerAdapter)adapter).getDelegate() :
                adapter;
    }

    @Override
    public int getCurrentItem() {
        return this.toLogicalPosition(super.getCurrentItem());
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        boolean isRtl = layoutDirection == 1;
        if(isRtl != this.isRtl()) {
            // The logical page is read before the flag changes, because getCurrentItem still
            // converts with the old direction. With 5 pages and LTR item 1, the pager ends at
            // pager index 3 once RTL applies.
            int pos = this.getCurrentItem();
            this.layoutDirection = isRtl ? 1 : 0;
            PagerAdapter adapter = super.getAdapter();
            if(adapter != null) {
                // In RTL, getItemPosition turns both special constants into POSITION_NONE. The
                // pager then recreates those pages under the new mapping before the item is
                // restored.
                adapter.notifyDataSetChanged();
                this.setCurrentItem(pos, false);
            }
        }

    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // Only listeners added through addOnPageChangeListener are found here; any other listener
        // is ignored.
        OnPageChangeListener rtlListener = this.pageListenerMap.remove(listener);
        if(rtlListener != null) {
            super.removeOnPageChangeListener(rtlListener);
        }

    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The old wrapper stops observing its adapter before it is replaced, unless the same
        // wrapper is passed back.
        PagerAdapter old = super.getAdapter();
        if (old instanceof RtlAwareViewPager.DelegatePagerAdapter && old != adapter) {
            ((RtlAwareViewPager.DelegatePagerAdapter) old).unregister();
        }
        // Null and already wrapped adapters are passed through as they are, which keeps a wrapper
        // from being wrapped again.
        super.setAdapter(adapter == null || adapter instanceof RtlAwareViewPager.ReversedPagerAdapter ? adapter : new RtlAwareViewPager.ReversedPagerAdapter(adapter));
        // Resets to logical page 0, which is pager index count - 1 in RTL.
        this.setCurrentItem(0, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(this.toAdapterPosition(item), smoothScroll);
    }

    @Override
    @Deprecated
    public void setOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // Wrapped like added listeners, but not recorded in pageListenerMap.
        super.setOnPageChangeListener(new RtlPageChangeListener(listener));
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(this.toAdapterPosition(item));
    }

    // Reports positions to the caller in logical order. In RTL, offsets and pixel values are
    // mirrored to match the logical position.
    private class RtlPageChangeListener implements OnPageChangeListener {
        private final OnPageChangeListener delegate;

        RtlPageChangeListener(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.delegate.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // In RTL the scrolled pair is mirrored: the left pager page, position, is the right
            // logical page, so the report uses position + 1 and 1 - offset. Pixels are rescaled
            // through the page width, positionOffsetPixels / positionOffset. Example with 5 pages:
            // position 1, offset 0.25 and 250 px give the caller position 2, offset 0.75 and 750
            // px. An offset of 0 skips this branch, which avoids dividing by zero.
            if (RtlAwareViewPager.this.isRtl() && positionOffset > 0) {
                int pixels = (int) ((1 - positionOffset) * positionOffsetPixels / positionOffset);
                this.delegate.onPageScrolled(RtlAwareViewPager.this.toLogicalPosition(position + 1), 1 - positionOffset, pixels);
                return;
            }
            this.delegate.onPageScrolled(RtlAwareViewPager.this.toLogicalPosition(position), positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            delegate.onPageSelected(RtlAwareViewPager.this.toLogicalPosition(position));
        }
    }

    // The pager calls this adapter with its own mirrored indices. Each override converts them back
    // before calling the caller's adapter, so that adapter only ever sees logical positions.
    private class ReversedPagerAdapter extends RtlAwareViewPager.DelegatePagerAdapter {
        ReversedPagerAdapter(@NonNull PagerAdapter delegate) {
            super(delegate);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, RtlAwareViewPager.this.toAdapterPosition(position), object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Maps the caller's logical answer back to pager order. POSITION_UNCHANGED (-1) and
            // POSITION_NONE (-2) are not mirrored; both become POSITION_NONE, so the page is
            // recreated.
            int position = super.getItemPosition(object);
            if(!RtlAwareViewPager.this.isRtl()) {
                return position;
            } else if(position != -2 && position != -1) {
                return RtlAwareViewPager.this.toLogicalPosition(position);
            } else {
                return -2;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(RtlAwareViewPager.this.toAdapterPosition(position));
        }

        @Override
        public float getPageWidth(int position) {
            return super.getPageWidth(RtlAwareViewPager.this.toAdapterPosition(position));
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, RtlAwareViewPager.this.toAdapterPosition(position));
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, RtlAwareViewPager.this.toAdapterPosition(position), object);
        }

        @Override
        @Deprecated
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            super.destroyItem(container, RtlAwareViewPager.this.toAdapterPosition(position), object);
        }

        @Override
        @Deprecated
        @NonNull
        public Object instantiateItem(@NonNull View container, int position) {
            return super.instantiateItem(container, RtlAwareViewPager.this.toAdapterPosition(position));
        }

        @Override
        @Deprecated
        public void setPrimaryItem(@NonNull View container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, RtlAwareViewPager.this.toAdapterPosition(position), object);
        }
    }

    // A base class that only forwards. Its constructor registers an observer on the caller's
    // adapter, and unregister has to be called when the wrapper is dropped, as setAdapter does.
    private static class DelegatePagerAdapter extends PagerAdapter {
        private final PagerAdapter delegate;
        private final DataSetObserver observer;

        DelegatePagerAdapter(@NonNull PagerAdapter delegate) {
            this.delegate = delegate;
            // Changes in the caller's adapter reach the pager only through this observer, which
            // fires the wrapper's own notification.
            this.observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    RtlAwareViewPager.DelegatePagerAdapter.this.notifySuperChanged();
                }

                @Override
                public void onInvalidated() {
                    RtlAwareViewPager.DelegatePagerAdapter.this.notifySuperChanged();
                }
            };
            this.delegate.registerDataSetObserver(this.observer);
        }

        private void unregister() {
            this.delegate.unregisterDataSetObserver(this.observer);
        }

        private void notifySuperChanged() {
            super.notifyDataSetChanged();
        }

        PagerAdapter getDelegate() {
            return this.delegate;
        }

        /**
         * Goes to the caller's adapter, whose observers include the one registered above. The
         * change comes back through that observer to the wrapper, which then notifies the pager.
         */
        @Override
        public void notifyDataSetChanged() {
            this.delegate.notifyDataSetChanged();
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            this.delegate.startUpdate(container);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return this.delegate.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            this.delegate.destroyItem(container, position, object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            this.delegate.setPrimaryItem(container, position, object);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            this.delegate.finishUpdate(container);
        }

        @Override
        public int getCount() {
            return this.delegate.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return this.delegate.isViewFromObject(view, object);
        }

        @Override
        public Parcelable saveState() {
            return this.delegate.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            this.delegate.restoreState(state, loader);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return this.delegate.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.delegate.getPageTitle(position);
        }

        @Override
        public float getPageWidth(int position) {
            return this.delegate.getPageWidth(position);
        }

        @Override
        @Deprecated
        public void startUpdate(@NonNull View container) {
            this.delegate.startUpdate(container);
        }

        @Override
        @Deprecated
        @NonNull
        public Object instantiateItem(@NonNull View container, int position) {
            return this.delegate.instantiateItem(container, position);
        }

        @Override
        @Deprecated
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            this.delegate.destroyItem(container, position, object);
        }

        @Override
        @Deprecated
        public void setPrimaryItem(@NonNull View container, int position, @NonNull Object object) {
            this.delegate.setPrimaryItem(container, position, object);
        }

        @Override
        @Deprecated
        public void finishUpdate(@NonNull View container) {
            this.delegate.finishUpdate(container);
        }
    }
}
