package com.lanvonex.mobile.components.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.lanvonex.core.model.Bitrate;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wifi stream quality picked on the settings overlay is stored when it closes and shown when it opens again. */
@RunWith(RobolectricTestRunner.class)
public class BitrateSettingTest extends ServerTest {

    private static Spinner wifiSpinner(MobileActivity activity) throws InterruptedException {
        View row = LoggedInStart.open(activity, DrawerItem.SETTINGS).getView()
                .findViewById(R.id.settings_wifi_bitrate_settingsspinner);
        return first((ViewGroup) row);
    }

    private static Spinner first(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Spinner) return (Spinner) child;
            if (child instanceof ViewGroup && first((ViewGroup) child) != null) return first((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void wifiQualityIsKeptAcrossReopening() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Spinner wifi = wifiSpinner(activity);
        assertEquals("default wifi quality", Bitrate.HIGH.ordinal(), wifi.getSelectedItemPosition());
        wifi.setSelection(Bitrate.LOW.ordinal());
        LoggedInStart.settle();
        activity.onClose();
        LoggedInStart.settle();

        assertEquals(Bitrate.LOW.ordinal(), wifiSpinner(activity).getSelectedItemPosition());
    }
}
