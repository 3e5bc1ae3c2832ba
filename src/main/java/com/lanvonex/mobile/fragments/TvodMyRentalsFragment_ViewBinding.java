/*
 * Binds TvodMyRentalsFragment's view fields and its browse-films click handler from an inflated
 * layout, and undoes those bindings on unbind. The constructor fills the fragment's
 * package-visible fields, so the source must be the layout inflated in onCreateView. unbind clears
 * the fields and the click listener and may be called only once.
 */
package com.lanvonex.mobile.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class TvodMyRentalsFragment_ViewBinding implements Unbinder {
    private TvodMyRentalsFragment target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View browseFilmsView;

    public TvodMyRentalsFragment_ViewBinding(final TvodMyRentalsFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, naming
        // the field in its message.
        target.rentalsContainer = Utils.findRequiredViewAsType(source, R.id.tvod_my_rentals_container, "field 'rentalsContainer'", LinearLayout.class);
        target.rentalsEmptyView = Utils.findRequiredView(source, R.id.tvod_my_rentals_empty, "field 'rentalsEmptyView'");
        target.rentalsEmptyTextView = Utils.findRequiredViewAsType(source, R.id.tvod_my_rentals_empty_text, "field 'rentalsEmptyTextView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tvod_my_movies_recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvod_browse_films, "method 'onBrowseFilmsClicked'");
        browseFilmsView = view;
        // The debouncing listener drops rapid repeat clicks before calling onBrowseFilmsClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBrowseFilmsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TvodMyRentalsFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rentalsContainer = null;
        target.rentalsEmptyView = null;
        target.rentalsEmptyTextView = null;
        target.recyclerView = null;

        // Removing the listener drops the view's reference to the anonymous listener and, through
        // it, to the fragment.
        browseFilmsView.setOnClickListener(null);
        browseFilmsView = null;
    }
}
