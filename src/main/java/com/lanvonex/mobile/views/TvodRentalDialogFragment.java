/*
 * Dialog for renting a film. Given a film and one video, it shows a single confirmation with the
 * price and rental days; given only a film, it lists one tappable option per video. Both factories
 * put the models in the arguments bundle, onCreate reads them back, and onCreateDialog chooses its
 * branch by whether a video was supplied. A tap hands the chosen video to the target fragment
 * through onActivityResult, so callers must set a target fragment and request code before showing
 * it.
 */
package com.lanvonex.mobile.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mnet.player.R;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodVideo;

import java.util.Locale;

public class TvodRentalDialogFragment extends DialogFragment {
    private TvodFilm film;
    private TvodVideo video;

    public static DialogFragment newInstance(TvodFilm film,
                                                 TvodVideo video ) {

        TvodRentalDialogFragment frag = new TvodRentalDialogFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate, and the arguments bundle keeps the
        // models when the fragment is re-created.
        args.putParcelable("tvod_video", video);
        args.putParcelable("tvod_film", film);
        frag.setArguments(args);
        return frag;
    }

    public static DialogFragment newInstance(TvodFilm film ) {

        TvodRentalDialogFragment frag = new TvodRentalDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("tvod_film", film);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        film = getArguments().getParcelable("tvod_film");
        // The film-only factory never stores this key, so video stays null, which selects the
        // multiple-options branch below.
        video = getArguments().getParcelable("tvod_video");
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout mainView = (LinearLayout) inflater.inflate(R.layout.dialog_tvod_rental, null);

        //multiple videos
        if (video == null) {
            for (TvodVideo vid : film.videos) {

                // The rental period is turned into whole days, and that count both picks the
                // plural form and fills the first placeholder below.
                int numDays = vid.getRentalPeriod().toStandardDays().getDays();

                View view = inflater.inflate(R.layout.dialog_tvod_rental_option, null);

                String title = getString(R.string.tvod_quality_rental_option, vid.quality);
                ((TextView) view.findViewById(R.id.dialog_rental_option_title)).setText(title);
                // The currency is appended to the pattern, so a price of 3.99 with currency EUR
                // gives "3.99 EUR", or "3,99 EUR" under a German default locale.
                String price = String.format(Locale.getDefault(), "%.2f " + vid.currency, vid.price);
                ((TextView) view.findViewById(R.id.dialog_rental_option_price)).setText(price);
                String description = getResources().getQuantityString(R.plurals.tvod_quality_description_rental_option_plurals
                                , numDays, numDays, price, vid.quality);
                ((TextView) view.findViewById(R.id.dialog_rental_option_description)).setText(description);
                // Each option row gets its own listener holding that row's video, so a tap reports
                // exactly the option shown.
                view.setOnClickListener(new RentalOptionClickListener(vid));

                mainView.addView(view);
            }
        } else {
            //single video
            int numDays = video.getRentalPeriod().toStandardDays().getDays();

            String title = getString(R.string.tvod_quality_rental_option, video.quality);
            ((TextView) mainView.findViewById(R.id.dialog_rental_title)).setText(title);
            ((TextView) mainView.findViewById(R.id.dialog_rental_subtitle)).setText(film.title);
            String price = String.format(Locale.getDefault(), "%.2f " + video.currency, video.price);
            ((TextView) mainView.findViewById(R.id.dialog_rental_message)).setVisibility(View.VISIBLE);
            String description = getResources().getQuantityString(R.plurals.tvod_rental_confirmation_description_plurals
                    , numDays, numDays, price);
            ((TextView) mainView.findViewById(R.id.dialog_rental_message)).setText(description);
            ((Button) mainView.findViewById(R.id.dialog_rental_ok)).setVisibility(View.VISIBLE);
            ((Button) mainView.findViewById(R.id.dialog_rental_ok)).setText(getString(R.string.tvod_rental_confirmation_button, price));
            // In the single-video branch the confirmation button is the only tap target that
            // reports a choice.
            mainView.findViewById(R.id.dialog_rental_ok).setOnClickListener(new RentalOptionClickListener(video));
        }
        builder.setView(mainView);

        return builder.create();

    }


    private class RentalOptionClickListener implements View.OnClickListener {
        private TvodVideo video;

        /**
         * Holds the chosen video until the click, since each row or button needs its own.
         */
        RentalOptionClickListener(TvodVideo video) {
            this.video = video;
        }

        @Override
        public void onClick(View view) {
            // The video is added as an extra to the hosting activity's own intent, not a new one,
            // so the extra stays on that intent afterwards. onActivityResult is then called on the
            // target fragment directly with RESULT_OK.
            Intent intent = getActivity().getIntent();
            intent.putExtra("tvod_video", video);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }
}
