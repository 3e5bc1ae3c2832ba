/*
 * Writes dependencies into the fields of an already created PlayerHostFragment, one static method
 * per field. Each method only assigns: it does not check for null, overwrites any earlier value
 * and does not depend on the others, so they can run in any order. Several target fields are named
 * differently from their parameters, so the method name does not always match the field it sets.
 */
package app.player.host;

import app.util2.DialogHelper;
import app.util2.ToastFactory;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.views.WatchPresenter;

/**
 * The target fields must be visible from this package, because they are assigned directly and not
 * through setters.
 */
public final class MemberInjector {
  public static void injectAlertDialogProvider(PlayerHostFragment instance, DialogHelper alertDialogProvider) {
    instance.alertDialogProvider = alertDialogProvider;
  }

  public static void injectPlayerHostPresenter(PlayerHostFragment instance, PlayerHostPresenter playerHostPresenter) {
    instance.playerHostPresenter = playerHostPresenter;
  }

  public static void injectWatchManager(PlayerHostFragment instance, WatchManager watchManager) {
    instance.watchManager = watchManager;
  }

  public static void injectEpgRepository(PlayerHostFragment instance, EpgCache epgRepository) {
    instance.epgRepository = epgRepository;
  }

  /**
   * Sets the field lanvonexPlayerControl, not a field named playerControl.
   */
  public static void injectPlayerControl(PlayerHostFragment instance, ApiConfig playerControl) {
    instance.lanvonexPlayerControl = playerControl;
  }

  /**
   * Sets the field programInfoHelper.
   */
  public static void injectRecallPolicy(PlayerHostFragment instance, RecallPolicy recallPolicy) {
    instance.programInfoHelper = recallPolicy;
  }

  /**
   * Sets the field playerViewPresenter.
   */
  public static void injectWatchPresenter(PlayerHostFragment instance, WatchPresenter watchPresenter) {
    instance.playerViewPresenter = watchPresenter;
  }

  public static void injectToastProvider(PlayerHostFragment instance, ToastFactory toastProvider) {
    instance.toastProvider = toastProvider;
  }
}
