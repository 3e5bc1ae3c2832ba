/*
 * Wires a dialog view holder's fields to views in the dialog layout. The constructor fills six of
 * the target's fields from the source view and fails on the first required view that is missing.
 * unbind() only drops this binding's reference to the holder, so it can run once.
 */
package com.lanvonex.core.component.hub.options;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;

/**
 * The binding ButterKnife.bind(holder, dialog) looks up for BaseFilterAndSortOptionsDialog's view holder: finds
 * the sort and filter views of the dialog's layout by id.
 */
public class BaseFilterAndSortOptionsDialog$DialogViewHolder_ViewBinding implements Unbinder {
  private BaseFilterAndSortOptionsDialog.DialogViewHolder target;

  public BaseFilterAndSortOptionsDialog$DialogViewHolder_ViewBinding(BaseFilterAndSortOptionsDialog.DialogViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id isn't found under source. The quoted text only names the field
    // in that error, and the AsType variant also casts the view to the given class.
    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.sortTitle, "field 'sortTitle'", TextView.class);
    target.sortRadioGroup = Utils.findRequiredViewAsType(source, R.id.sortRadioGroup, "field 'sortRadioGroup'", RadioGroup.class);
    // filterHeader is taken as a plain View, with no cast, unlike the other five fields.
    target.filterHeader = Utils.findRequiredView(source, R.id.filterHeader, "field 'filterHeader'");
    target.filterTitle = Utils.findRequiredViewAsType(source, R.id.filterTitle, "field 'filterTitle'", TextView.class);
    target.clearFiltersButton = Utils.findRequiredViewAsType(source, R.id.clearFiltersButton, "field 'clearFiltersButton'", Button.class);
    target.filtersLayout = Utils.findRequiredViewAsType(source, R.id.filtersLayout, "field 'filtersLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseFilterAndSortOptionsDialog.DialogViewHolder target = this.target;
    // Because target is cleared just below, a second unbind() throws here; the holder's fields
    // keep the views they were given.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
