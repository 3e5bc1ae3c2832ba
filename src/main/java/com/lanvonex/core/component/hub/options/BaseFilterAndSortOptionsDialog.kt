/*
 * Shows a right-side overlay dialog that lists sort choices as radio buttons and filters as switch
 * rows, and acts as the view of FilterAndSortOptionsPresenter. onCreateDialog builds the dialog
 * and binds its views into the holder. setupDialog then attaches this view to the presenter, whose
 * setView renders the current HubOptions. Input from the radio group and the switches goes to the
 * presenter, which calls back onSortSelected or onFilterChanged here, and those calls are
 * forwarded to the FilterAndSortListener. onDestroyView drops the holder so that later presenter
 * calls do nothing, and onDestroy detaches the presenter.
 */
package com.lanvonex.core.component.hub.options

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewIds
import butterknife.BindView
import butterknife.ButterKnife
import com.mnet.player.R
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort
import com.lanvonex.core.util.DensityConverter
import javax.inject.Inject

abstract class BaseFilterAndSortOptionsDialog : AppCompatDialogFragment(),
    FilterAndSortOptionsPresenter.FilterAndSortOptionsView {

    @Inject
    internal lateinit var hubOptionViewFactory: HubOptionViewFactory

    @LayoutRes
    abstract fun getLayoutResId(): Int

    @Inject
    internal lateinit var filterAndSortOptionsDialogPresenter: FilterAndSortOptionsPresenter

    @Inject
    internal lateinit var pixelConverter: DensityConverter

    /**
     * Null before onCreateDialog and after onDestroyView; every render method goes through
     * viewHolder?.run, so calls outside that window are ignored.
     */
    private var viewHolder: DialogViewHolder? = null
    private var listener: FilterAndSortListener? = null
    /**
     * Used as the id of each sort button as it is created; the radio group later finds the checked
     * button by that id.
     */
    private var sortIdOffset = 0

    /**
     * Host callbacks: a sort change carries the chosen button's param, and a filter change carries
     * the param, the value and the new switch state.
     */
    interface FilterAndSortListener {
        fun onSortChanged(sort: String?)
        fun onFilterChanged(filterParam: String, filterValue: String, selected: Boolean)
    }

    /**
     * Unchecking each switch fires its FilterSwitchListener, so clearing reaches the presenter as
     * ordinary toggles that remove values and update the count; switches that are already off fire
     * nothing.
     */
    override fun resetFilterSwitches() {
        viewHolder?.run {
            for (i in 0..filtersLayout.childCount) {
                (filtersLayout.getChildAt(i) as? ConstraintLayout)
                    ?.findViewById<Switch>(ViewIds.filterSwitch)
                    ?.isChecked = false
            }
        }
    }

    fun setListener(listener: FilterAndSortListener?) {
        this.listener = listener
    }

    fun setHubOptions(hubOptions: HubOptions) {
        filterAndSortOptionsDialogPresenter.hubOptions = hubOptions
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewHolder = null
        onViewDestroyed()
    }

    abstract fun onViewDestroyed()

    @SuppressLint("RtlHardcoded")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Applies the OverlayDialog style to a plain Dialog instead of the AppCompat default.
        val dialog = Dialog(activity, R.style.OverlayDialog)
        dialog.setContentView(getLayoutResId())
        // Takes a fixed width from a dimension resource and full height; with right gravity this
        // makes a side panel.
        dialog.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.filter_and_sort_dialog_width),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setGravity(Gravity.RIGHT)
        dialog.window?.attributes?.windowAnimations = R.style.FilterAndSortDialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Key handling is delegated; a true return from the presenter consumes the event.
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                return filterAndSortOptionsDialogPresenter.onKeyEvent(event, keyCode)
            }
        })
        // The views are bound here, before setupDialog attaches the presenter, so the first render
        // finds the holder ready.
        viewHolder = DialogViewHolder(dialog)
        return dialog
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // setView triggers the presenter's first updateViews, which renders the sorts and filters.
        filterAndSortOptionsDialogPresenter.setView(this)
    }

    override fun showSortings(sortings: List<HubSort>, activeSort: String?) {
        viewHolder?.run {
            // Old buttons are cleared so that a repeated render does not duplicate the choices.
            sortRadioGroup.removeAllViews()
            sortings.forEachIndexed { index, hubSort ->
                sortIdOffset += index
                // The factory stores the sort param in the button's tag and checks the button when
                // it matches activeSort.
                val sortButton = hubOptionViewFactory.createSortButton(hubSort, activeSort, sortIdOffset)
                sortRadioGroup.addView(sortButton, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            }
            // On the first render the listener is set only after the buttons are added, so the
            // factory's initial check does not report a sort change.
            sortRadioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                    val selectedButton: RadioButton? = group.findViewById(checkedId)
                    // The tag holds the param string set by the factory; the presenter passes it
                    // back to onSortSelected below.
                    filterAndSortOptionsDialogPresenter.onSortSelected(selectedButton?.tag as String)
                }
            })
        }
    }

    override fun showFilters(
        filters: List<HubFilter>,
        activeFilters: ActiveFilters
    ) {
        viewHolder?.run {
            clearFiltersButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    filterAndSortOptionsDialogPresenter.onClearFiltersClicked()
                }
            })
            filtersLayout.removeAllViews()
            filters.forEach { filter ->
                val values = activeFilters.getFilterValues(filter.param)
                val active = values != null && values.contains(filter.value)
                val filterRow = hubOptionViewFactory.createFilterView(filter, active)
                // The listener is attached after the factory has set the initial state, so drawing
                // active rows does not count as a toggle.
                filterRow.findViewById<Switch>(ViewIds.filterSwitch)
                    .setOnCheckedChangeListener(
                        FilterSwitchListener(
                            filter,
                            this@BaseFilterAndSortOptionsDialog,
                            activeFilters,
                            this
                        )
                    )
                filtersLayout.addView(filterRow)
            }
        }
    }

    override fun hideSortOptions() {
        viewHolder?.run {
            sortTitle?.visibility = View.GONE
            sortRadioGroup?.visibility = View.GONE
        }
    }

    /**
     * Called by the presenter when the active filter count is zero.
     */
    override fun showFilterTitle() {
        viewHolder?.filterTitle?.setText(R.string.filter_by)
    }

    override fun hideFilterOptions() {
        viewHolder?.run {
            filterHeader?.visibility = View.GONE
            filtersLayout?.visibility = View.GONE
        }
    }

    override fun hideClearButton() {
        viewHolder?.clearFiltersButton?.visibility = View.GONE
    }

    /**
     * Called by the presenter before it changes ActiveFilters.
     */
    override fun onFilterChanged(filterParam: String, filterValue: String, selected: Boolean) {
        listener?.onFilterChanged(filterParam, filterValue, selected)
    }

    /**
     * Reached through the presenter after a sort radio button is checked.
     */
    override fun onSortSelected(sort: String) {
        listener?.onSortChanged(sort)
    }

    override fun dismissDialog() {
        // Triggered by D-pad left through the presenter's key handler.
        dialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached here, after onDestroyView has already dropped the view holder.
        filterAndSortOptionsDialogPresenter.detachView()
    }

    /**
     * Forwards each switch change for one filter to the presenter, with that filter's param and
     * value.
     */
    internal class FilterSwitchListener(
        private val filter: HubFilter,
        private val dialog: BaseFilterAndSortOptionsDialog,
        activeFilters: ActiveFilters,
        holder: DialogViewHolder
    ) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(button: CompoundButton, selected: Boolean) {
            dialog.filterAndSortOptionsDialogPresenter.onFilterToggled(filter.param, filter.value, selected)
        }
    }

    /**
     * Binds the dialog's views by id with ButterKnife when the holder is constructed, so every
     * field is set once init returns.
     */
    internal class DialogViewHolder(dialog: Dialog) {
        @BindView(R.id.sortTitle) internal lateinit var sortTitle: TextView
        @BindView(R.id.sortRadioGroup) internal lateinit var sortRadioGroup: RadioGroup
        @BindView(R.id.filterHeader) internal lateinit var filterHeader: View
        @BindView(R.id.filterTitle) internal lateinit var filterTitle: TextView
        @BindView(R.id.clearFiltersButton) internal lateinit var clearFiltersButton: Button
        @BindView(R.id.filtersLayout) internal lateinit var filtersLayout: LinearLayout

        init {
            ButterKnife.bind(this, dialog)
        }
    }
}
