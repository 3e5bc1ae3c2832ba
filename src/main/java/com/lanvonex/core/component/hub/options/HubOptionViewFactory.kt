/*
 * Inflates the rows of the filter and sort dialog: one radio button for each sort and one labelled
 * switch for each filter, each set to its initial state. The views are inflated without a parent,
 * so callers add them with their own layout params.
 */
package com.lanvonex.core.component.hub.options

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import app.base.ViewIds
import com.mnet.player.R
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort
import com.lanvonex.core.util.DensityConverter

class HubOptionViewFactory(
    resources: Resources,
    private val layoutInflater: LayoutInflater,
    private val pixelConverter: DensityConverter
) {

    @SuppressLint("InflateParams")
    fun createSortButton(
        hubSort: HubSort,
        activeSort: String?,
        id: Int
    ): RadioButton {
        val sort = layoutInflater.inflate(R.layout.option_sort, null) as RadioButton
        sort.text = hubSort.label
        // The dialog reads this tag back as the selected sort when the button is checked.
        sort.tag = hubSort.param
        sort.id = id
        // Checked only when activeSort is non-null and equals this param; with a null activeSort
        // no button starts checked.
        sort.isChecked = (activeSort != null && activeSort == hubSort.param)

        return sort
    }

    @SuppressLint("InflateParams")
    fun createFilterView(hubFilter: HubFilter, active: Boolean): View {
        val filterView = layoutInflater.inflate(R.layout.option_filter, null)
        val filterText = filterView.findViewById<TextView>(ViewIds.filterText)
        filterText.text = hubFilter.label

        val filterSwitch = filterView.findViewById<Switch>(ViewIds.filterSwitch)
        filterSwitch.isChecked = active

        return filterView
    }
}
