/*
 * Deprecated RecyclerView holder base that inflates its layout without attaching it, lets a
 * subclass take dependencies from a MainComponent, and then binds views with ButterKnife.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.di.component.MainComponent;

@Deprecated
public abstract class LayoutViewHolder extends RecyclerView.ViewHolder {

  public LayoutViewHolder(@LayoutRes int layoutId, ViewGroup parent, MainComponent component) {
    super(inflateView(layoutId, parent));

    // bind runs from the constructor before ButterKnife binding and before subclass field
    // initializers, so subclass views are still unbound inside it.
    if (component != null) {
      bind(component);
    }

    ButterKnife.bind(this, itemView);
  }

  private static View inflateView(@LayoutRes int layoutId, ViewGroup parent) {
    return inflateView(layoutId, parent, false);
  }

  public View getView() {
    return itemView;
  }

  /**
   * parent must be non-null because its context is used for inflating.
   */
  private static View inflateView(@LayoutRes int layoutId, ViewGroup parent, boolean attachToRoot) {
    return LayoutInflater.from(parent.getContext())
        .inflate(layoutId, parent, attachToRoot);
  }

  public void onRecycled() {
    // for optional handling!
  }

  protected abstract void bind(MainComponent component);

}
