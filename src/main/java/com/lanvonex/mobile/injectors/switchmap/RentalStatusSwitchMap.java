package com.lanvonex.mobile.injectors.switchmap;

import app.common.core.ui.tvod.details.status.RentalStatus;

public final class RentalStatusSwitchMap {

    /**
     * Maps each RentalStatus.Type ordinal to a switch case number. Sizing it from values() makes
     * it follow the enum's length.
     */
    public static final int[] $SwitchMap$app$common$core$ui$tvod$details$status$RentalStatus$Type = new int[RentalStatus.Type.values().length];

    static {
        // Types not listed keep 0, which matches no case and goes to the default branch.
        $SwitchMap$app$common$core$ui$tvod$details$status$RentalStatus$Type[RentalStatus.Type.PURCHASED.ordinal()] = 1;
        $SwitchMap$app$common$core$ui$tvod$details$status$RentalStatus$Type[RentalStatus.Type.INFO.ordinal()] = 2;
        $SwitchMap$app$common$core$ui$tvod$details$status$RentalStatus$Type[RentalStatus.Type.ALERT.ordinal()] = 3;
    }
}
