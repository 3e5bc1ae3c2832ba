package app.base;

import com.mnet.player.R;

// Attribute sets (declare-styleable) read by the settings rows; index 0 of each is the row title.
public final class Styleables
{
  /** Attributes of a SettingsSpinnerView: title. */
  public static final int[] SettingsSpinnerView = { R.attr.title };

  /** Attributes of a SettingsSwitchView: title. */
  public static final int[] SettingsSwitchView = { R.attr.title };

  private Styleables() {
  }
}
