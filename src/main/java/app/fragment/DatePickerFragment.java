/*
 * Shows a date picker dialog whose starting date comes from an optional DateTime argument, and
 * passes the chosen date to a listener set on the fragment. The latest selectable date is ten
 * years before now.
 */
package app.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import org.joda.time.DateTime;

public class DatePickerFragment extends DialogFragment {
    /**
     * Held only in this field, not in the arguments, so a recreated fragment has no listener until
     * it is set again.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;

    public static DatePickerFragment newInstance(DateTime dateTime) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        if (dateTime != null) {
            Bundle args = new Bundle();
            // Stored only when non-null; onCreateDialog treats absent arguments as no selection.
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
        DateTime now = DateTime.now();
        DateTime maxDate = now.minusYears(10);
        DateTime today = now.minusYears(16);
        DateTime selectedDateTime = null;
        if (getArguments() != null) {
            selectedDateTime = (DateTime) getArguments().getSerializable("datetime");
        }
        DatePickerDialog dialog;
        // With no selection, or one after the default date, the dialog starts on the default date.
        if (selectedDateTime == null || selectedDateTime.isAfter(today)) {
            // The dialog's month argument is zero-based, so one is subtracted from the month.
            dialog = new DatePickerDialog(getActivity(), dateSetListener, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
        } else {
            // Reached only for a selection at or before sixteen years ago. A selection twelve
            // years back is after that point and opens on the default instead, although it is
            // within the selectable range.
            dialog = new DatePickerDialog(getActivity(), dateSetListener, selectedDateTime.getYear(), selectedDateTime.getMonthOfYear() - 1, selectedDateTime.getDayOfMonth());
        }
        dialog.getDatePicker().setMaxDate(maxDate.getMillis());
        dialog.getDatePicker().setCalendarViewShown(false);
        return dialog;
    }
}
