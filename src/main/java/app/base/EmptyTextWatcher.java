/*
 * A TextWatcher whose three callbacks do nothing, so a subclass overrides only the callbacks it
 * needs.
 */
package app.base;

import android.text.Editable;
import android.text.TextWatcher;

public class EmptyTextWatcher implements TextWatcher {
  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }
}
