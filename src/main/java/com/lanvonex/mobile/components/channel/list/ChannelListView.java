/*
 * Expandable list that lets the user drag channel rows to reorder them. A drag starts when the
 * adapter reports a channel click: the row is snapshotted into a BitmapDrawable with a shadow
 * strip, then hidden, and dispatchDraw paints the drawable over the list. Touch moves shift the
 * drawable, swap adapter rows when it passes a neighbour's top, and auto-scroll near the edges.
 * The scroll listener re-checks neighbours as rows scroll and, once idle, continues scrolling or a
 * deferred drop. Dropping animates the drawable into the row's slot, shows the row again and marks
 * a pending adapter update.
 */
package com.lanvonex.mobile.components.channel.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.mnet.player.R;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

import app.channel.data.ChannelData;

/**
 * ListView with support for dragging and reordering list items.
 */
public class ChannelListView extends ExpandableListView
        implements ChannelListAdapter.OnChannelClickListener, ChannelListAdapter.OnModeChangedListener {

    private static final String TAG = ChannelListView.class.getSimpleName();
    /**
     * Height in pixels of the shadow drawn under the drag view
     */
    private int dragShadowHeight;
    /**
     * last y of the active pointer while moving
     */
    private int touchY = -1;
    /**
     * Finger travel already absorbed by swaps. downY is reset at each swap, so this keeps the
     * drawable under the finger. Example: original top 200 with a swap after 70 px gives
     * dragOffset 70, and a further 10 px move puts the top at 200 + 10 + 70 = 280.
     */
    private int dragOffset;
    /**
     * True from onChannelClicked until finishDrag or cancelDrag.
     */
    private boolean dragging;
    /**
     * Whether the last autoScrollIfNeeded call started a scroll; when the list goes idle the
     * scroll listener steps again while this is set.
     */
    private boolean scrollPending;
    private int scrollStepPx;
    /**
     * Reference y for the current drag delta; swapItemsIfNeeded moves it to touchY after each
     * swap.
     */
    private int downY = -1;
    /**
     * id of the channel directly above the dragged item's current position
     */
    private long aboveItemId = -1;
    /**
     * id of the channel currently being dragged
     */
    private long draggedItemId = -1;
    /**
     * id of the channel directly below the dragged item's current position
     */
    private long belowItemId = -1;
    /**
     * Null whenever no drag is shown; dispatchDraw paints it only when set.
     */
    private BitmapDrawable dragDrawable;
    /**
     * Current bounds of the drawable, which are dragShadowHeight taller than the row.
     */
    private Rect dragBounds;
    /**
     * Rect representing the original position of the dragged view before dragging started
     */
    private Rect originalBounds;
    private ChannelListAdapter listAdapter;
    private CustomSwipeRefreshLayout swipeRefreshView;
    /**
     * remember the active pointer id in case multiple pointers are used
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Set when the finger lifts while the list is still scrolling; the scroll listener calls
     * finishDrag again once the list is idle.
     */
    private boolean dropPending;
    /**
     * last scroll state of the list
     */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * True while the adapter is in mode 3; it stops onScroll from turning swipe refresh back on.
     */
    private boolean editMode;
    /**
     * Interpolates each edge linearly for the drop animation. Example: a top of 300 moving to 200
     * at fraction 0.5 gives 300 + 0.5 * -100 = 250, truncated to int.
     */
    private static final TypeEvaluator<Rect> RECT_EVALUATOR = new TypeEvaluator<Rect>() {

        @Override
        public Rect evaluate(float fraction, Rect startValue, Rect endValue) {

            return new Rect(interpolate(startValue.left, endValue.left, fraction),
                    interpolate(startValue.top, endValue.top, fraction),
                    interpolate(startValue.right, endValue.right, fraction),
                    interpolate(startValue.bottom, endValue.bottom, fraction));
        }

        public int interpolate(int start, int end, float fraction) {
            int endValue = end - start;
            return (int) (start + fraction * endValue);
        }
    };
    /**
     * Tracks visible-range changes so neighbours are re-checked while the list scrolls under a
     * drag. It keeps its own copy of the scroll state and mirrors it into the outer field used by
     * finishDrag.
     */
    private OnScrollListener scrollListener = new OnScrollListener() {
        private int firstVisible;
        private int visibleCount;
        private int scrollState;

        private int prevFirstVisible = -1;
        private int prevVisibleCount = -1;

        private void checkScrollIdle() {
            if (visibleCount > 0 && scrollState == SCROLL_STATE_IDLE) {
                // the list is idle: continue auto scrolling or finish a pending drop
                if (dragging && scrollPending) {
                    // Another step is taken only while the drag sits at an edge that started the
                    // last scroll.
                    updateDragPosition();
                } else if (dropPending) {
                    finishDrag();
                }
            }
        }

        public void onFirstVisibleChanged() {
            // Rows entering at the top change the dragged row's neighbours, so they are recomputed
            // and the swap test is repeated.
            if (firstVisible != prevFirstVisible) {
                if (dragging && draggedItemId != -1) {
                    prepareNeighbours(draggedItemId);
                    swapItemsIfNeeded();
                }
            }
        }

        public void onLastVisibleChanged() {
            // The last visible position is first + count. Example: previously 5 + 8 = 13 and now 5
            // + 9 = 14, so the check runs.
            if (firstVisible + visibleCount != prevFirstVisible + prevVisibleCount) {
                if (dragging && draggedItemId != -1) {
                    prepareNeighbours(draggedItemId);
                    swapItemsIfNeeded();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            firstVisible = firstVisibleItem;
            visibleCount = visibleItemCount;

            // first time called onScroll(), set previous values
            prevFirstVisible = prevFirstVisible == -1 ? firstVisible : prevFirstVisible;
            prevVisibleCount = prevVisibleCount == -1 ? visibleCount : prevVisibleCount;

            onFirstVisibleChanged();
            onLastVisibleChanged();

            // Stored after the checks so the next call compares against this one.
            prevFirstVisible = firstVisible;
            prevVisibleCount = visibleCount;

            // Swipe refresh is allowed only when the list is at its very top: item 0 is first and
            // its top is not above the list. In edit mode the setting is left unchanged.
            int firstViewTop = getChildCount() == 0 ? 0 : getChildAt(0).getTop();
            if (swipeRefreshView != null && !editMode) {
                swipeRefreshView.setEnabled(firstVisibleItem == 0 && firstViewTop >= 0);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int newState) {
            this.scrollState = newState;
            // Mirrored so finishDrag can tell whether it has to defer the drop.
            ChannelListView.this.scrollState = newState;

            checkScrollIdle();
        }
    };

    public ChannelListView(Context context) {
        super(context);
        initView(context);
    }

    public ChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChannelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // if drag view is dragging, draw the bitmap for it
        if (dragDrawable != null) {
            dragDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mask removes the pointer index bits, so multi-touch actions match the cases below.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A pointer other than the active one going up leaves the drag running.
                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    finishDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the pointer recorded at ACTION_DOWN moves the drag; other fingers are
                // ignored.
                if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
                    int pointerIndexForDrag = event.findPointerIndex(activePointerId);
                    touchY = (int) event.getY(pointerIndexForDrag);
                    int deltaY = touchY - downY;

                    if (dragging) {
                        // While dragging, super.onTouchEvent is skipped, so the list's own touch
                        // scrolling does not react to the move.
                        return moveDragView(deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                finishDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                // do nothing
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Only a ChannelListAdapter is accepted, because this view listens to its channel clicks
        // to start drags and to its mode changes to track edit mode.
        if (!(adapter instanceof ChannelListAdapter)) {
            throw new IllegalStateException("Adapter must be of class ChannelListAdapter");
        }
        listAdapter = (ChannelListAdapter) adapter;
        listAdapter.setChannelClickListener(this);
        listAdapter.setModeChangedListener(this);
    }

    public void setSwipeRefreshView(CustomSwipeRefreshLayout swipeRefreshView) {
        this.swipeRefreshView = swipeRefreshView;
    }

    private void cancelDrag() {
        // The row is looked up before the ids are cleared, because the lookup needs draggedItemId.
        View dragView = findViewByItemId(draggedItemId);
        if (dragging) {
            aboveItemId = -1;
            draggedItemId = -1;
            belowItemId = -1;
            if (dragView != null) {
                dragView.setVisibility(VISIBLE);
            }
            dragDrawable = null;
            invalidate();
        }
        dragging = false;
        scrollPending = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
    }

    /**
     * Returns true when a drop was animated or deferred. With no drag and no pending drop it only
     * resets state through cancelDrag. The flags are cleared first, and a deferred drop comes back
     * through dropPending.
     */
    private boolean finishDrag() {
        final View dragView = findViewByItemId(draggedItemId);

        if (!dragging && !dropPending) {
            cancelDrag();
            return false;
        }

        dragging = false;
        dropPending = false;
        scrollPending = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;

        // do not update if scrollState is animating or about to occur
        // ScrollListener will notice and complete the drag when it notices scrolling has stopped
        if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
            dropPending = true;
            return true;
        }

        // The drop target is the row's current top at the original left, which is where the row
        // sits after any swaps; if the row is off screen the drawable returns to where it is.
        if (null != dragView)
            dragBounds.offsetTo(originalBounds.left, dragView.getTop());

        // Animates the drawable's bounds through setBounds; each frame invalidates because the
        // drawable is painted in dispatchDraw rather than as a child view.
        ObjectAnimator returnAnimator = ObjectAnimator.ofObject(dragDrawable, "bounds", RECT_EVALUATOR, dragBounds);
        returnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
        returnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                aboveItemId = -1;
                draggedItemId = -1;
                belowItemId = -1;
                if (dragView != null) {
                    dragView.setVisibility(VISIBLE);
                    dragView.setSelected(false);
                }
                dragDrawable = null;
                // The list stays disabled during the animation and is enabled again here.
                ChannelListView.this.setEnabled(true);
                invalidate();
                // ChannelFavoriteFragment flushes this pending update when edit mode ends.
                listAdapter.markPendingUpdate();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                ChannelListView.this.setEnabled(false);
            }
        });
        returnAnimator.start();

        return true;
    }

    private Bitmap createDragBitmap(View v) {
        // The bitmap from drawViewToBitmap is dragShadowHeight taller than the row, and the extra
        // strip gets a vertical gradient down to transparent. Example: a 120 px row with an 8 px
        // shadow gives a 128 px bitmap and a gradient over y 120 to 128.
        Bitmap bitmap = drawViewToBitmap(v);
        Canvas canvas = new Canvas(bitmap);
        Rect bottomBarRect = new Rect(0, bitmap.getHeight() - dragShadowHeight, bitmap.getWidth(),
                bitmap.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        Shader shader = new LinearGradient(0.f, bitmap.getHeight() - dragShadowHeight,
                0.f, bitmap.getHeight(), getResources().getColor(R.color.nuance20), Color.TRANSPARENT,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawRect(bottomBarRect, paint);
        return bitmap;
    }

    private void updateDragPosition() {
        // Only auto-scrolls; the result is kept so the idle check can continue scrolling while the
        // drag stays at an edge.
        scrollPending = autoScrollIfNeeded(dragBounds);
    }

    private Bitmap drawViewToBitmap(View view) {
        Bitmap newBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight() + dragShadowHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        view.draw(canvas);
        return newBitmap;
    }

    public void initView(Context context) {
        setOnScrollListener(scrollListener);

        // Density pixels for scrolling (the amount the listview is scrolled by while channel
        // is dragged near top or bottom)
        final float densityPixels = 50.0F;
        // 50 is multiplied by the density. At density 2.0 the step is 100 px.
        scrollStepPx = (int) (densityPixels * context.getResources().getDisplayMetrics().density);

        Resources res = getResources();
        // The shadow height comes from a dimension resource and sizes both the bitmap strip and
        // dragBounds.
        dragShadowHeight = (int) res.getDimension(R.dimen.mobile_channel_list_drag_shadow);
    }

    /**
     * Child i is matched to adapter position firstVisible + i by channel id. An id of -1 and rows
     * outside the visible children give null.
     */
    public View findViewByItemId(long itemId) {
        if (itemId == -1) return null;
        int adapterIndex = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (listAdapter.getChannelIdAt(adapterIndex + i) == itemId) {
                return view;
            }
        }
        return null;
    }

    @Override
    public void onModeChanged(int mode) {
        // Mode 3 is edit mode here.
        editMode = (mode == 3);
    }

    private BitmapDrawable createDragDrawable(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        int left = view.getLeft();
        int top = view.getTop();
        int right = left + width;
        int bottom = top + height;

        Bitmap bitmap = createDragBitmap(view);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        // Example: a row at left 0, top 240, 720 wide and 120 high gives originalBounds (0, 240,
        // 720, 360) and, with an 8 px shadow, dragBounds (0, 240, 720, 368).
        originalBounds = new Rect(left, top, right, bottom);
        dragBounds = new Rect(left, top, right, bottom + dragShadowHeight);
        drawable.setBounds(dragBounds);
        return drawable;
    }

    private boolean moveDragView(int touchDelta) {
        // Move the drag bounds by the drag distance
        dragBounds.offsetTo(originalBounds.left, originalBounds.top + touchDelta + dragOffset);

        if (dragDrawable != null) {
            dragDrawable.setBounds(dragBounds);
        }

        // invalidate screen
        invalidate();

        // change underlying list items with dragged view
        swapItemsIfNeeded();

        // auto scroll the list if the drag view reaches an edge
        scrollPending = false;
        // scrollPending is cleared just before, so it reflects only the scroll started by this
        // move. The method returns false in every case.
        updateDragPosition();

        return false;
    }

    /**
     * Get the id of channels directly above and below the given channel id in current adapter.
     * Updates values to this.aboveItemId and this.belowItemId
     *
     * @param channelId channel id around which the neighbour ids are returned.
     */
    private void prepareNeighbours(long channelId) {
        // Positions come from visible rows, so a dragged row that is off screen gives -1.
        int position = getPositionForItemId(channelId);
        aboveItemId = listAdapter.getChannelIdAt(position - 1);
        belowItemId = listAdapter.getChannelIdAt(position + 1);
    }

    private void swapItemsIfNeeded() {
        // if drag view crosses boundary, swap the below/above item and the hole item positions
        int touchDelta = touchY - downY;
        // Example: original top 200, no offset, finger moved +70 gives 270; a below neighbour with
        // top 260 is passed, so the rows swap.
        int currentDragTop = originalBounds.top + dragOffset + touchDelta;
        final View belowView = findViewByItemId(belowItemId);
        final View dragView = findViewByItemId(draggedItemId);
        final View aboveView = findViewByItemId(aboveItemId);

        final boolean isBelow = (belowView != null) && (currentDragTop > belowView.getTop());
        final boolean isAbove = (aboveView != null) && (currentDragTop < aboveView.getTop());

        if (isBelow || isAbove) {
            // A passed below neighbour is taken first; the above neighbour counts only when the
            // below one was not passed.
            long movingItemId = isBelow ? belowItemId : aboveItemId;
            // hole-swap neighbour and empty slot in this listview
            final View moveView = isBelow ? belowView : aboveView;

            if (moveView == null || dragView == null) {
                // neighbour or dragged row not on view, refresh the neighbour ids
                prepareNeighbours(draggedItemId);
                return;
            }

            final int downViewPos = getPositionForView(dragView);
            final int moveViewPos = getPositionForView(moveView);

            // The adapter swaps the two positions; the neighbour's old top is kept so the relaid
            // row can slide from it.
            listAdapter.swapChannels(downViewPos, moveViewPos);
            // Resetting downY restarts touchDelta at zero; the pre-draw listener adds the old
            // delta to dragOffset.
            downY = touchY;
            final int moveViewTop = moveView.getTop();

            // on API 19 swap the visibility of both views right away
            if (Build.VERSION.SDK_INT == 19) {
                dragView.setVisibility(VISIBLE);
                moveView.setVisibility(INVISIBLE);
            }

            /* Update channel neighbour IDs */
            prepareNeighbours(draggedItemId);

            // Animate shift of other items
            final int dragDelta = touchDelta;
            final long itemId = movingItemId;
            // Runs once after the swap is laid out: the listener removes itself, then starts the
            // moved row at its old place and slides it to its new one. Example: a row laid out at
            // 140 that was at 260 starts at translation 120 and animates to 0 in 150 ms.
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {

                    observer.removeOnPreDrawListener(this);
                    View viewToAnimate = findViewByItemId(itemId);
                    dragOffset = dragOffset + dragDelta;
                    int top = viewToAnimate.getTop();
                    viewToAnimate.setTranslationY(moveViewTop - top);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(viewToAnimate,
                            View.TRANSLATION_Y,
                            0);
                    animator.setDuration(150);
                    animator.start();
                    return true;
                }
            });
        }
    }

    /**
     * Each visible child's view holder is released through the adapter before releaseAdapter drops
     * it, since that step needs listAdapter.
     */
    public void releaseListeners() {
        setSwipeRefreshView(null);
        setOnChildClickListener(null);
        setOnScrollListener(null);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            listAdapter.releaseViewHolder(child);
        }
        releaseAdapter();
    }

    /**
     * Gives -1 when the row is not among the visible children.
     */
    public int getPositionForItemId(long itemId) {
        View view = findViewByItemId(itemId);
        if (view == null) {
            return -1;
        }

        return getPositionForView(view);
    }

    /**
     * Scrolls up when the drawable's top reaches the list's top and content lies above. Scrolls
     * down when its bottom reaches the list's height and offset + extent is below range, meaning
     * content lies below. Example: height 1000, top 900 and height 128 give a bottom of 1028, so
     * the list steps down by scrollStepPx if more content follows. Returns whether a scroll was
     * started.
     */
    public boolean autoScrollIfNeeded(Rect draggingView) {
        int offset = computeVerticalScrollOffset();
        int height = getHeight();
        int extent = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();
        int hoverViewTop = draggingView.top;
        int hoverHeight = draggingView.height();

        // scroll up
        if (hoverViewTop <= 0 && offset > 0) {
            smoothScrollBy(-scrollStepPx, 0);
            return true;
        }

        // scroll down
        if (hoverViewTop + hoverHeight >= height && (offset + extent) < range) {
            smoothScrollBy(scrollStepPx, 0);
            return true;
        }

        return false;
    }

    public void releaseAdapter() {
        // The click listener is cleared and the list is left with no adapter.
        listAdapter.setChannelClickListener(null);
        listAdapter = null;
        super.setAdapter(listAdapter);
    }

    @Override
    public void onChannelClicked(ChannelData channel) {
        Logger.debug(TAG, "onDragStarted: " + channel.getCid());
        // The adapter's channel click starts a drag: any earlier swap offset is dropped.
        dragOffset = 0;
        int firstvis = listAdapter.indexOfChannel(channel);
        // The clicked row must be on screen, since its child view is used directly.
        int firstVisPos = firstvis - getFirstVisiblePosition();
        View selectedView = getChildAt(firstVisPos);
        selectedView.setSelected(true);
        // The highlight is applied before the snapshot so the drawable shows it, and the row is
        // hidden afterwards so only the drawable is visible.
        selectedView.setBackgroundColor(selectedView.getResources().getColor(R.color.nuance40));
        draggedItemId = channel.getId();
        dragDrawable = createDragDrawable(selectedView);
        selectedView.setVisibility(INVISIBLE);
        dragging = true;

        /* Update channel neighbour IDs */
        prepareNeighbours(draggedItemId);
    }
}
