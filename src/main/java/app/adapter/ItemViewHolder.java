package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.mvp.BasePresenter;

/**
 * A view holder that is able to bind to an item.
 *
 * Use this class with {@link AdapterType} and one of the adapters
 * {@link DelegateAdapter}.
 *
 * @param <Data> the data model item.
 *
 * @see AdapterType
 */
public abstract class ItemViewHolder<Data> extends RecyclerView.ViewHolder {

  private final BasePresenter presenter;

  protected ItemViewHolder(@LayoutRes int layout, Context context, BasePresenter presenter) {
    super(inflateView(layout, context));
    this.presenter = presenter;
    ButterKnife.bind(this, itemView);
  }

  private static View inflateView(@LayoutRes int layout, Context context) {
    // With a null parent, the layout_* attributes on the root of the layout are dropped and
    // default layout params apply.
    return LayoutInflater.from(context).inflate(layout, null, false);
  }

  /**
   * Bind the data model to the view holder(s).
   *
   * @param data the data model item for the view holder.
   */
  protected abstract void bind(Data data);

  /**
   * Starts the presenter. It is paired with onViewDetached stopping it, so one presenter may start
   * and stop many times while the list scrolls.
   */
  protected void onViewAttached() {
    presenter.onStart();
  }

  protected void onViewDetached() {
    presenter.onStop();
  }
}
