package app.mvp;

import com.facebook.common.internal.Preconditions;

/**
 * Base class for presenters.
 * Holds the view the presenter is attached to.
 */
public abstract class BasePresenter<View> {

	private View view;

	/**
	 * Accepts null; detach() relies on this to drop the view.
	 */
	public final void setView(final View view) {
		this.view = view;
	}

	public void detach() {
		setView(null);
	}

	public void attach(View view) {
		Preconditions.checkNotNull(view);
		setView(view);
	}

	public View getView() {
		return view;
	}

	/**
	 * False after detach(), so late callbacks should check it before using getView().
	 */
	protected boolean hasView() {
		return getView() != null;
	}

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	public void onStart() {

	}

	/**
	 * Hook for subclasses, e.g. to do cleanup; does nothing by default.
	 */
	public void onStop() {

	}
}
