/*
 * Butter Knife binding for the forgot-password state: it looks up required views in the source
 * layout, writes them into the target's package-private fields, and wires debounced clicks on
 * submit and cancel to the target's handlers. unbind clears the fields and detaches the listeners.
 */
package com.lanvonex.core.component.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class BaseForgotPasswordStateView_ViewBinding implements Unbinder {
  private BaseForgotPasswordStateView target;

  private View forgotPasswordSubmitView;

  private View forgotPasswordCancelView;

  public BaseForgotPasswordStateView_ViewBinding(final BaseForgotPasswordStateView target,
                                                 View source) {
    this.target = target;

    // Required lookups throw if a view is missing; the quoted descriptions only feed that error
    // message.
    View view;
    target.forgotPasswordResetHintTextView = Utils.findRequiredViewAsType(source, R.id.forgot_password_reset_hint, "field 'forgotPasswordResetHintTextView'", TextView.class);
    target.forgotPasswordEmailEditText = Utils.findRequiredViewAsType(source, R.id.forgot_password_email, "field 'forgotPasswordEmailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_submit, "field 'forgotPasswordSubmitButton' and method 'onForgotPasswordSubmitted'");
    target.forgotPasswordSubmitButton = view;
    // The clicked views are also kept here so unbind can remove their listeners after the target
    // fields are nulled.
    forgotPasswordSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onForgotPasswordSubmitted();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_cancel, "field 'forgotPasswordCancelButton' and method 'onForgotPasswordCancel'");
    // The cancel view is cast to Button because the target field is typed Button.
    target.forgotPasswordCancelButton = Utils.castView(view, R.id.forgot_password_cancel, "field 'forgotPasswordCancelButton'", Button.class);
    forgotPasswordCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onForgotPasswordCancel();
      }
    });
  }

  @Override
  public void unbind() {
    BaseForgotPasswordStateView target = this.target;
    // A second unbind call fails rather than passing silently, since target is cleared on the
    // first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.forgotPasswordResetHintTextView = null;
    target.forgotPasswordEmailEditText = null;
    target.forgotPasswordSubmitButton = null;
    target.forgotPasswordCancelButton = null;

    // Detaching the listeners drops the references from the views back to the target.
    forgotPasswordSubmitView.setOnClickListener(null);
    forgotPasswordSubmitView = null;
    forgotPasswordCancelView.setOnClickListener(null);
    forgotPasswordCancelView = null;
  }
}
