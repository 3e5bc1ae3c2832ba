package app.ads;

/**
 * Switch indices for the {@link DeviceType} constants.
 */
public final class FormFactorSwitchMap {
  /**
   * The array is sized by the enum count; constants not assigned below map to 0.
   */
  public static final int[] FORM_FACTOR_INDEX = new int[DeviceType.values().length];

  static {
    FORM_FACTOR_INDEX[DeviceType.PHONE.ordinal()] = 1;
    FORM_FACTOR_INDEX[DeviceType.TABLET.ordinal()] = 2;
  }
}
