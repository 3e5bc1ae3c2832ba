package app.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import org.joda.time.a0.f_2;

public class DatePickerFragment extends DialogFragment {
    private DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * A null dateTime sets no arguments, so the dialog opens on today.
     */
    public static DatePickerFragment newInstance(org.joda.time.b dateTime) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        if (dateTime != null) {
            Bundle args = new Bundle();
            args.putSerializable("datetime", dateTime);
            datePickerFragment.setArguments(args);
        }
        return datePickerFragment;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        org.joda.time.b now = org.joda.time.b.s();
        f_2 maxDate = now.b(10);
        org.joda.time.a0.a today = now.b(16);
        org.joda.time.b selectedDateTime = null;
        if (getArguments() != null) {
            selectedDateTime = (org.joda.time.b) getArguments().getSerializable("datetime");
        }
        DatePickerDialog dialog;
        // With no selection, or one for which c(today) holds, the dialog starts on today.
        if (selectedDateTime == null || selectedDateTime.c(today)) {
            // The dialog's month argument is zero-based, so one is subtracted from j().
            dialog = new DatePickerDialog(getActivity(), dateSetListener, today.m(), today.j() - 1, today.f());
        } else {
            dialog = new DatePickerDialog(getActivity(), dateSetListener, selectedDateTime.m(), selectedDateTime.j() - 1, selectedDateTime.f());
        }
        dialog.getDatePicker().setMaxDate(maxDate.i());
        dialog.getDatePicker().setCalendarViewShown(false);
        return dialog;
    }
}
