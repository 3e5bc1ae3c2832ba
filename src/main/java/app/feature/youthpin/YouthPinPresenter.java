package app.feature.youthpin;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.mvp.BaseScreen;
import app.util2.AmazonDeviceCheck;
import app.util2.StringResolver;

import com.mnet.player.R;
import com.lanvonex.core.util.CountDownTimerHelper;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Logger;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatterBuilder;

/**
 * Drives the youth PIN screen from the current BaseWatchIntent. It is also the callback for both
 * timers it owns.
 */
public class YouthPinPresenter extends BaseScreen<YouthPinPresenter.PinView> implements
    DelayedRunner.Task,
    CountDownTimerHelper.Listener {

  private static final String TAG = "j";

  /**
   * Built once in the static block and shared by all instances. It is read only through
   * formatDuration.
   */
  private static final PeriodFormatterBuilder periodFormatter;

  static {
    PeriodFormatterBuilder formatterBuilder = new PeriodFormatterBuilder();
    formatterBuilder.minimumPrintedDigits(2);
    formatterBuilder.printZeroAlways();
    formatterBuilder.appendMinutes();
    formatterBuilder.appendSeparator(":");
    formatterBuilder.minimumPrintedDigits(2);
    formatterBuilder.printZeroAlways();
    formatterBuilder.appendSeconds();
    periodFormatter = formatterBuilder;

  }

  private final DelayedRunner countdownTimer;
  private final PinBlockTimer blockTimer;
  private final StringResolver resources;
  private final AmazonDeviceCheck pinSettings;
  private WatchIntentListener listener;
  /**
   * -1 means no wrong-PIN or block state is active. showBlockedState sets it to 0, and
   * showWrongPinState copies the intent's end index.
   */
  private int failedAttempts = -1;
  private BaseWatchIntent pinState = ResetWatchIntent.INSTANCE;

  public YouthPinPresenter(
      DelayedRunner countdownTimer,
      PinBlockTimer blockTimer,
      StringResolver resources,
      AmazonDeviceCheck pinSettings
  ) {
    this.countdownTimer = countdownTimer;
    this.blockTimer = blockTimer;
    this.resources = resources;
    this.pinSettings = pinSettings;
  }

  /**
   * Joins the four fields into one string, so "1", "2", "3", "4" gives "1234". The string is
   * dropped when no listener is set.
   */
  private void trackPinEntry(String digit1, String digit2, String digit3, String digit4) {
    if (listener != null) {
      listener.onError(digit1 + digit2 + digit3 + digit4);
    }
  }

  /**
   * Cancels both timers before touching the view, so a pending tick or task cannot overwrite the
   * new state.
   */
  private void resetPinEntry() {
    cancelTimers();
    PinView view = getView();
    if (view != null) {
      view.resetViews();
    }
  }

  private void showConfigurationError() {
    // Stored before the reset so that setView and reapplyPinState show this error again.
    pinState = NoopWatchIntent.INSTANCE;
    resetPinEntry();
    PinView view = getView();
    if (view == null) {
      return;
    }
    view.showError(resources.getString(R.string.youth_pin_configuration_error));
  }

  private void cancelTimers() {
    countdownTimer.cancelTask();
    blockTimer.cancel();
  }

  private void showPinRequest() {
    PinView view = getView();
    if (view == null) {
      return;
    }
    view.hidePinHeader();
    view.setPinBlockedViewsVisible(false);
    view.setPinInputFieldsVisible(true);
    view.setPinHeadingText(resources.getString(R.string.youth_pin_request));
    view.showMessage(resources.getString(R.string.youth_pin_request_hint), false);
    view.focusFirstField();
    view.stopAnimations();
    view.showKeyboard();
  }

  /**
   * Runs when the task posted by showUnblockCountdown fires.
   */
  @Override
  public void execute() {
    PinView view = getView();
    if (view == null) {
      return;
    }
    showPinRequest();
    if (listener != null) {
      listener.onDismiss();
    }
  }

  public void onPinEntered(String digit1, String digit2, String digit3, String digit4) {
    PinView view = getView();
    if (view == null) {
      return;
    }
    // Stops at the first blank field. The PIN is forwarded only when all four fields are filled.
    if (!validatePin(digit1, digit2, digit3, digit4, view)) {
      return;
    }

    view.clearInput();
    trackPinEntry(digit1, digit2, digit3, digit4);
  }

  private boolean validatePin(String digit1, String digit2, String digit3, String digit4,
      PinView view) {
    // Report the first empty field
    if (resources.isBlank(digit1)) {
      view.showFieldError(0);
      return false;
    }
    if (resources.isBlank(digit2)) {
      view.showFieldError(1);
      return false;
    }
    if (resources.isBlank(digit3)) {
      view.showFieldError(2);
      return false;
    }
    if (resources.isBlank(digit4)) {
      view.showFieldError(3);
      return false;
    }
    return true;
  }

  private void showBlockedState(TimeRangeWatchIntent pinState) {
    resetPinEntry();
    // Setting 0 makes the DPAD center key in onPinKey stop reopening the keyboard while blocked.
    failedAttempts = 0;
    PinView view = getView();
    if (view == null) {
      return;
    }
    // Example: a start position 90000 ms after now gives 90000. That value is shown at once and
    // then counted down in 1000 ms ticks.
    long millisUntilUnblock = pinState.getStartPosition() - now().getMillis();
    view.showBlockedViews();
    view.setPinInputFieldsVisible(false);
    view.setPinBlockedViewsVisible(true);
    view.setPinHeadingText(resources.getString(R.string.youth_pin_blocked));
    view.showMessage(
        resources.getFormattedString(R.string.youth_pin_blocked_hint,
            formatDuration(millisUntilUnblock)), false);
    view.hideKeyboard();
    view.stopAnimations();
    // Schedule ticks
    blockTimer.setRemainingMillis(pinState.getEndPosition());
    blockTimer.start(millisUntilUnblock, 1000L, this);
  }

  private void showWrongPinState(IndexRangeWatchIntent pinState) {
    resetPinEntry();
    failedAttempts = pinState.getEndIndex();
    showPinRequest();

    // Above 3, only the plain request is shown, with no tries-left message.
    if (failedAttempts > 3) {
      return;
    }
    PinView view = getView();
    if (view == null) {
      return;
    }
    view.showMessage(
        resources.getFormattedString(R.string.youth_pin_tries_left, failedAttempts), true);

    int triesLeft = pinState.getStartIndex();
    if (failedAttempts == 1) {
      // A start index of 0 is shown as 10 tries left.
      triesLeft = triesLeft == 0 ? 10 : triesLeft;
      view.showWrongPinMessage(
          resources.getQuantityFormattedString(R.plurals.youth_pin_wrong_pin, triesLeft,
              triesLeft));
    }
  }

  private void showUnblockCountdown(PositionWatchIntent pinState) {
    // Cancelled first, so at most one unblock task is ever pending.
    countdownTimer.cancelTask();
    long startMillis = pinState.getPosition();
    // A negative position means nothing is scheduled.
    if (startMillis < 0) {
      return;
    }
    long nowMillis = now().getMillis();
    long realTriggerTime = startMillis - nowMillis;
    // Already due: show the wrong-PIN state at once instead of posting a task with a non-positive
    // delay.
    if (realTriggerTime <= 0) {
      showWrongPinState(new IndexRangeWatchIntent(0, 3, this.pinState.getIntent()));
      return;
    }
    countdownTimer.postTask(realTriggerTime, this);

    // Integer division, so 2500 ms is logged as "2s".
    Logger.debug(TAG, "Pin scheduled in " + realTriggerTime / 1000 + "s.");
  }

  /**
   * Handles key events in the pin field views.
   *
   * @param view    Pin field view on which an event has occurred.
   * @param idx     Index of the given pin field view.
   * @param keyCode Key code of the event.
   * @param event   Key event.
   * @return True if event was handled, false if caller should do so.
   */
  public boolean onPinKey(View view, int idx, int keyCode, KeyEvent event) {
    PinView pinView = getView();
    if (pinView == null) {
      return false;
    }

    // failedAttempts is also -1 before any state arrives, so this branch applies then as well.
    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && failedAttempts != 0) {
      pinView.showKeyboard();
      return true;
    }

    // Manage focus when the user deletes a character and the current field is empty
    EditText field = (EditText) view;
    // Acts only on key down in the focused field, so the release of the same key is ignored.
    if (field != null && field.hasFocus() && keyCode == KeyEvent.KEYCODE_DEL
        && event.getAction() == KeyEvent.ACTION_DOWN) {
      // Returning false on a non-empty field keeps the default deletion.
      if (field.getText().toString().length() > 0) {
        return false;
      }
      // From an empty field 1 to 3, the indicator moves to the previous field. Field 0 falls
      // through unhandled.
      switch (idx) {
        case 1:
          pinView.showFieldError(0);
          return true;
        case 2:
          pinView.showFieldError(1);
          return true;
        case 3:
          pinView.showFieldError(2);
          return true;
      }
    }

    return false;
  }

  // CountDownTimerHelper.Listener
  @Override
  public void onFinish() {
    PinView view = getView();
    if (view == null) {
      return;
    }
    // Back to the no-state sentinel before the request is shown again.
    failedAttempts = -1;
    showPinRequest();
  }

  // CountDownTimerHelper.Listener
  @Override
  public void onTick(long millisUntilFinished) {
    PinView view = getView();
    if (view == null) {
      return;
    }
    view.showMessage(
        resources.getFormattedString(R.string.youth_pin_blocked_hint,
            formatDuration(
                millisUntilFinished)), false);
    view.setBlockedProgress((int) (millisUntilFinished * 1000 / blockTimer.getRemainingMillis()));
  }

  private String formatDuration(long milliseconds) {
    // Shared by the initial blocked hint and every tick, so both use the same periodFormatter
    // output.
    return new Period(milliseconds).toString(periodFormatter.toFormatter());
  }

  DateTime now() {
    return new DateTime();
  }

  public void setPinState(BaseWatchIntent pinState) {
    this.pinState = pinState;
    // Noop is matched by identity before the instanceof checks. ResetWatchIntent and any other
    // type are stored without changing the view.
    if (pinState == NoopWatchIntent.INSTANCE) {
      showConfigurationError();
    } else if (pinState instanceof IndexRangeWatchIntent) {
      showWrongPinState((IndexRangeWatchIntent) pinState);
    } else if (pinState instanceof TimeRangeWatchIntent) {
      showBlockedState((TimeRangeWatchIntent) pinState);
    } else if (pinState instanceof PositionWatchIntent) {
      showUnblockCountdown((PositionWatchIntent) pinState);
    }
  }

  @Override
  public void setView(PinView view) {
    // Attach the view first, because every show method returns early while getView() is null.
    super.setView(view);
    setPinState(pinState);
    // Mode 2 when the device check passes, 1 otherwise.
    view.setPinInputMode(pinSettings.isAmazonDevice() ? 2 : 1);
  }

  public void reapplyPinState() {
    setPinState(pinState);
  }

  public boolean isViewShown() {
    PinView view = getView();
    return view != null && view.isShown();
  }

  public void resetPinFields() {
    cancelTimers();
    PinView view = getView();
    if (view == null) {
      return;
    }
    view.hideKeyboard();
    view.clearInput();
  }

  public void onFocusChanged(boolean hasFocus) {
    PinView view = getView();
    if (view == null) {
      return;
    }
    //Hides keyboard when View is no longer focused
    if (!hasFocus) {
      view.hideKeyboard();
    }
  }

  public void showPinKeyboard() {
    PinView view = getView();
    if (view == null) {
      return;
    }
    view.clearFields();
    view.showKeyboard();
  }

  public void resetState() {
    //Cancels all possible timers and resets values
    blockTimer.cancel();
    countdownTimer.cancelTask();
    failedAttempts = -1;
    pinState = ResetWatchIntent.INSTANCE;
  }

  /**
   * Called when the player controls are released: no timer may fire after that.
   */
  public void release() {
    cancelTimers();
  }

  public void setListener(WatchIntentListener listener) {
    this.listener = listener;
  }

  public interface PinView {

    /**
     * Clears all the pin input fields.
     */
    void clearInput();

    /**
     * Forces the keyboard to be hidden.
     */
    void hideKeyboard();

    /**
     * Forces the keyboard to be shown.
     */
    void showKeyboard();

    /**
     * Moves focus to the first field in the view.
     */
    void focusFirstField();

    /**
     * Used for errors that are dependent on settings, and thus not related to the pin entered by
     * the user.
     *
     * @param message Error message to show.
     */
    void showError(String message);

    /**
     * Shows a message in the pin view.
     *
     * @param message Message to show.
     * @param warning True if the message is a warning.
     */
    void showMessage(String message, boolean warning);

    /**
     * Resets the views to their normal state.
     */
    void resetViews();

    /**
     * Used for errors that are dependent on pin input, i.e. to indicate the user entered a wrong
     * pin.
     *
     * @param message Error message to show.
     */
    void showWrongPinMessage(String message);

    /**
     * Shows the pin blocked views.
     */
    void showBlockedViews();

    /**
     * Hides the header of the pin view.
     */
    void hidePinHeader();

    /**
     * Clears the pin fields.
     */
    void clearFields();

    /**
     * Stops currently running view animations.
     */
    void stopAnimations();

    /**
     * Used to indicate that a given field in the pin is empty, and input should go there.
     *
     * @param fieldNumber Zero-based number of the field in the pin.
     */
    void showFieldError(int fieldNumber);

    /**
     * @return True if the view is currently shown, false otherwise.
     */
    boolean isShown();

    /**
     * Sets the value of the progress bar shown while the pin is blocked.
     *
     * @param progress Progress value to show.
     */
    void setBlockedProgress(int progress);

    /**
     * Shows/hides the pin blocked views.
     *
     * @param visible True to show the views, false to hide them.
     */
    void setPinBlockedViewsVisible(boolean visible);

    /**
     * Sets the main header title of the pin view.
     *
     * @param title Title to set in the view.
     */
    void setPinHeadingText(String title);

    /**
     * Shows/hides all pin input fields.
     *
     * @param visible True to show the views, false to hide them.
     */
    void setPinInputFieldsVisible(boolean visible);

    /**
     * Sets the pin input mode in the keyboard.
     *
     * @param mode 2 on Amazon devices, 1 otherwise.
     */
    void setPinInputMode(int mode);
  }

}
