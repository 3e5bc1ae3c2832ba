/*
 * Bottom sheet dialog showing a program's title, episode, channel logo and one row for each
 * recording action. The factory puts the action list in the arguments. onCreate reads it from
 * saved state when present, otherwise from the arguments, and onSaveInstanceState writes it back.
 * The program is not put in either bundle: show(manager, program) stores it just before showing.
 * setupDialog inflates and binds the layout, expands the sheet and registers the hide callback,
 * and onStart fills the content from the program and actions. Clicks go to an optional listener,
 * and the sheet dismisses itself when hidden by dragging or when paused.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mnet.player.R;
import com.lanvonex.core.model.BaseProgramBottomSheet;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem;

import app.base.BaseActivity;
import app.recording.series.RecordingState.RecordingAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ProgramBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Used as the fragment tag by show(manager, program).
     */
    public static final String TAG = ProgramBottomSheetDialogFragment.class.getSimpleName();

    ViewGroup contentLayout;
    TextView programTitleTextView;
    TextView episodeTitleTextView;
    View infoView;
    SimpleDraweeView channelIcon;
    View divider;

    private ProgramBottomSheetListener listener;

    /**
     * Dragging the sheet fully down dismisses the fragment, rather than leaving an empty dialog on
     * screen.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissIfAttached();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    private BaseProgramBottomSheet program;
    /**
     * Starts empty, so a fragment built without the factory shows no action rows.
     */
    private List<RecordingAction> variants = new ArrayList<>();

    /**
     * Rebuilds the sheet from program and variants. program must be set by this point, because its
     * getters are called without a null check.
     */
    private void populateContent() {
        // Nothing is populated while getDialog() returns null.
        if (getDialog() == null) {
            return;
        }

        // Clearing first keeps repeated onStart calls from stacking duplicate action rows.
        contentLayout.removeAllViews();

        // The divider is only ever switched on here. With no actions it keeps whatever visibility
        // the layout gives it.
        if (variants.size() > 0) {
            divider.setVisibility(View.VISIBLE);
        }

        // One BottomSheetItem per action, added in list order.
        for (final RecordingAction action : variants) {
            BottomSheetItem item = new BottomSheetItem(getContext());
            item.setBottomSheetActionItem(action);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }

                    // The program's tracking label and teaser id are passed as the interface's
                    // title and teaserId arguments.
                    listener.onActionSelected(action, program.getTrackingReferenceLabel(), program.getTeaserId());
                }
            });
            contentLayout.addView(item);
        }

        programTitleTextView.setText(program.getTitle());

        String episodeTitle = program.getEpisodeTitle();
        // StringUtils.isEmpty is true for both null and "", and either case hides the episode
        // line.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(episodeTitle)) {
            episodeTitleTextView.setText(episodeTitle);
            episodeTitleTextView.setVisibility(View.VISIBLE);
        } else {
            episodeTitleTextView.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the info view's space, so the layout does not shift.
        infoView.setVisibility(program.getInfoVisibility() ? View.VISIBLE : View.INVISIBLE);

        String channelLogo = program.getChannelLogo();
        channelIcon.setImageURI(channelLogo);
        // A null logo hides the icon but keeps its space. setImageURI is still called with the
        // null value.
        channelIcon.setVisibility(channelLogo == null ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Dismisses only while a fragment manager is present, that is, while the fragment is attached.
     */
    public void dismissIfAttached() {
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    /**
     * Injection goes through the hosting activity's component, so the host must be a BaseActivity
     * or the cast fails.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // A saved list takes priority over the arguments, so actions survive recreation even if
        // the arguments were changed.
        if (savedInstanceState != null && savedInstanceState.containsKey("recordingBottomSheetVariantList")) {

            //noinspection unchecked
            variants = (List<RecordingAction>) savedInstanceState.getSerializable("recordingBottomSheetVariantList");

        } else if (args != null && args.containsKey("recordingBottomSheetVariantList")) {
            //noinspection unchecked
            variants = (List<RecordingAction>) args.getSerializable("recordingBottomSheetVariantList");
        }
    }

    void onInfoClick() {
        if (listener != null) {
            listener.onInfoClicked();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sheet does not outlive a pause; it is dismissed whenever the host pauses.
        dismissIfAttached();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast relies on the list being Serializable, which is true for the ArrayList default
        // and for lists restored from a bundle.
        outState.putSerializable("recordingBottomSheetVariantList", (Serializable) variants);
    }

    @Override
    public void onStart() {
        super.onStart();
        populateContent();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent, then given to the dialog, which places it inside its own
        // container.
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

        // After setContentView the content's parent is the sheet container, whose
        // CoordinatorLayout params carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
        if (behavior != null) {
            // Opens fully expanded instead of at peek height, and routes state changes to
            // bottomSheetCallback.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setBottomSheetCallback(bottomSheetCallback);
        }
    }

    public void setListener(ProgramBottomSheetListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager supportFragmentManager, BaseProgramBottomSheet program) {
        // Stored before show(...) runs, because populateContent reads it on start.
        this.program = program;
        // The call goes to the inherited show(FragmentManager, String) with TAG.
        show(supportFragmentManager, TAG);
    }

    public interface ProgramBottomSheetListener {
        void onInfoClicked();

        void onActionSelected(RecordingAction action, String title, String teaserId);
    }

    /**
     * Stores the actions in the arguments so the framework can restore them when it recreates the
     * fragment.
     */
    public static class ProgramBottomSheetFactory {

        public ProgramBottomSheetDialogFragment create(List<RecordingAction> variants) {

            ProgramBottomSheetDialogFragment dialogFragment = new ProgramBottomSheetDialogFragment();

            Bundle args = new Bundle();
            args.putSerializable("recordingBottomSheetVariantList", (Serializable) variants);
            dialogFragment.setArguments(args);

            return dialogFragment;
        }
    }
}
