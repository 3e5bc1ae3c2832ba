package com.lanvonex.mobile.carousel;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lanvonex.core.model.Gender;

/**
 * Spinner adapter for the registration gender: one row per Gender, labelled with its resIdLabel,
 * in Gender.values() order. The adapter also keeps the position the user picked (set by the
 * spinner's listener); until then no gender counts as selected.
 */
public class GenderAdapter extends ArrayAdapter<String> {

    private final Gender[] genders = Gender.values();

    private int selectedPosition = -1;

    public GenderAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (Gender gender : genders) {
            add(context.getString(gender.resIdLabel));
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Null while the user has picked nothing.
     */
    public Gender getSelectedGender() {
        if (selectedPosition < 0 || selectedPosition >= genders.length) {
            return null;
        }
        return genders[selectedPosition];
    }

    /**
     * Row of the given gender, or -1 when it is not listed.
     */
    public int getPosition(Gender gender) {
        for (int i = 0; i < genders.length; i++) {
            if (genders[i] == gender) {
                return i;
            }
        }
        return -1;
    }
}
