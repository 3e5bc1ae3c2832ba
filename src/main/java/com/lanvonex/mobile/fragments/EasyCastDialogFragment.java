/*
 * Lets the user choose a cast route in a full-screen dialog that lists the routes castManager
 * reports. Fields are injected in onAttach, the route adapter is registered in onCreate, and views
 * are bound in onCreateDialog; refreshes rely on all three. While resumed, the dialog listens to
 * castManager, and each route event and each resume runs refreshDevices. That method redraws the
 * saved-device row, the default-device row, the route list and the how-to links. pendingCast links
 * selection to closing: once a cast is started, the next refresh that finds no active route
 * selected dismisses the dialog.
 */
package com.lanvonex.mobile.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mnet.player.R;
import com.lanvonex.core.util.ViewExtensionsKt;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.components.easycast.list.CastDeviceAdapter;
import com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolder;

import app.base.AppSettings;
import app.base.BaseActivity;
import app.base.DefaultAppConfig;
import app.adapter.DelegateAdapter;
import app.util2.StringResolver;

import java.util.Arrays;
import java.util.List;

public class EasyCastDialogFragment extends AppCompatDialogFragment implements EasyCastManager.EasyCastListener, CastDeviceViewHolder.ClickListener {

    public static EasyCastDialogFragment newInstance() {
        return new EasyCastDialogFragment();
    }

    /**
     * These view fields are set by ButterKnife.bind on the dialog in onCreateDialog and cleared
     * through the unbinder in onDetach.
     */
    View preselectedDeviceView;
    View preselectedDeviceConnectingView;
    TextView preselectedDeviceName;
    TextView preselectedDeviceStatus;
    ImageView preselectedDeviceIcon;
    TextView defaultDeviceIcon;
    TextView defaultDeviceName;
    RecyclerView devicesList;

    /**
     * Injected in onAttach. castPresenter is set to null in onDestroy, and refreshDevices checks
     * for that.
     */
    DelegateAdapter castPresenter;
    CastDeviceAdapter deviceAdapter;
    EasyCastManager castManager;
    CastStateManager castController;
    AppSettings sessionSettings;
    DefaultAppConfig appConfig;
    StringResolver stringProvider;
    /**
     * Picks the tablet wording for the default-device row.
     */
    boolean isTablet;

    private Unbinder unbinder;
    /**
     * Set when a cast is started. Any later refresh that finds no active route selected then
     * dismisses the dialog.
     */
    private boolean pendingCast = false;
    /**
     * Background of the connecting view, started or stopped by updatePreselectedDevice as the
     * casting state changes.
     */
    private AnimationDrawable connectingAnimation;

    /**
     * The host must be a BaseActivity. Injection happens here so that onCreate can use the
     * adapters.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) context).getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // List rows of type MediaRouter.RouteInfo are handled by deviceAdapter, which reports
        // clicks back to this dialog.
        deviceAdapter.setClickListener(this);
        castPresenter.registerAdapterType(MediaRouter.RouteInfo.class, deviceAdapter);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain full-screen dialog with no title and a transparent background, so the layout
        // draws everything that is visible.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_easycast_dialog);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Views are bound against the dialog rather than a fragment view, so they exist only from
        // this point on.
        unbinder = ButterKnife.bind(this, dialog);
        devicesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        devicesList.setAdapter(castPresenter);
        // The connecting view's background must be an AnimationDrawable, or this cast throws.
        connectingAnimation = (AnimationDrawable) preselectedDeviceConnectingView.getBackground();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the injected adapter's reference to this fragment.
        deviceAdapter.setClickListener(null);
        castPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning stops and route updates are unsubscribed while the dialog is not in front;
        // onResume subscribes again.
        castManager.setScanning(false);
        castManager.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        castManager.addListener(this);
        // Refreshes at once with the current routes instead of waiting for the next route event.
        onRoutesRemoved(castManager.fetchRoutes());
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                final WindowManager.LayoutParams params = window.getAttributes();
                // A dim amount of zero leaves the content behind the dialog at full brightness.
                params.dimAmount = 0.0f;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Added and removed route events both rebuild the whole view from castManager.
     */
    @Override
    public void onRoutesAdded(List<MediaRouter.RouteInfo> routes) {
        refreshDevices(routes);
    }

    @Override
    public void onRoutesRemoved(List<MediaRouter.RouteInfo> routes) {
        refreshDevices(routes);
    }

    @Override
    public void onDeviceSelected(MediaRouter.RouteInfo route) {
        // True when the chosen route and this device differ in being a player route. For example,
        // this device as player and a non-player route give true.
        boolean toggleLocalDevice = castManager.isPlayerRoute(route) != castManager.isCurrentDevicePlayer();
        castController.setActive(toggleLocalDevice);
        castManager.onRouteSelected(route);
        castController.startConnecting();
        // Lets a later refresh call dismiss() once no active route is selected.
        pendingCast = true;
    }

    protected void closeDialog() {
        dismiss(); // super
    }

    /**
     * Shows three pairing steps; the first two have the app name formatted into them.
     */
    protected void startStbHowToDialog() {
        final String appName = stringProvider.getString(R.string.app_name);
        final List<String> stbHowtoSteps =
                Arrays.asList(stringProvider.getFormattedString(R.string.easycast_howto_stb_step1, appName),
                        stringProvider.getFormattedString(R.string.easycast_howto_stb_step2, appName),
                        stringProvider.getString(R.string.easycast_howto_stb_step3));
        EasycastHowtoDialogFragment.Companion.newInstance(stbHowtoSteps).showDialog(getContext());
    }

    protected void startChromecastHowToDialog() {
        final List<String> castHowtoSteps = Arrays.asList(
                stringProvider.getString(R.string.easycast_howto_chromecast_step1),
                stringProvider.getString(R.string.easycast_howto_chromecast_step2),
                stringProvider.getString(R.string.easycast_howto_chromecast_step3));
        EasycastHowtoDialogFragment.Companion.newInstance(castHowtoSteps).showDialog(getContext());
    }

    /**
     * Stops any cast and closes the dialog at once.
     */
    protected void stopCasting() {
        castController.stopCasting();
        dismiss(); // super
    }

    /**
     * Connects only when routes are available, but marks the cast pending in either case, so the
     * next refresh closes the dialog if no active route is selected.
     */
    protected void startEasycasting() {
        if (castManager.hasAvailableRoutes()) {
            castController.startConnecting();
        }
        pendingCast = true;
    }

    /**
     * Redraws the three areas in order, closes the dialog when a requested cast has no active
     * route selected, then updates the links from the same route list.
     */
    private void refreshDevices(List<MediaRouter.RouteInfo> filteredRoutes) {
        if (castPresenter == null) return; // adapter already released in onDestroy

        // pre-selected device
        updatePreselectedDevice(filteredRoutes);

        // default
        updateDefaultDevice(castManager.getFirstRoute());

        // List devices
        final List<MediaRouter.RouteInfo> val = castManager.getFilteredRoutes();
        castPresenter.setItems(val);

        if (pendingCast && !castManager.isActiveRouteSelected()) {
                    dismiss(); // super
        }

        updateHowToLinks(val);
    }

    /**
     * The row is filled only when a saved device id exists and a first route exists; otherwise it
     * is hidden.
     */
    private void updatePreselectedDevice(List<MediaRouter.RouteInfo> filteredRoutes) {
        final MediaRouter.RouteInfo bestRoute = castManager.getFirstRoute();
        if (hasPreselectedDevice() && bestRoute != null) {
            preselectedDeviceName.setText(castManager.getSavedDeviceName());
            // The animated connecting view replaces the icon while casting is active and routes
            // exist.
            if (castController.isCastingActive() && castManager.hasRoutes()) {
                preselectedDeviceIcon.setVisibility(View.GONE);
                preselectedDeviceConnectingView.setVisibility(View.VISIBLE);
                connectingAnimation.start();
            } else {
                preselectedDeviceIcon.setVisibility(View.VISIBLE);
                preselectedDeviceConnectingView.setVisibility(View.GONE);
                connectingAnimation.stop();
            }
            // The icon is a TV on a player device and the cast glyph otherwise. The non-default
            // branch below may switch it to the connected glyph.
            if (castManager.isCurrentDevicePlayer()) {
                preselectedDeviceIcon.setImageDrawable(ViewExtensionsKt.getVectorDrawable(getContext(), R.drawable.ic_tv));
            } else {
                preselectedDeviceIcon.setImageDrawable(ViewExtensionsKt.getVectorDrawable(getContext(), R.drawable.cast_connecting_3));
            }

            // With no routes, the row is greyed and marked unavailable, whatever the other
            // conditions.
            if (!castManager.hasRoutes()) {
                preselectedDeviceIcon.setColorFilter(getResources().getColor(R.color.nuance70), PorterDuff.Mode.SRC_ATOP);
                preselectedDeviceStatus.setText(R.string.easycast_device_status_unavailable);
                preselectedDeviceStatus.setTextColor(getContext().getResources().getColor(R.color.nuance70));
                preselectedDeviceName.setTextColor(getContext().getResources().getColor(R.color.nuance70));
            } else {
                // When isDefault() is true, the route name is shown in neutral colours. Otherwise brand
                // colours are used, and isConnecting() picks "connecting" over "active".
                if (bestRoute.isDefault()) {
                    preselectedDeviceIcon.setColorFilter(getResources().getColor(R.color.nuance100), PorterDuff.Mode.SRC_ATOP);
                    preselectedDeviceStatus.setText(castManager.getFirstRouteName());
                    preselectedDeviceStatus.setTextColor(getContext().getResources().getColor(R.color.nuance80));
                    preselectedDeviceName.setTextColor(getContext().getResources().getColor(R.color.nuance100));
                } else {
                    if (!castManager.isCurrentDevicePlayer()) {
                        preselectedDeviceIcon.setImageDrawable(ViewExtensionsKt.getVectorDrawable(getContext(), R.drawable.cast_connected));
                    }
                    preselectedDeviceIcon.setColorFilter(getResources().getColor(R.color.brand_secondary), PorterDuff.Mode.SRC_ATOP);
                    preselectedDeviceStatus.setText(bestRoute.isConnecting() ? R.string.easycast_device_status_connecting : R.string.easycast_device_status_active);
                    preselectedDeviceStatus.setTextColor(getContext().getResources().getColor(R.color.brand_secondary));
                    preselectedDeviceName.setTextColor(getContext().getResources().getColor(R.color.brand_secondary));
                }
            }
        } else {
            preselectedDeviceView.setVisibility(View.GONE);
        }
    }

    /**
     * Labels the default-device row for tablet or phone.
     */
    private void updateDefaultDevice(MediaRouter.RouteInfo bestRoute) {
        if (isTablet) {
            defaultDeviceName.setText(R.string.easycast_default_device_tablet);
        } else {
            defaultDeviceName.setText(R.string.easycast_default_device);
        }
        // Highlighted only when isDefault() holds on the first route.
        if (bestRoute != null && bestRoute.isDefault()) {
            defaultDeviceIcon.setTextColor(getContext().getResources().getColor(R.color.brand_secondary));
            defaultDeviceName.setTextColor(getContext().getResources().getColor(R.color.brand_secondary));
        } else {
            defaultDeviceIcon.setTextColor(getContext().getResources().getColor(R.color.nuance100));
            defaultDeviceName.setTextColor(getContext().getResources().getColor(R.color.nuance100));
        }
    }

    /**
     * A saved Easycast device id that is not blank counts as a preselected device.
     */
    private boolean hasPreselectedDevice() {
        return !stringProvider.isBlank(sessionSettings.getEasycastDeviceId());
    }

    /**
     * Example: offline supported, this device not a player, no saved device, and one player route
     * in the list give hideLinkStb true and hideLinkChromecast false, so only the Chromecast link
     * remains.
     */
    private void updateHowToLinks(List<MediaRouter.RouteInfo> list) {
        boolean pairedAppRoutes = false;
        boolean unpairedAppRoutes = false;
        // The scan stops as soon as both a player route and a non-player route have been seen.
        for (int i = 0; i < list.size(); i++) {
            if (castManager.isPlayerRoute(list.get(i))) {
                pairedAppRoutes = true;
            } else {
                unpairedAppRoutes = true;
            }
            if (pairedAppRoutes && unpairedAppRoutes) break;
        }

        final boolean isPlayAsPlayer = castManager.isCurrentDevicePlayer();
        final boolean selectedDeviceIsChromecast = hasPreselectedDevice() && !isPlayAsPlayer;
        // The set-top box link hides without offline support, on a player device, or when a player
        // route exists. The Chromecast link hides when a saved non-player device is chosen or when
        // a non-player route exists.
        final boolean hideLinkStb = !appConfig.isOfflineSupported() || isPlayAsPlayer || pairedAppRoutes;
        final boolean hideLinkChromecast = selectedDeviceIsChromecast || unpairedAppRoutes;

        final Dialog dialog = getDialog();
        if (dialog != null) {
            // When both links are hidden the whole block goes; otherwise each hidden link goes
            // together with its arrow.
            if (hideLinkStb && hideLinkChromecast) {
                dialog.findViewById(R.id.easycast_howto_links).setVisibility(View.GONE);
            } else {
                if (hideLinkStb) {
                    dialog.findViewById(R.id.easycast_howto_link_stb).setVisibility(View.GONE);
                    dialog.findViewById(R.id.easycast_howto_link_stb_arrow).setVisibility(View.GONE);
                }
                if (hideLinkChromecast) {
                    dialog.findViewById(R.id.easycast_howto_link_chromecast).setVisibility(View.GONE);
                    dialog.findViewById(R.id.easycast_howto_link_chromecast_arrow).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows this dialog on the activity's support fragment manager under a shared tag. A null
     * context, or one that is not an AppCompatActivity, shows nothing.
     */
    public void showDialogIfHostAvailable(Context context) {
        if (context == null) return;

        if (!(context instanceof AppCompatActivity)) {
            return;
        }
        // check for already open dialog to avoid multiple easycast dialog instances
        final FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
        final AppCompatDialogFragment prevDialog = (AppCompatDialogFragment) manager.findFragmentByTag("lanvonex.easycast.dialog.tag");
        // Any instance already under the shared tag goes to dismiss() before this one is added, so only
        // one is open.
        if (prevDialog != null) prevDialog.dismiss(); // super
        show(manager, "lanvonex.easycast.dialog.tag");
    }
}
