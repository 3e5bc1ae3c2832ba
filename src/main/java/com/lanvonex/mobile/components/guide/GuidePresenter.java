/*
 * Drives a programme guide that runs as a local HTML page in a web view: it loads the page, then
 * feeds it channels, EPG blocks, recall settings and recorded program ids by loading "javascript:"
 * URLs through GuideView. Channel and recording listeners fill channelsJson and the id sets, while
 * EPG blocks arrive as intents carrying an EpgDataContainer. The first block after a page load or
 * a channel change triggers a full initJavascript, and later blocks are sent as incremental
 * updates. Block requests reach powerGuideLoader only once channels exist, and recorded ids are
 * pushed only after markLoaderReady and the JS init. A date strip maps day indices to midnight
 * timestamps so that day selection and guide scrolling stay in step.
 */
package com.lanvonex.mobile.components.guide;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import app.channel.FavoritesLoader;
import app.channel.RecordingListLoader;
import app.channel.RecordingQueryLoader;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataGroup;
import app.deeplink.DeepLinkHandler;
import app.mvp.BaseScreen;
import app.prefs.SessionStore;
import app.recording.series.RecordingActionsProvider;
import app.schedulers.Schedulers;
import app.util2.ChannelCursorReader;
import app.util2.ColorFormatter;
import app.util2.DateFormatter;
import app.util2.UriBuilderFactory;

import com.mnet.player.R;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.EpgTimeblock;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.service.response.EpgDataContainer;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.DensityConverter;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.Tracking;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuidePresenter extends BaseScreen<GuidePresenter.GuideView> implements FavoritesLoader.FavoritesListener, RecordingListLoader.RecordingsChangeListener {
    private static final String TAG = "c";

    private final SessionStore sessionProvider;
    private final Resources resources;
    private final ZapiClient retrofitService;
    private final FavoritesLoader channelLoader;
    private final DensityConverter dimensionConverter;
    private final RecallPolicy dayRangeProvider;
    private final ChannelCursorReader channelGroupMapper;
    private final UriBuilderFactory uriParser;
    private final RecordingQueryLoader recordingLoader;
    private final DeepLinkHandler linkRouter;
    private final ColorFormatter colorFormatter;
    private final RefreshTimer refreshTimer;
    private final RecordingActionsProvider seriesRecordingFilter;
    private final DateFormatter localeProvider;
    /**
     * Read once from localeProvider and shared by initDates, which formats with it after setting
     * its time zone, and onItemSelected, which parses the same labels back, so both sides use one
     * pattern.
     */
    private final SimpleDateFormat dateFormat;
    private final LocalRecordingRepository localRecordingRepository;
    private final EpgUpdateScheduler powerGuideLoader;

    /**
     * Makes onFavoritesChanged use getGroups instead of getLoadedGroups; setting it does not
     * reload channels by itself.
     */
    private boolean favoritesOnly;
    /**
     * Stays false until markLoaderReady runs; while false, requestPowerGuideForNow and
     * sendPvrPrograms return without doing anything.
     */
    private boolean loaderReady;

    /**
     * Day labels in index order; position i has the same day as the key that maps to i in
     * timeToIndex.
     */
    private ArrayList<String> dates;
    /**
     * Both are epoch seconds set by setEpgRange; requestPowerGuide turns requests outside this
     * span into edge calls to the page.
     */
    private long firstAvailableSecond;
    private long lastAvailableSecond;

    /**
     * Maps the local-midnight epoch second of each date label to its index; it stays null until
     * initDates runs with a view attached.
     */
    private TreeMap<Long, Integer> timeToIndex = null;
    private Map<String, ChannelData> channelsByKey = null;
    /**
     * Program ids from the local recording repository, merged with recordingProgramIds when they
     * are sent to the page.
     */
    private Set<Long> localRecordingProgramIds = new HashSet<>();
    private Set<Long> recordingProgramIds = new HashSet<>();
    /**
     * Subset of recordingProgramIds whose recordings are series-eligible and reported as
     * series-recorded; it is sent as a separate array.
     */
    private Set<Long> seriesRecordingProgramIds = new HashSet<>();
    /**
     * Null until the first channel change that passes the duplicate check in onFavoritesChanged;
     * requestPowerGuideRange and updatePowerGuide do nothing while it is null.
     */
    private String channelsJson = null;
    /**
     * The block used for the full page init. Null means that the next block received runs
     * initJavascript instead of an incremental update.
     */
    private EpgDataContainer powerGuideData = null;

    /**
     * Stays null until updateSelectedIndex runs with timeToIndex set; updateSelectedTime does
     * nothing while it is null.
     */
    private Integer selectedIndex = null;
    private Disposable localRecordingsDisposable;
    /**
     * Set by scrollToIndex so that the selection callback caused by its own setSelectedIndex is
     * swallowed once in onItemSelected.
     */
    private boolean ignoreNextSelection = false;
    private boolean jsInitialized = false;
    /**
     * Channel count of the last accepted change. Its start value of 0 makes an empty first load
     * return early.
     */
    private int lastDataCount = 0;

    /**
     * Stores the dependencies, reads the date format once from localeProvider, and sets
     * linkRouter's host and scheme before any handleUrl call.
     */
    GuidePresenter(
            SessionStore sessionStore,
            Resources resources,
            ZapiClient retrofitService,
            FavoritesLoader channelLoader,
            DensityConverter dimensionConverter,
            RecallPolicy dayRangeProvider,
            ChannelCursorReader channelGroupMapper,
            UriBuilderFactory uriParser,
            RecordingQueryLoader recordingLoader,
            DeepLinkHandler linkRouter,
            ColorFormatter colorFormatter,
            RefreshTimer refreshTimer,
            RecordingActionsProvider seriesRecordingFilter,
            DateFormatter localeProvider,
            LocalRecordingRepository localRecordingRepository,
            EpgUpdateScheduler powerGuideLoader) {
        new SimpleDateFormat("dd.MM HH:mm", Locale.getDefault());
        this.sessionProvider = sessionStore;
        this.resources = resources;
        this.retrofitService = retrofitService;
        this.channelLoader = channelLoader;
        this.dimensionConverter = dimensionConverter;
        this.dayRangeProvider = dayRangeProvider;
        this.channelGroupMapper = channelGroupMapper;
        this.uriParser = uriParser;
        this.recordingLoader = recordingLoader;
        this.linkRouter = linkRouter;
        this.colorFormatter = colorFormatter;
        this.refreshTimer = refreshTimer;
        this.seriesRecordingFilter = seriesRecordingFilter;
        this.localeProvider = localeProvider;
        this.dateFormat = localeProvider.getDateFormat();
        this.localRecordingRepository = localRecordingRepository;
        this.powerGuideLoader = powerGuideLoader;

        // Host and scheme of the links opened from the guide
        this.linkRouter.setHost("tvguide.example");
        this.linkRouter.setScheme("tvguide");
    }

    /**
     * Detaches both listeners so that callbacks stop while the guide is hidden, and stamps the
     * refresh timer so the next onStart can tell how long the guide was away.
     */
    @Override
    public void onStop() {
        super.onStop();

        this.channelLoader.removeListener(this);
        this.recordingLoader.removeListener(this);
        this.refreshTimer.markLoaded();

        // Disposing ends the local recordings subscription; loadLocalRecordings starts a new one
        // on the next onStart.
        if (this.localRecordingsDisposable != null) {
            this.localRecordingsDisposable.dispose();
        }
    }

    /**
     * Order matters: initDates builds timeToIndex, which updateSelectedIndex needs to scroll to
     * today; reset and then markLoaded stamp the timer at the moment the page load starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared because loadGuideHtml below replaces the page, so the earlier JS state no longer
        // exists.
        this.jsInitialized = false;
        this.loaderReady = false;

        this.initDates();
        final long nowMillis = Calendar.getInstance().getTimeInMillis();
        this.updateSelectedIndex(nowMillis);
        this.setEpgRange();
        this.refreshTimer.reset();
        this.loadGuideHtml();
        this.refreshTimer.markLoaded();
    }

    /**
     * Opens the gate for block requests and recorded-id pushes, then at once asks for the block
     * around the current time.
     */
    void markLoaderReady() {
        this.loaderReady = true;
        this.requestPowerGuideForNow();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "GUIDE onStart: initializing channel loader");

        // Example: if the guide was stopped at 10:00 and started again at 12:01, more than two
        // hours have passed, so the page reloads and must be initialised again from the next
        // block.
        if (this.refreshTimer.isExpired()) {
            this.loadGuideHtml();
            this.refreshTimer.reset();
            this.refreshTimer.markLoaded();
        }

        // The listener is added before load so that results delivered by this load reach the
        // presenter.
        this.recordingLoader.addListener(this);

        // Cached recordings are applied at once so the page can mark them before the fresh load
        // finishes.
        if (this.recordingLoader.getCount() > 0) {
            this.updateRecordings(new ArrayList<>(this.recordingLoader.getRecordings()));
        }
        this.recordingLoader.load();
        this.channelLoader.addListener(this);

        // Same pattern as for recordings: already loaded channels are applied immediately, then a
        // reload is requested.
        if (!this.channelLoader.getAllChannels().isEmpty()) {
            this.onFavoritesChanged(this.channelLoader);
        }
        this.channelLoader.load();
        this.loadLocalRecordings();
    }

    @Override
    public void onResume() {
        super.onResume();

        final SessionInfo sessionInfo = this.sessionProvider.getSession();
        // A recording sync is scheduled only for a logged-in, recording-eligible session; a null
        // session skips it.
        if (sessionInfo != null && sessionInfo.isLoggedin() && sessionInfo.isRecordingEligible()) {
            this.retrofitService.scheduleRecordingSync();
        }

        // Shows the channel list again if channels were loaded before.
        this.notifyChannelsChanged();
    }

    public void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    /**
     * Turns a tapped date index into a request for the EPG block around the same hour on that day,
     * sent with reset set to true.
     */
    public void onItemSelected(int index) {
        Logger.debug(TAG, "onItemSelected: " + index + ", " + Boolean.toString(this.ignoreNextSelection));
        // This is the callback caused by scrollToIndex's own setSelectedIndex, so it is dropped
        // once and the flag is cleared.
        if (this.ignoreNextSelection) {
            this.ignoreNextSelection = false;
            return;
        }

        // An index at or past the label count is ignored, and so is any call before initDates has
        // filled dates.
        if (index >= this.dates.size()) {
            return;
        }

        // If parsing fails, cal stays at the current time, so the block around now is requested.
        Calendar cal = Calendar.getInstance();
        try {
            cal = Calendar.getInstance();
            cal.setTime(this.dateFormat.parse(this.dates.get(index)));
            // Keeps the current hour on the chosen day, so choosing another day around 21:00 asks
            // for that day's 21:00 block.
            cal.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            final int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
            final int selectedMonth = cal.get(Calendar.MONTH);
            // Year rollover: while it is December, a January label gets next year; while it is
            // January, a December label gets last year; any other month gets the current year.
            if (currentMonth == Calendar.DECEMBER && selectedMonth == Calendar.JANUARY) {
                cal.set(Calendar.YEAR, currentYear + 1);
            } else if (currentMonth == Calendar.JANUARY && selectedMonth == Calendar.DECEMBER) {
                cal.set(Calendar.YEAR, currentYear - 1);
            } else {
                cal.set(Calendar.YEAR, currentYear);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final Long start = EpgTimeblock.getBlockStart(cal.getTimeInMillis());
        final Long end = EpgTimeblock.getBlockEnd(cal.getTimeInMillis());

        requestPowerGuideRange(start, end, true);
    }

    /**
     * Rebuilds both id sets from the full list on every call. A null list leaves them empty
     * without pushing anything, while a non-null list, even an empty one, is pushed to the page.
     */
    private void updateRecordings(List<RecordingInfo> recordingInfos) {
        this.recordingProgramIds.clear();
        this.seriesRecordingProgramIds.clear();
        if (recordingInfos == null) {
            return;
        }

        for (RecordingInfo info : recordingInfos) {
            // Entries without a positive program id cannot be matched to a guide programme, so
            // they are skipped.
            if (info.getProgramId() <= 0) {
                continue;
            }

            this.recordingProgramIds.add(info.getProgramId());
            if (info.isSeriesRecordingEligible() && this.seriesRecordingFilter.isSeriesRecorded(info)) {
                this.seriesRecordingProgramIds.add(info.getProgramId());
            }
        }

        this.sendPvrPrograms();
    }

    @Override
    public void onRecordingsChanged(
            List<RecordingInfo> RecordingInfos,
            Map<Long, RecordingInfo> RecordingInfosById,
            Map<Long, RecordingInfo> SeriesRecordingInfosById) {
        this.updateRecordings(RecordingInfos);
    }

    /**
     * Only a power guide intent carrying both extras and arriving while a view is attached passes
     * the checks. Its container goes to setPowerGuideData, and any other action is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        final String action = intent.getAction();
        final Bundle bundle = intent.getExtras();

        if (getView() == null || action == null || bundle == null) {
            return;
        }

        switch (action) {
            case "com.lanvonex.player.service.event.POWER_GUIDE_JSON": {
                final EpgDataContainer epgDataContainer = bundle.getParcelable("com.lanvonex.player.service.extra.POWER_GUIDE_JSON");
                this.setPowerGuideData(epgDataContainer);
                break;
            }
        }
    }

    /**
     * Example: with 0 recall days at 15:40 the range runs from yesterday 15:00:00 to twelve days
     * ahead at 15:00:00, both stored as epoch seconds.
     */
    private void setEpgRange() {
        Calendar firstAvailableDate = Calendar.getInstance();
        Calendar lastAvailableDate = Calendar.getInstance();

        final int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        final int days = this.dayRangeProvider.getRecallDays();

        // Go back at least one day
        firstAvailableDate.add(Calendar.DATE, 0 - (days == 0 ? 1 : days));
        firstAvailableDate.set(Calendar.HOUR_OF_DAY, currentHour);
        firstAvailableDate.set(Calendar.MINUTE, 0);
        firstAvailableDate.set(Calendar.SECOND, 0);
        // Milliseconds are not cleared, but dividing by 1000 drops them, so the bound falls on a
        // whole second.
        this.firstAvailableSecond = firstAvailableDate.getTimeInMillis() / 1000;

        // Twelve days ahead matches the twelve future labels built in initDates.
        lastAvailableDate.add(Calendar.DATE, 12);
        lastAvailableDate.set(Calendar.HOUR_OF_DAY, currentHour);
        lastAvailableDate.set(Calendar.MINUTE, 0);
        lastAvailableDate.set(Calendar.SECOND, 0);
        this.lastAvailableSecond = lastAvailableDate.getTimeInMillis() / 1000;

        Logger.debug(TAG, "GUIDE setEpgRange firstAvailableSecond=" + this.firstAvailableSecond + ", lastAvailableSecond=" + this.lastAvailableSecond);
    }

    /**
     * Example: with 7 recall days, numDates is 19 and the inclusive loop makes 20 labels; index 0
     * is seven days ago at 00:00, index 7 is today and index 19 is twelve days ahead.
     */
    private void initDates() {
        if (getView() == null) {
            return;
        }

        final Calendar brugesCal = Calendar.getInstance();

        // Uses the calendar's time zone, so formatted labels and midnight keys refer to the same
        // local days.
        this.dateFormat.setTimeZone(brugesCal.getTimeZone());

        final int recallDays = this.dayRangeProvider.getRecallDays();
        final int numDates = recallDays + 12;
        this.dates = new ArrayList<>(numDates);
        TreeMap<Long, Integer> timeToIndex = new TreeMap<>();

        brugesCal.add(Calendar.DATE, -recallDays);
        brugesCal.set(Calendar.HOUR_OF_DAY, 0);
        brugesCal.set(Calendar.MINUTE, 0);
        brugesCal.set(Calendar.SECOND, 0);

        for (int i = 0; i <= numDates; i++) {
            this.dates.add(this.dateFormat.format(brugesCal.getTime()));

            // Keys are local midnights in epoch seconds; dividing by 1000 drops the milliseconds
            // left from getInstance.
            timeToIndex.put(brugesCal.getTimeInMillis() / 1000, i);
            brugesCal.add(Calendar.DATE, 1);
        }

        final String[] dates = this.dates.toArray(new String[this.dates.size()]);
        this.timeToIndex = timeToIndex;

        getView().setDates(dates);
    }

    /**
     * The first block after loadGuideHtml or a channel change is kept and used for the full page
     * init; any later block is sent as an incremental update. Either way the view is then told to
     * refresh.
     */
    private void setPowerGuideData(final EpgDataContainer container) {
        if (getView() == null || container == null) {
            return;
        }

        if (this.powerGuideData == null) {
            this.powerGuideData = container;
            this.initJavascript();
        } else {
            this.updatePowerGuide(
                    Long.toString(container.getStart()),
                    Long.toString(container.getEnd()),
                    container.getPowerGuideJsonString(),
                    container.isReset());
        }

        getView().refreshPowerGuide();
    }

    /**
     * @param start    in epoch seconds
     * @param end      in epoch seconds
     * @param jsonData power guide json string
     */
    private void updatePowerGuide(String start, String end, String jsonData, boolean isReset) {
        if (getView() == null) {
            return;
        }

        // Block data is sent only after channels are known, because the page draws programmes
        // against the channel list.
        if (this.channelsJson != null) {
            StringBuilder builder = new StringBuilder()
                    .append("javascript:");
            // A blank or null jsonData leaves only the bare "javascript:" prefix, which is still
            // loaded.
            if (jsonData != null && !jsonData.trim().equals("")) {
                builder.append("lanvonexGuide.setPowerGuide(")
                        .append(start + ", " + end + ", ")
                        .append(jsonData);
                if (isReset) {
                    builder.append(", true");
                }
                builder.append(");");
            }

            // This runs the command
            getView().loadUrl(builder.toString());
            Logger.debug(TAG, "jsi: " + (isReset ? "RE" : "") + "SET setJsPowerGuide from " + formatTime(Long.parseLong(start)) + " to " + formatTime(Long.parseLong(end)) + " with json " + jsonData);
        }

        // Blocks sent afresh are followed by the current recorded ids whenever either set is
        // non-empty.
        if (!this.recordingProgramIds.isEmpty() || !this.localRecordingProgramIds.isEmpty()) {
            this.sendPvrPrograms();
        }
    }

    /**
     * Unlike requestPowerGuideForNow, this ignores loaderReady and asks for the current block with
     * reset set to true.
     */
    public void requestCurrentBlock() {
        Long start = EpgTimeblock.getBlockStart(Calendar.getInstance().getTimeInMillis());
        Long end = EpgTimeblock.getBlockEnd(Calendar.getInstance().getTimeInMillis());

        this.requestPowerGuideRange(start, end, true);
    }

    public void requestPowerGuideForNow() {
        if (!this.loaderReady) {
            return;
        }

        final long nowMillis = Calendar.getInstance().getTimeInMillis();

        final Long start = EpgTimeblock.getBlockStart(nowMillis);
        final Long end = EpgTimeblock.getBlockEnd(nowMillis);

        Logger.debug(TAG, "channel loader will request powerguide for " + start + " to " + end);

        requestPowerGuide(start, end);
    }

    private String formatTime(long startTimestamp) {
        return "";
    }

    /**
     * Clears the guide first, then routes the block: one ending before the first available second
     * or starting after the last goes to the page as an edge call, and anything overlapping the
     * range is enqueued without reset.
     */
    public void requestPowerGuide(long start, long end) {
        if (getView() == null) {
            return;
        }
        getView().clearPowerGuide();
        Logger.debug(TAG, "jsi:  REQUEST requestPowerGuide for block " + formatTime(start) + " to " + formatTime(end));

        if (end < this.firstAvailableSecond) {
            Logger.debug(TAG, "GUIDE setLeftEdge");
            this.reachedLeftEdge(start, end);
        } else if (start > this.lastAvailableSecond) {
            Logger.debug(TAG, "GUIDE setRightEdge");
            this.reachedRightEdge(start, end);
        } else {
            this.requestPowerGuideRange(start, end, false);
        }
    }

    /**
     * Does nothing until channelsJson exists; the resulting data comes back later as a
     * POWER_GUIDE_JSON intent.
     */
    private void requestPowerGuideRange(long start, long end, boolean isReset) {
        if (this.channelsJson == null) {
            return;
        }
        this.powerGuideLoader.enqueueUpdate(start, end, true, isReset);
    }

    private void reachedLeftEdge(long start, long end) {
        if (getView() == null) {
            return;
        }
        // Tells the page that the requested block lies wholly before the available range, so
        // nothing is fetched for it.
        getView().loadUrl("javascript:lanvonexGuide.reachedLeftEdge(" + start + ", " + end + ");");
    }

    private void reachedRightEdge(long start, long end) {
        if (getView() == null) {
            return;
        }
        getView().loadUrl("javascript:lanvonexGuide.reachedRightEdge(" + start + ", " + end + ");");
    }

    /**
     * Maps the page's selected time in epoch seconds to a date index and scrolls the date strip
     * only when the index changes.
     */
    public void updateSelectedTime(long old, long selectedTime) {
        if (this.timeToIndex == null || this.selectedIndex == null) {
            return;
        }
        int index = this.indexOfTime(this.timeToIndex, selectedTime);

        if (index != this.selectedIndex) {
            this.selectedIndex = index;
            this.scrollToIndex(this.selectedIndex);
        }
    }

    /**
     * Program links yield a channel id from the cid query parameter and a program id from the last
     * path segment, which Long.parseLong requires to be numeric; live links yield a channel id
     * from the last path segment. Any other URL is ignored.
     */
    void handleUrl(String url) {
        final GuideView view = getView();
        if (view == null) {
            return;
        }

        if (this.linkRouter.isProgramLink(url)) {
            final Uri parsedUri = this.uriParser.newBuilderFor(url).build();
            final String cid = parsedUri.getQueryParameter("cid");
            final long programId = Long.parseLong(parsedUri.getLastPathSegment());

            final Uri uri = this.linkRouter.buildProgramUri(cid, programId);
            getView().openDeepLink(uri, Tracking.Screen.guide);
        } else if (this.linkRouter.isLiveLink(url)) {
            view.resetNavigation();
            final String cid = this.uriParser.newBuilderFor(url).build().getLastPathSegment();

            view.openChannelPage(cid, Tracking.Screen.guide);
        }
    }

    /**
     * Rebuilds the channel JSON for the page when the channel count or the JSON text changes, then
     * asks for the current block so the page can init against the new channels.
     */
    @Override
    public void onFavoritesChanged(FavoritesLoader loader) {
        GuideView view = getView();

        Logger.debug(TAG, "dataChanged: " + (this.favoritesOnly ? "FAVORITES" : "ALL"));

        if (view == null) {
            return;
        }

        // Favorites mode uses getGroups; otherwise getLoadedGroups is used.
        final List<ChannelDataGroup> groups = this.favoritesOnly ?
                loader.getGroups() : loader.getLoadedGroups();

        int count = 0;
        for (ChannelDataGroup g : groups) {
            count += g.getChannelDataList().size();
        }
        // The empty-favorites state is shown before the duplicate check, so it appears even when
        // nothing else changes.
        if (this.favoritesOnly && count == 0) {
            view.showEmptyFavorites();
        }

        // Do not reinitialize data
        if (this.lastDataCount == count
                && (count == 0 || this.channelGroupMapper.toJson(groups).equals(this.channelsJson))) {
            // The total channel count and the channels JSON are compared. Because lastDataCount
            // starts at 0, an initial empty list also returns here.
            return;
        }

        this.lastDataCount = count;
        this.channelsByKey = loader.getChannelMap();
        // Dropping the stored block makes the next block run a full initJavascript with the new
        // channel JSON.
        this.powerGuideData = null;
        this.channelsJson = this.channelGroupMapper.toJson(groups);

        this.notifyChannelsChanged();
        if (this.loaderReady) {
            this.requestPowerGuideForNow();
        }
    }

    /**
     * The channel list is shown only when the channel map holds at least one entry.
     */
    private void notifyChannelsChanged() {
        final GuideView view = getView();
        if (view == null) {
            return;
        }

        if (this.channelsByKey != null && !this.channelsByKey.isEmpty()) {
            view.showChannels();
        }
    }

    /**
     * Moves the date strip only when it is not already at the index, so no selection callback
     * needs swallowing in that case.
     */
    private void scrollToIndex(int scrollIndex) {
        if (getView() == null) {
            return;
        }

        if (getView().getScrollIndex() != scrollIndex) {
            this.ignoreNextSelection = true;
            getView().setSelectedIndex(scrollIndex);
        }
    }

    /**
     * Takes epoch milliseconds, converts them to seconds for the lookup, and stores the index that
     * updateSelectedTime later compares against.
     */
    private void updateSelectedIndex(long time) {
        final long seconds = time / 1000;

        if (this.timeToIndex != null) {
            this.selectedIndex = this.indexOfTime(this.timeToIndex, seconds);
            this.scrollToIndex(this.selectedIndex);
        }
    }

    /**
     * Returns the index of the last midnight key that is at or before seconds, or 0 before the
     * first key. It relies on TreeMap's ascending keys. 10:00 on the day of index 7 returns 7.
     * Exactly midnight of index 7 returns 7. Times past the last key return the last index.
     */
    int indexOfTime(TreeMap<Long, Integer> index, long seconds) {
        final Map.Entry<Long, Integer> entry = index.floorEntry(seconds);
        if (entry != null) {
            return entry.getValue();
        }
        Logger.debug(TAG, "index of " + seconds + " is 0");
        return 0;
    }

    /**
     * Sends one "javascript:" URL that sets the options, recall, channels and first block, then
     * calls init and updateSize in that order. It relies on powerGuideData and the view being
     * non-null, which setPowerGuideData checks before calling it.
     */
    private void initJavascript() {
        final Locale locale = this.localeProvider.getLocale();
        final String c0 = this.getColorHex(R.color.nuance0);
        final String c10 = this.getColorHex(R.color.nuance10);
        final String c20 = this.getColorHex(R.color.nuance20);
        final String c30 = this.getColorHex(R.color.nuance30);
        final String c40 = this.getColorHex(R.color.nuance40);
        final String c70 = this.getColorHex(R.color.nuance70);
        final String c80 = this.getColorHex(R.color.nuance80);
        final String c90 = this.getColorHex(R.color.nuance90);
        final String c100 = this.getColorHex(R.color.nuance100);

        final String b100 = this.getColorHex(R.color.b100);
        final String b100g_a = this.getColorHex(R.color.b100g_start);
        final String b100g_b = this.getColorHex(R.color.b100g_end);
        final String b200 = this.getColorHex(R.color.b200);

        final String s100 = this.getColorHex(R.color.s100);
        final String s200 = this.getColorHex(R.color.s200);
        final String s300 = this.getColorHex(R.color.s300);
        final String s400 = this.getColorHex(R.color.s400);


        final int txs = this.getDimensionPixels(R.dimen.text_size_xs);
        final int ts = this.getDimensionPixels(R.dimen.text_size_s);
        final int tm = this.getDimensionPixels(R.dimen.text_size_m);
        final int tl = this.getDimensionPixels(R.dimen.text_size_l);
        final int txl = this.getDimensionPixels(R.dimen.text_size_xl);


        final String favorites = resources.getString(R.string.favorites);
        final String noProgramInformation = resources.getString(R.string.program_info_not_available);

        // Read as a plain integer resource and sent unquoted as a number.
        final String pixelPerMinute = Integer.toString(resources.getInteger(R.integer.guide_pixel_per_minute));

        final String lang = locale.getLanguage();
        final String country = locale.getCountry();

        final String recallEligible = this.getRecallEligibleString();
        final String recallSeconds = this.getRecallSecondsString();
        final String recallStart = this.getRecallStartString();

        // The channels JSON and the block JSON are spliced into the script as raw literals, while
        // the two UI strings are escaped with JSONObject.quote.
        final String channelsJson = this.channelsJson;
        final long start = this.powerGuideData.getStart();
        final long end = this.powerGuideData.getEnd();
        final String powerGuideJson = this.powerGuideData.getPowerGuideJsonString();

        getView().loadUrl("javascript:lanvonexGuide.setOptions({ " +
                "colors: {" +
                "C0:" + c0 + "," +
                "C10:" + c10 + "," +
                "C20:" + c20 + "," +
                "C30:" + c30 + "," +
                "C40:" + c40 + "," +
                "C70:" + c70 + "," +
                "C80:" + c80 + "," +
                "C90:" + c90 + "," +
                "C100:" + c100 + "," +
                "B100:" + b100 + "," +
                "B100G: {start:" + b100g_a + ",end:" + b100g_b + "}," +
                "B200:" + b200 + "," +
                "S100:" + s100 + "," +
                "S200:" + s200 + "," +
                "S300:" + s300 + "," +
                "S400:" + s400 +
                "}," +
                "typography: {" +
                "fontFamily: 'Appfont, \"Helvetica Neue\", Helvetica, sans-serif'," +
                "xs:" + txs + "," +
                "s:" + ts + "," +
                "m:" + tm + "," +
                "l:" + tl + "," +
                "xl:" + txl + "" +
                "}," +
                "i18n: {" +
                "favorites: " + JSONObject.quote(favorites) + "," +
                "no_info: " + JSONObject.quote(noProgramInformation) +
                "}," +
                "pixelsPerMinute: " + pixelPerMinute + ", " +
                "disableGroups: false," +
                "enableShadow: true," +
                "locale: '" + lang + "-" + country +
                "'})" +
                ";lanvonexGuide.setRecall(" + recallEligible + ", " + recallSeconds + ", " + recallStart + ")" +
                ";lanvonexGuide.setChannels(" + channelsJson + ")" +
                ";lanvonexGuide.setPowerGuide(" + start + ", " + end + ", " + powerGuideJson + ")" +
                ";lanvonexGuide.init();" +
                "lanvonexGuide.updateSize();");

        // Recorded ids can be sent only from here on, which is why sendPvrPrograms runs right
        // after.
        this.jsInitialized = true;

        Logger.debug(TAG, "jsi: INIT initJavascript with block  from " + formatTime(this.powerGuideData.getStart()) + " to " + formatTime(this.powerGuideData.getEnd()));
        this.sendPvrPrograms();
    }

    /**
     * Returns "true" only for a session that is recall-eligible; a missing store or session gives
     * "false".
     */
    private String getRecallEligibleString() {
        final SessionInfo sessionInfo = this.sessionProvider != null ? this.sessionProvider.getSession() : null;
        String recallEligible = "false";
        if (sessionInfo != null && sessionInfo.isRecallEligible()) {
            recallEligible = "true";
        }

        return recallEligible;
    }

    /**
     * Wraps the formatted colour in single quotes so it is a string literal inside the options
     * object.
     */
    private String getColorHex(final int resource) {
        return "'" + this.colorFormatter.formatColorHex(resources.getColor(resource)) + "'";
    }

    /**
     * A missing session or negative recall seconds give "0".
     */
    private String getRecallSecondsString() {
        final SessionInfo sessionInfo = this.sessionProvider != null ? this.sessionProvider.getSession() : null;
        String recallSeconds = "0";
        if (sessionInfo != null) {
            int recallSecondInt = sessionInfo.getRecallSeconds();
            if (recallSecondInt >= 0) {
                recallSeconds = Integer.toString(recallSecondInt);
            }
        }

        return recallSeconds;
    }

    /**
     * Converts the recall start from milliseconds to seconds, so 90000 ms becomes "90"; a missing
     * session or negative value gives "0".
     */
    private String getRecallStartString() {
        final SessionInfo sessionInfo = this.sessionProvider != null ? this.sessionProvider.getSession() : null;
        String recallStart = "0";
        if (sessionInfo != null) {
            long recallStartLong = sessionInfo.getRecallStartTimeInMillis();
            if (recallStartLong >= 0) {
                recallStart = Long.toString(recallStartLong / 1000);
            }
        }

        return recallStart;
    }

    /**
     * Resource sizes come as pixels and are converted to sp before the page gets them.
     */
    private int getDimensionPixels(final int resId) {
        return this.dimensionConverter.pxToSp(resources.getDimensionPixelSize(resId));
    }

    /**
     * Clearing the stored block makes the first block after the new page loads run a full init;
     * unlike the other view calls, this one has no null check.
     */
    private void loadGuideHtml() {
        this.powerGuideData = null;
        getView().loadUrl("file:///android_asset/index.html");
    }

    /**
     * Runs only when the session allows local recordings. A previous subscription is disposed
     * first so that only one feeds localRecordingProgramIds.
     */
    private void loadLocalRecordings() {
        if (!this.sessionProvider.isLocalRecordingAllowed()) {
            return;
        }

        final Disposable disposable = this.localRecordingsDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        // The repository is queried on the IO scheduler and results are handled on the main
        // thread. Each emission replaces the whole id set and pushes it to the page, and errors
        // are only logged.
        this.localRecordingsDisposable = this.localRecordingRepository.localRecordings(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(
                        recordings -> {
                            this.localRecordingProgramIds.clear();

                            for (LocalRecordingInfo recording : recordings) {
                                this.localRecordingProgramIds.add(recording.getProgramId());
                            }

                            this.sendPvrPrograms();
                        },
                        e -> Logger.errorWithThrowable(TAG, "Problem loading local recordings", e)
                );
    }

    /**
     * Pushes all recorded ids at once. It needs a view, loaderReady and a finished JS init, and
     * otherwise does nothing until a later call.
     */
    private void sendPvrPrograms() {
        if (getView() == null || !this.loaderReady || !this.jsInitialized) {
            return;
        }

        // Merging into one set drops ids present in both server and local recordings, so each
        // program id appears once in the array.
        final Set<Long> programIds = new HashSet<>();
        programIds.addAll(this.recordingProgramIds);
        programIds.addAll(this.localRecordingProgramIds);

        final String jsonPrograms = new JSONArray(programIds).toString();
        final String jsonSeries = new JSONArray(this.seriesRecordingProgramIds).toString();

        Logger.debug(TAG, "jsi: " + " setJsPvrPrograms: " + jsonPrograms);
        getView().loadUrl("javascript:lanvonexGuide.setPvrPrograms(" + jsonPrograms + "," + jsonSeries + ");");
    }

    /**
     * The web view screen the presenter drives. Guide updates go through loadUrl as "javascript:"
     * calls, and the other methods control the date strip, the channel list and navigation.
     */
    interface GuideView {
        void showChannels();

        void showEmptyFavorites();

        void loadUrl(String url);

        void refreshPowerGuide();

        void setSelectedIndex(int index);

        int getScrollIndex();

        void setDates(String[] dates);

        void clearPowerGuide();

        void resetNavigation();

        void openDeepLink(Uri uri, Tracking.TrackingObject trackingObject);

        void openChannelPage(String cid, Tracking.TrackingObject trackingObject);
    }
}
