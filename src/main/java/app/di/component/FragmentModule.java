/*
 * Wraps one Fragment and hands out objects tied to it: the fragment itself as a BaseFragment, its
 * own and child fragment managers, its LoaderManager, a bottom-sheet dialog and program search
 * repositories. ChildFragmentManagerFactory, FragmentManagerFactory, HostFactory and
 * LoaderManagerFactory call these methods on every get(), so each result is read from the fragment
 * at that moment. The three repository kinds come from create methods that differ only in the
 * string they pass, and three provide methods forward to them.
 */
package app.di.component;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import app.channel.data.ChannelDataRepository;
import app.recording.series.RecordingRepository;
import app.fragment.BaseFragment;
import app.search.epg.ProgramItemFactory;
import app.search.epg.ProgramSearchRepository;

import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.service.ZapiRequests;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

public class FragmentModule {

  /**
   * The only state. It is assigned only in the constructor and read by every accessor, so all
   * results come from this one fragment.
   */
  private Fragment fragment;

  public FragmentModule(Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Unchecked cast: a fragment that is not a BaseFragment throws ClassCastException here, on the
   * first request rather than when the module is built.
   */
  BaseFragment getHost() {
    return (BaseFragment)fragment;
  }

  FragmentManager provideChildFragmentManager() {
    return fragment.getChildFragmentManager();
  }

  /**
   * Returns the manager the fragment itself belongs to, not the child manager above;
   * FragmentManagerFactory turns a null from here into an exception.
   */
  FragmentManager provideFragmentManager() {
    return fragment.getFragmentManager();
  }

  LoaderManager provideLoaderManager() {
    return fragment.getLoaderManager();
  }

  ProgramBottomSheetDialogFragment provideProgramBottomSheetDialogFragment() {
    // A new dialog per call, like FeatureModule.provideProgramBottomSheet.
    return new ProgramBottomSheetDialogFragment();
  }

  /**
   * Each create method builds a new repository per call from the same five dependencies; only the
   * string argument differs, "e" here and "l" and "g" in the next two.
   */
  ProgramSearchRepository createPresenterE(
      ZapiRequests zapiRequests, ZapiEpgDataSource epgDataSource,
      ChannelDataRepository channelDataRepository, RecordingRepository recordingRepository,
      ProgramItemFactory programItemFactory) {
    return new ProgramSearchRepository(
        zapiRequests,
        epgDataSource,
        channelDataRepository,
        recordingRepository,
        "e",
        programItemFactory);
  }

  ProgramSearchRepository createPresenterL(
      ZapiRequests zapiRequests, ZapiEpgDataSource epgDataSource,
      ChannelDataRepository channelDataRepository, RecordingRepository recordingRepository,
      ProgramItemFactory programItemFactory) {
    return new ProgramSearchRepository(
        zapiRequests,
        epgDataSource,
        channelDataRepository,
        recordingRepository,
        "l",
        programItemFactory);
  }

  ProgramSearchRepository createPresenterG(
      ZapiRequests zapiRequests, ZapiEpgDataSource epgDataSource,
      ChannelDataRepository channelDataRepository, RecordingRepository recordingRepository,
      ProgramItemFactory programItemFactory) {
    return new ProgramSearchRepository(
        zapiRequests,
        epgDataSource,
        channelDataRepository,
        recordingRepository,
        "g",
        programItemFactory);
  }
  // The names the fragment graph calls these by: "e" searches live shows, "l" past (recall) ones and
  // "g" upcoming ones (SearchResponse.SEARCH_TIME_PRESENT / _PAST / _FUTURE).
  ProgramSearchRepository provideLiveProgramSearchRepository(
      ZapiRequests zapiRequests, ZapiEpgDataSource epgDataSource,
      ChannelDataRepository channelDataRepository, RecordingRepository recordingRepository,
      ProgramItemFactory programItemFactory) {
    // Forwards its arguments unchanged, so every call builds a new repository and the three kinds
    // share nothing.
    return createPresenterE(zapiRequests, epgDataSource, channelDataRepository, recordingRepository,
        programItemFactory);
  }

  ProgramSearchRepository provideRecallProgramSearchRepository(
      ZapiRequests zapiRequests, ZapiEpgDataSource epgDataSource,
      ChannelDataRepository channelDataRepository, RecordingRepository recordingRepository,
      ProgramItemFactory programItemFactory) {
    return createPresenterL(zapiRequests, epgDataSource, channelDataRepository, recordingRepository,
        programItemFactory);
  }

  ProgramSearchRepository provideUpcomingProgramSearchRepository(
      ZapiRequests zapiRequests, ZapiEpgDataSource epgDataSource,
      ChannelDataRepository channelDataRepository, RecordingRepository recordingRepository,
      ProgramItemFactory programItemFactory) {
    return createPresenterG(zapiRequests, epgDataSource, channelDataRepository, recordingRepository,
        programItemFactory);
  }

}
