/*
 * Hosts the app's navigation drawer menu. It shows or hides menu entries from the current session
 * and a recordings count, loads a brand logo into the header, and passes item selections to the
 * host activity. onAttach needs the host to implement OnDrawerItemListener and to be a
 * BaseActivity whose component injects the fields. onCreateView binds the NavigationView and the
 * logo view. onStart refreshes the menu, registers for session changes and subscribes to the
 * recordings count, and onStop undoes both. updateDrawerContent and updateRecordingsMenu share
 * recordingsCount and the session state, and run again on each session change.
 */
package com.lanvonex.mobile.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.navigation.NavigationView;
import com.mnet.player.R;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.util.BrandLogoUrlBuilder;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.models.DrawerItem;

import app.base.AppSettings;
import app.base.BaseActivity;
import app.base.DefaultAppConfig;
import app.prefs.SessionStore;
import app.recording.series.RecordingRepository;
import app.schedulers.Schedulers;
import app.util2.UriBuilderFactory;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class NavigationDrawerFragment extends Fragment implements SessionStore.Listener {

    private static final String TAG = NavigationDrawerFragment.class.getSimpleName();

    NavigationView navigationView;

    @Inject SessionStore sessionManager;

    @Inject BrandLogoUrlBuilder logoResolver;

    @Inject UriBuilderFactory imageRequestFactory;

    @Inject RecordingRepository drawerDataSource;
    @Inject DefaultAppConfig preferences;
    @Inject AppSettings appConfig;

    private SimpleDraweeView logoView;
    private Disposable subscription;
    /**
     * Starts at 0 and is replaced by each value from countRecordings. updateRecordingsMenu reads
     * it to decide whether the upsell entry appears.
     */
    private int recordingsCount = 0;
    private OnDrawerItemListener drawerListener;

    public static NavigationDrawerFragment newInstance() {
        return new NavigationDrawerFragment();
    }

    /**
     * Sets four menu entries from session flags, then the recordings entries, then the header
     * logo. It uses navigationView, so it may only run after onCreateView has bound that view.
     */
    private void updateDrawerContent() {
        Menu menu = navigationView.getMenu();
        setItemVisible(menu, R.id.nav_highlights, sessionManager.hasStartPage());
        setItemVisible(menu, R.id.nav_vod, sessionManager.isVodPageReachable());
        setItemVisible(menu, R.id.nav_tvod, sessionManager.isTvodOnlyEligible());
        setItemVisible(menu, R.id.nav_avod, sessionManager.isVodPageAvailable());
        updateRecordingsMenu(menu);
        // logoView is assigned only at the end of onCreateView; before that, the logo step is
        // skipped.
        if (logoView == null) {
            return;
        }
        Uri uri = logoResolver.buildLogoUri(LogoBackColor.BLACK, BrandLogoUrlBuilder.DIMEN_280_78);
        // When the resolver gives no URI, it builds a "res" scheme URI whose path is the drawable
        // resource id, so the local light logo is shown instead.
        if (uri == null) {
            UriBuilderFactory.UriBuilder uriBuilder = imageRequestFactory.newBuilder();
            uriBuilder.setScheme("res");
            uriBuilder.setPath(String.valueOf(R.drawable.logo_light));
            uri = uriBuilder.build();
        }
        logoView.setImageURI(uri);
    }

    @Override
    public void onSessionChanged() {
        updateDrawerContent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement OnDrawerItemListener. The next
        // line likewise requires a BaseActivity, and its injection fills the @Inject fields before
        // onCreateView reads preferences.
        this.drawerListener = (OnDrawerItemListener) context;
        ((BaseActivity) context).getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Sets navigationView; the generated binding throws if the layout lacks
        // R.id.navigation_view.
        ButterKnife.bind(this, root);
        // The shop entry is removed, not hidden, when browser login is off. Later lookups of
        // nav_shop then return null, and setItemVisible and selectDrawerItem skip it.
        removeItemUnless(navigationView.getMenu(), preferences.isLoginFromBrowser(), R.id.nav_shop);

        // Listen the user's selection changes
        navigationView.setNavigationItemSelectedListener(item -> {
            DrawerItem drawerItem = DrawerItem.find(item.getItemId());
            if (drawerListener != null) {
                drawerListener.onDrawerItemSelected(drawerItem);
            }
            // Returning true tells NavigationView the selection was handled, so the tapped item is
            // displayed as selected.
            return true;
        });
        logoView = (SimpleDraweeView) navigationView.getHeaderView(0).findViewById(R.id.menuLogo);
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a selection arriving after detach is dropped by the null check in the
        // item listener.
        this.drawerListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes before registering, so the menu matches the current session even if no change
        // event follows.
        onSessionChanged();
        sessionManager.addListener(this);
        // The count is fetched on the io scheduler and delivered on the main thread because the
        // handler touches menu views. Each value replaces recordingsCount and re-evaluates only
        // the recordings entries. Errors are only logged, so the previous count stays.
        subscription =
        drawerDataSource.countRecordings()
                 .subscribeOn(Schedulers.io())
                 .observeOn(Schedulers.mainThread())
                 .subscribe(c -> {
                     recordingsCount = c;
                     updateRecordingsMenu(navigationView.getMenu());
                 }, e -> {
                     Logger.debugWithThrowable(TAG, "Something went wrong", e);
                 });
    }

    @Override
    public void onStop() {
        super.onStop();
        sessionManager.removeListener(this);
        // Stops further count deliveries once stopped; each onStart creates a fresh subscription.
        subscription.dispose();
    }

    /**
     * Checks the menu entry matching drawerItem.id. A null item, or an id no longer in the menu
     * such as a removed shop entry, is ignored.
     */
    public void selectDrawerItem(DrawerItem drawerItem) {
        if (drawerItem == null) {
            return;
        }

        MenuItem menuItem = navigationView.getMenu().findItem(drawerItem.id);

        if (menuItem != null) {
            menuItem.setChecked(true);
        }
    }

    /**
     * With visible false the item is removed permanently from this menu instance rather than
     * hidden.
     */
    private void removeItemUnless(Menu menu, boolean visible, int menuId) {
        if (!visible) {
            menu.removeItem(menuId);
        }
    }

    /**
     * Ids not found in the menu are tolerated, so callers can toggle entries that were removed.
     */
    private void setItemVisible(Menu menu, int menuId, boolean visible) {
        MenuItem item = menu.findItem(menuId);

        if (item != null) {
            item.setVisible(visible);
        }
    }

    /**
     * Chooses one of three recordings states. A null session counts as neither eligible nor
     * subscribable, which lands in case 2 and hides all three entries. Example: eligible=false,
     * subscribable=true, count=0 shows only the upsell. The same flags with count=3 fail both
     * first tests and reach the last branch, so a recordings entry is shown.
     */
    private void updateRecordingsMenu(Menu menu) {
        SessionInfo session = sessionManager.getSession();
        boolean isRecordingEligible = session != null && session.isRecordingEligible();
        boolean hasRecordingsPage = session != null && !TextUtils.isEmpty(session.getRecordingsPagePublicId());
        boolean isRecordingSubscribable = session != null && session.isRecordingSubscribable();

        if (!isRecordingEligible && isRecordingSubscribable && recordingsCount == 0) {
            // Case 1 (Eligible == N | Subscribable == Y | Recordings == 0)
            setItemVisible(menu, R.id.nav_recordings_upsell, true);
            setItemVisible(menu, R.id.nav_hubtype_recordings, false);
            setItemVisible(menu, R.id.nav_recordings, false);
        } else if (!isRecordingEligible && !isRecordingSubscribable) {
            // Case 2 (Eligible == N and Subscribable == N)
            setItemVisible(menu, R.id.nav_recordings_upsell, false);
            setItemVisible(menu, R.id.nav_hubtype_recordings, false);
            setItemVisible(menu, R.id.nav_recordings, false);
        } else {
            // All remaining cases: show the recordings entry
            setItemVisible(menu, R.id.nav_recordings_upsell, false);
            // A non-empty recordings page id swaps the plain recordings entry for the hub-type
            // one; the two are never visible together.
            if (hasRecordingsPage) {
                setItemVisible(menu, R.id.nav_hubtype_recordings, true);
                setItemVisible(menu, R.id.nav_recordings, false);
            } else {
                setItemVisible(menu, R.id.nav_hubtype_recordings, false);
                setItemVisible(menu, R.id.nav_recordings, true);
            }
        }
    }

    /**
     * Contract the host activity must fulfil, enforced by the cast in onAttach.
     */
    public interface OnDrawerItemListener {
        void onDrawerItemSelected(DrawerItem item);
    }
}
