/*
 * Looks up the guide fragment's views by id, assigns them to its fields and wires the date
 * spinner's selection to spinnerItemSelected; unbind undoes each step. The required lookups from
 * Butterknife's Utils throw if a view is missing or has the wrong type, so the layout must contain
 * all four ids.
 */
package com.lanvonex.mobile.components.guide;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;
import com.lanvonex.mobile.views.ListenerWebView;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View dateSpinnerView;

  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_guide_date_spinner, "field 'dateSpinner' and method 'spinnerItemSelected'");
    target.dateSpinner = Utils.castView(view, R.id.fragment_guide_date_spinner, "field 'dateSpinner'", Spinner.class);
    // The spinner view is also kept here, so unbind can remove its listener after the target's
    // field is cleared.
    dateSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Casts the parent to Spinner and passes only the position on; the row view and id are not
        // used.
        target.spinnerItemSelected(Utils.castParam(parent, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_guide_webview, "field 'webView'", ListenerWebView.class);
    target.guideContainerView = Utils.findRequiredView(source, R.id.fragment_guide_container, "field 'guideContainerView'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.fragment_guide_progress, "field 'progress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSpinner = null;
    target.webView = null;
    target.guideContainerView = null;
    target.progress = null;

    ((AdapterView<?>) dateSpinnerView).setOnItemSelectedListener(null);
    dateSpinnerView = null;
  }
}
