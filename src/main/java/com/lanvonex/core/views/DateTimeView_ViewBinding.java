/*
 * Binds the two text views of a DateTimeView by id from a source view and clears them again on
 * unbind.
 */
package com.lanvonex.core.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class DateTimeView_ViewBinding implements Unbinder {
  private DateTimeView target;

  public DateTimeView_ViewBinding(DateTimeView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in its message.
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.date_time_time, "field 'timeTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_time_date, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DateTimeView target = this.target;
    // A second unbind throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.dateTextView = null;
  }
}
