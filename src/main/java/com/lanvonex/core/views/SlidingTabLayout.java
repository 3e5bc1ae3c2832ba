/*
 * Shows a row of tabs, one per page of a ViewPager, inside a horizontally scrolling container
 * whose single child is the tab strip. setViewPager clears the strip, hooks an inner listener onto
 * the pager and builds each tab from the adapter's page titles. That listener then moves the
 * strip's indicator and scroll position as the pager scrolls, and forwards events to an optional
 * external listener. Tab clicks move the pager to the clicked tab's index. Tab layout ids, even
 * distribution and content descriptions are read only while tabs are built, so they must be set
 * before setViewPager.
 */
package com.lanvonex.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mnet.player.R;

/**
 * To be used with ViewPager to provide a tab indicator component which scrolls horizontally.
 * To use the default tab layout, this must be added to your ViewPager with setViewPager.
 * Otherwise:
 * Call setTabViewIds with the view tab and child text id that you want use.
 * Call setDistributeEvenly to make the tabs take up the entire width of the widget
 * or Call setViewPager.
 */
public class SlidingTabLayout extends HorizontalScrollView
{

    /**
     * Per-position accessibility text, looked up by tab index while tabs are built; positions
     * without an entry keep the tab's own description.
     */
    private SparseArray<String> contentDescriptions = new SparseArray<>();

    public interface TabColorizer
    {

        int getIndicatorColor(int position);
    }

    /**
     * Tabs are added to it in page order, and this class treats a child index as a page position.
     */
    private final TabIndicatorView tabStrip;

    /**
     * Both ids stay 0 until setTabViewIds; a tabViewId of 0 selects the default tab layout.
     */
    private int tabViewTextViewId;

    private int tabViewId;
    /**
     * Gap kept before the selected tab when scrolling: 24 dp in pixels, e.g. 48 px at density 2.
     */
    private int tabOffset;
    private boolean distributeEvenly = false;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean underlined;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        tabOffset = (int) (24 * displayMetrics.density);

        tabStrip = new TabIndicatorView(context);
        addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Realigns the strip with the pager's current page when this view becomes attached.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setViewPager(ViewPager viewPager) {
        // Removing old tabs first keeps repeated calls from stacking a second set; a null pager
        // leaves the strip empty.
        this.tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // The pager holds one listener set this way, so this replaces any set on it directly;
            // outside code receives page events through setOnPageChangeListener on this class
            // instead.
            viewPager.setOnPageChangeListener(new TabPageChangeListener());
            populateTabStrip(viewPager);
        }
    }

    /**
     * By using an underline. If enabled, an underline will be added.
     *
     * @param useUnderline true if should use an underline.
     */
    public void setWithUnderline(boolean useUnderline) {
        tabStrip.setBottomDividerEnabled(useUnderline);
    }

    protected TextView createDefaultTabView(Context context, ViewGroup viewGroup) {
        TextView textView = (TextView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_details_tab, viewGroup, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);

        // Vertical and horizontal padding come from dimension resources
        int paddingDp = getResources().getDimensionPixelSize(R.dimen.details_title_padding_vert);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.details_title_padding_hor), paddingDp, getResources().getDimensionPixelSize(R.dimen.details_title_padding_hor), paddingDp);

        // These params, carrying the right margin that spaces the tabs, replace those set above
        // and are what the strip uses.
        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tabLayoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.details_title_margin_right), 0);
        textView.setLayoutParams(tabLayoutParams);
        return textView;
    }

    /**
     * Builds one tab per adapter page, using a custom layout when tabViewId is set and the default
     * text tab otherwise; does nothing if the pager has no adapter.
     */
    private void populateTabStrip(ViewGroup viewGroup) {
        final PagerAdapter pagerAdapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();

        if (pagerAdapter == null) {
            return;
        }

        View tabView;
        TextView tabTextView;

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabView = null;
            tabTextView = null;

            if (tabViewId != 0) {
                // If there is a custom tab view layout id set, try and inflate it

                LayoutInflater inflater = LayoutInflater.from(getContext());
                tabView = inflater.inflate(tabViewId, tabStrip, false);
                tabTextView = (TextView) tabView.findViewById(tabViewTextViewId);
            } else {
                tabTextView = null;
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext(), viewGroup);
            }

            // A custom layout with no matching text child still works if its root is itself a
            // TextView.
            if (tabTextView == null && TextView.class.isInstance(tabView)) {
                tabTextView = (TextView) tabView;
            }

            // Zero width with weight 1 makes the strip's LinearLayout split its width equally
            // among the tabs.
            if (distributeEvenly) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                layoutParams.width = 0;
                layoutParams.weight = 1;
            }

            tabTextView.setText(pagerAdapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            String tabContentDescription = contentDescriptions.get(i, null);
            if (tabContentDescription != null) {
                tabView.setContentDescription(tabContentDescription);
            }

            tabStrip.addView(tabView);
            if (i == viewPager.getCurrentItem()) {
                tabView.setActivated(true);
            }
        }
    }

    /**
     * Stores the flag, toggles the strip's custom color and, when enabled, activates the tab at
     * the strip's selected position; turning it off changes no activation state.
     */
    public void applyUnderline(boolean underline) {
        this.underlined = underline;
        if (tabStrip != null) {
            tabStrip.setCustomColorEnabled(underlined);
        }
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            if (underlined && i == tabStrip.getSelectedPosition()) {
                tabStrip.getChildAt(i).setActivated(true);
            }
        }

        tabStrip.invalidate();
    }

    public void setTabViewIds(int tabViewId, int tabViewTextViewId) {
        this.tabViewId = tabViewId;
        this.tabViewTextViewId = tabViewTextViewId;
    }

    /**
     * Scrolls so the tab sits one tabOffset from the left edge; e.g. a tab at left 300 px with
     * offset 0 and tabOffset 48 scrolls to 252. The first tab at rest scrolls to its own left
     * without the gap. Out-of-range indexes are ignored.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= tabOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener
    {

        /**
         * Starts at 0, which is ViewPager.SCROLL_STATE_IDLE, so selections before any drag jump
         * directly.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            // Positions past the built tabs are dropped, and the external listener is then not
            // told either.
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            // Moves the indicator to position plus the fraction toward the next page.
            tabStrip.setScrollPosition(position, positionOffset);
            View v = findCenteredPageView();
            if (v != null) {
                // Resets the visible page's inner scroll view to its top while the pager moves.
                v = v.findViewById(R.id.details_scrollview);
                if (v != null) {
                    v.scrollTo(0, 0);
                }
            }
            View selectedTitle = tabStrip.getChildAt(position);
            // Follows the drag in pixels: half way (0.5) across a 120 px tab adds 60 to the
            // scroll.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        /**
         * Child indexes of the pager do not follow page positions, so the page is found by
         * where it sits: the one covering the middle of the pager's content area.
         */
        private View findCenteredPageView() {
            // E.g. a 1080 px pager without padding scrolled to 1080 has center 1620, which lies in
            // the page spanning 1080 to 2160; decor views are skipped as they are not pages.
            int centerX = viewPager.getScrollX() + viewPager.getPaddingLeft()
                    + (viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight()) / 2;
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                if (!((ViewPager.LayoutParams) child.getLayoutParams()).isDecor
                        && child.getLeft() <= centerX && centerX < child.getRight()) {
                    return child;
                }
            }
            return null;
        }

        @Override
        public void onPageSelected(int position) {
            // While dragging or settling, onPageScrolled already moves the strip, so the direct
            // jump happens only when idle.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setScrollPosition(position, 0f);
                scrollToTab(position, 0);
            }

            for (int i = 0; i < tabStrip.getChildCount(); i++) {

                // Exactly the selected tab is activated and every other one cleared.
                tabStrip.getChildAt(i).setActivated(position == i);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
            tabStrip.invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The recorded state gates the direct jump in onPageSelected.
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private class TabClickListener implements OnClickListener
    {

        @Override
        public void onClick(View v) {
            // Finds the clicked tab's index by identity and selects that page; a view not in the
            // strip is ignored.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

}
