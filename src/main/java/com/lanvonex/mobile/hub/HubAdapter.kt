/*
 * Adapts a list of HubItemViewState rows (marquees, ads and carousels) and lets ListAdapter's diff
 * decide which rows to update. getItemViewType maps each state to a ViewType ordinal,
 * onCreateViewHolder turns that ordinal back into the enum for HubViewHolderFactory, and
 * onBindViewHolder gives the holder the shared listeners before binding its typed state. When a
 * holder is recycled, its listeners are cleared and a value from the holder is stored for later
 * marquee binds.
 */
package com.lanvonex.mobile.hub

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanvonex.core.component.hub.item.AdViewState
import com.lanvonex.core.component.hub.item.CarouselViewState
import com.lanvonex.core.component.hub.item.HubItemViewHolder
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.component.hub.item.MarqueeViewState
import com.lanvonex.mobile.components.ads.PublisherAdViewHolder
import com.lanvonex.mobile.hub.carousel.CarouselViewHolder
import com.lanvonex.mobile.hub.carousel2.CarouselAdapter
import com.lanvonex.mobile.marquee.HubMarqueeViewHolder
import app.collection.action.CollectionActionListener
import hub.teasercollection.TeaserCollectionView
import app.hub.tracking.TrackingFactory

class HubAdapter(private val hubItemViewHolderFactory: HubViewHolderFactory) :
    ListAdapter<HubItemViewState, HubItemViewHolder>(diffCallback) {


    private var listener: TrackingFactory? = null
    private var presenter: CollectionActionListener? = null
    private var itemListener: TeaserCollectionView.Listener? = null

    /**
     * Must be assigned before the first carousel row is bound, or onBindViewHolder throws
     * UninitializedPropertyAccessException; the marquee listener below follows the same rule for
     * marquee rows.
     */
    lateinit var carouselViewHolder2Listener: CarouselViewHolder.CarouselListener
    lateinit var marqueeViewHolder2Listener: HubMarqueeViewHolder.MarqueeListener

    // map last pos of viewHolder in position
    private val savedPositions = HashMap<String, Int>()

    // Use shared memory pool for carousel view
    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool().apply {
        // One pool is passed to every CarouselViewHolder bind, so nested carousels can share up to
        // 20 recycled item views of each of these types.
        setMaxRecycledViews(CarouselAdapter.ViewType.PROGRAM.ordinal, 20)
        setMaxRecycledViews(CarouselAdapter.ViewType.AVOD.ordinal, 20)
        setMaxRecycledViews(CarouselAdapter.ViewType.PROVIDER.ordinal, 20)
        setMaxRecycledViews(CarouselAdapter.ViewType.EDITORIAL_PAGE.ordinal, 20)
        setMaxRecycledViews(CarouselAdapter.ViewType.SERIES.ordinal, 20)
        setMaxRecycledViews(CarouselAdapter.ViewType.VOD_MOVIE.ordinal, 20)
        setMaxRecycledViews(CarouselAdapter.ViewType.VOD_SERIES.ordinal, 20)
        setMaxRecycledViews(CarouselAdapter.ViewType.EDITORIAL_COLLECTION.ordinal, 20)
        setMaxRecycledViews(CarouselAdapter.ViewType.DEFAULT.ordinal, 20)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<HubItemViewState>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: HubItemViewState, newItem: HubItemViewState): Boolean = oldItem == newItem
            // Rows are matched by id, so a state with the same id but changed contents is rebound
            // in place; areContentsTheSame compares with equals.
            override fun areItemsTheSame(oldItem: HubItemViewState, newItem: HubItemViewState): Boolean =
                (oldItem.id == newItem.id)
        }
        /**
         * The ordinals serve as RecyclerView view type ints, and onCreateViewHolder reads them
         * back through values(), so both directions stay in step.
         */
        enum class ViewType {
            MARQUEE,
            CAROUSEL,
            AD
        }
    }

    /**
     * Any state that is not a marquee or an ad is treated as a carousel row and is later cast to
     * CarouselViewState when bound.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when (item) {
            is MarqueeViewState -> ViewType.MARQUEE.ordinal
            is AdViewState -> ViewType.AD.ordinal
            else -> ViewType.CAROUSEL.ordinal
        }
    }

    fun setListener(listener: TrackingFactory?) {
        this.listener = listener
    }


    /**
     * Rebinds each marquee row at its current index without submitting a new list.
     */
    fun refreshMarqueeItems() {
        currentList.filterIsInstance<MarqueeViewState>().forEach {
            notifyItemChanged(currentList.indexOf(it))
        }
    }

    fun setPresenter(presenter: CollectionActionListener?) {
        this.presenter = presenter
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): HubItemViewHolder {
        // i is the ordinal returned by getItemViewType, so values()[i] gives back the same
        // constant.
        return hubItemViewHolderFactory.createViewHolder(parent,  ViewType.values()[i])
    }

    fun setItemListener(listener: TeaserCollectionView.Listener?) {
        itemListener = listener
    }

    override fun onBindViewHolder(holder: HubItemViewHolder, position: Int) {
        holder.hubItemListener = listener
        holder.hubItemPresenter = presenter
        holder.hubItemRenderer = itemListener
        // The value saved for this item's id when a holder was last recycled, or -1 if none was
        // saved; only the marquee bind uses it.
        val viewType = savedPositions[currentList[position].id] ?: -1
        when (holder) {
            is CarouselViewHolder -> holder.bind(currentList[position] as CarouselViewState, carouselViewHolder2Listener, recycledViewPool)
            is HubMarqueeViewHolder -> holder.bind(currentList[position] as MarqueeViewState, viewType, marqueeViewHolder2Listener)
            is PublisherAdViewHolder -> holder.bind(currentList[position] as AdViewState)
        }
    }

    /**
     * Clearing these references stops a pooled holder from holding on to listeners that may have
     * been replaced before it is bound again.
     */
    override fun onViewRecycled(holder: HubItemViewHolder) {
        holder.hubItemListener = null
        holder.hubItemPresenter = null
        holder.hubItemRenderer = null
        // Stored under getTitle() but read back by item id in onBindViewHolder, so it is found
        // only when those two strings match; the value is read before refresh() runs.
        savedPositions[holder.getTitle()] = holder.getViewType()
        holder.refresh()
    }
}
