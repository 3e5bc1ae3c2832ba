package app.ads;

/**
 * Switch indices for the {@link FormFactor} constants.
 */
public final class FormFactorSwitchMap {
  /**
   * The array is sized by the enum count; constants not assigned below map to 0.
   */
  public static final int[] FORM_FACTOR_INDEX = new int[FormFactor.values().length];

  static {
    FORM_FACTOR_INDEX[FormFactor.PHONE.ordinal()] = 1;
    FORM_FACTOR_INDEX[FormFactor.TABLET.ordinal()] = 2;
  }
}
