package com.lanvonex.mobile.injectors.switchmap;

import app.hub.teaser.model.VodExtraInfo;

public final class RentalStatusSwitchMap {

    /**
     * Maps each VodExtraInfo.VodExtraIcon (rental status) ordinal to a switch case number. Sizing it from values() makes
     * it follow the enum's length.
     */
    public static final int[] $SwitchMap$app$common$core$ui$tvod$details$status$RentalStatus$Type = new int[VodExtraInfo.VodExtraIcon.values().length];

    static {
        // Types not listed keep 0, which matches no case and goes to the default branch.
        $SwitchMap$app$common$core$ui$tvod$details$status$RentalStatus$Type[VodExtraInfo.VodExtraIcon.PURCHASED.ordinal()] = 1;
        $SwitchMap$app$common$core$ui$tvod$details$status$RentalStatus$Type[VodExtraInfo.VodExtraIcon.INFO.ordinal()] = 2;
        $SwitchMap$app$common$core$ui$tvod$details$status$RentalStatus$Type[VodExtraInfo.VodExtraIcon.ALERT.ordinal()] = 3;
    }
}
