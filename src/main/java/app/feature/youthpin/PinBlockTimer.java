/*
 * Countdown timer that also carries one caller-set millisecond value; only code in this package
 * can construct it.
 */
package app.feature.youthpin;

import com.lanvonex.core.util.CountDownTimerHelper;

public class PinBlockTimer extends CountDownTimerHelper {
  PinBlockTimer() {
  }

  private long remainingMillis;

  public void setRemainingMillis(long millis) {
    this.remainingMillis = millis;
  }

  public long getRemainingMillis() {
    return this.remainingMillis;
  }
}
