/*
 * Tracks the audio and subtitle tracks reported by a remote cast receiver and builds the
 * CastMetaData payloads that describe live, timeshift, recording, recall and AVOD playback to it.
 * Subclasses pass receiver track lists to setAudioTracks and setSubtitleTracks. These rebuild the
 * per-type MediaTrack lists that getTracks, indexOfEnabledTrack and the language getters read. A
 * pending audio index and a preferred subtitle language are stored by setters and applied later by
 * isLowLatency and isVod through selectTrack, and each is cleared only once a selection succeeds.
 * The metadata builders convert millisecond times to seconds and resolve the channel title and
 * logo through the injected checker and logo URL builder.
 */
package com.lanvonex.mobile.cast;

import android.annotation.SuppressLint;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.model.PaddingInfo;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.core.util.ImageResolution;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.mobile.models.cast.CastMetaData;
import com.lanvonex.mobile.models.settopbox.MediaTrackItem;
import com.lanvonex.mobile.models.settopbox.StreamMode;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.player.host.Playable;
import app.player.host.Ticker;
import app.player.api.PlaybackSession;
import app.player.api.PlayerControl;
import app.player.api.PlayerListener;
import app.player.api.StreamingListener;
import app.util2.Clock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseCastPlayer implements PlaybackSession, PlayerControl {
    private static final String LOG_TAG = "z";
    protected static int MILLIS_PER_SECOND = 1000;

    /**
     * CopyOnWriteArraySet ignores duplicate listeners, and its iteration works on a snapshot, so
     * listeners can be added or removed while events are dispatched without a
     * ConcurrentModificationException.
     */
    protected final Set<StreamingListener> eventListeners = new CopyOnWriteArraySet<>();
    protected final Set<PlayerListener> playerStateListeners = new CopyOnWriteArraySet<>();
    protected final Bitrate defaultBitrate = Bitrate.HIGH;
    /**
     * Supplies the current wall-clock time in milliseconds to getTimeshiftOffsetSeconds.
     */
    protected final Clock config;
    protected Playable playable;
    protected long currentPosition = -1;
    /**
     * The value -1 means no offset has been stored, so getTimeshiftOffsetSeconds derives one from
     * the timeshift window instead.
     */
    protected long timeshiftOffset = -1;
    /**
     * Audio track index that is still waiting to be selected
     */
    protected int pendingAudioIndex = -1;
    /**
     * Subtitle track index that is still waiting to be selected
     */
    protected int pendingSubtitleIndex = -1;
    private ChannelData.Factory channelConverter;
    /**
     * Subtitle language that is still waiting to be selected
     */
    protected String preferredSubtitleLanguage = null;
    protected String defaultLanguage = null;
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, List<MediaTrack>> mediaTracksByType = new HashMap<>();
    private final ChannelAvailabilityChecker logoProvider;
    private final ChannelLogoUrlBuilder channelRepository;
    /**
     * Set through setChannelMap for subclasses. The recording and recall builders take their own
     * map as a parameter instead of reading this field.
     */
    protected Map<String, ChannelData> channelMap;
    private ThumbnailUrlBuilder imageResolver;
    private List<MediaTrackItem> audioTrackItems = new ArrayList<>();
    private List<MediaTrackItem> subtitleTrackItems = new ArrayList<>();
    /**
     * Id of the audio item marked enabled when buildAudioTracks runs; isSecure also uses it to
     * look up a language code.
     */
    private String selectedAudioId = null;
    private String selectedSubtitleId = null;
    protected TimeshiftSettings timeshiftSettings;

    public BaseCastPlayer(ThumbnailUrlBuilder imageResolver,
                          TimeshiftSettings timeshiftSettings,
                          Clock config,
                          ChannelData.Factory channelFactory,
                          ChannelAvailabilityChecker logoProvider,
                          ChannelLogoUrlBuilder channelRepository) {
        this.imageResolver = imageResolver;
        this.timeshiftSettings = timeshiftSettings;
        this.config = config;
        channelConverter = channelFactory;
        this.logoProvider = logoProvider;
        this.channelRepository = channelRepository;
        // track types: 1 = audio, 3 = subtitles
        mediaTracksByType.put(1, new ArrayList<MediaTrack>());
        mediaTracksByType.put(3, new ArrayList<MediaTrack>());
        mediaTracksByType.put(2, new ArrayList<MediaTrack>());
    }

    /**
     * Null-tolerant comparison, so a missing selection marks every subtitle track as not enabled.
     */
    private boolean isSelectedSubtitleId(String id) {
        if (selectedSubtitleId == null) {
            return false;
        }
        return selectedSubtitleId.equals(id);
    }

    private boolean isSelectedAudioId(String id) {
        if (selectedAudioId == null) {
            return false;
        }
        return selectedAudioId.equals(id);
    }

    @Override
    public void setView(Ticker ticker) {
    }

    /**
     * The map is kept by reference, not copied, so later changes the caller makes to it are
     * visible here.
     */
    public final void setChannelMap(Map<String, ChannelData> channelMap) {
        this.channelMap = channelMap;
    }

    /**
     * Returns the position of the first enabled track in the list for that type, or -1 when the
     * list is missing, empty or has no enabled track. For example, tracks [off, on, on] give 1.
     */
    public final int indexOfEnabledTrack(int type) {
        List<MediaTrack> trackList = getTracks(type);

        if (trackList == null || trackList.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < trackList.size(); ++i) {
            MediaTrack item = trackList.get(i);
            if (item.isEnabled()) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final List<MediaTrack> getTracks(int type) {
        // Integer.MIN_VALUE requests the tracks of every type
        if (type == Integer.MIN_VALUE) {
            List<MediaTrack> result = new ArrayList<>();

            // HashMap iteration order is not defined, so the combined list has no guaranteed
            // grouping order by type.
            for (List<MediaTrack> trackList : mediaTracksByType.values()) {
                result.addAll(trackList);
            }

            return result;
        } else {
            // Returns the stored list itself, so callers see the same instance until
            // setAudioTracks, setSubtitleTracks or resetTracks replace it. An unregistered type
            // yields null.
            return mediaTracksByType.get(type);
        }
    }

    @Override
    public final SourceType getType() {
        return SourceType.CAST;
    }

    /**
     * Fresh lists are installed instead of clearing the old ones, so a list already handed out by
     * getTracks keeps its old contents.
     */
    final void resetTracks() {
        audioTrackItems.clear();
        subtitleTrackItems.clear();
        selectedAudioId = null;
        selectedSubtitleId = null;
        mediaTracksByType.put(1, new ArrayList<MediaTrack>());
        mediaTracksByType.put(3, new ArrayList<MediaTrack>());
        mediaTracksByType.put(2, new ArrayList<MediaTrack>());
    }

    protected ChannelAvailabilityChecker getLogoProvider() {
        return logoProvider;
    }

    /**
     * Returns the language code of the audio item whose id equals the selected audio id. It
     * returns an empty string, never null, when there are no items, no selection, no matching item
     * or the match has no code.
     */
    public final String isSecure() {
        if (audioTrackItems == null || audioTrackItems.isEmpty() || selectedAudioId == null || selectedAudioId.isEmpty()) {
            return "";
        }
        for (MediaTrackItem item : audioTrackItems) {
            if (item.getId() != null && item.getId().equals(selectedAudioId)) {
                return item.getLanguageCode() == null ? "" : item.getLanguageCode();
            }
        }
        return "";
    }

    /**
     * Returns the ISO language of the first enabled subtitle track, or null when none is enabled.
     * The list is never null because type 3 is always registered.
     */
    public String isActive() {
        List<MediaTrack> result = getTracks(3);
        for (MediaTrack item : result) {
            if (item != null && item.isEnabled()) {
                return item.getLanguageIso();
            }
        }
        return null;
    }

    @Override
    public boolean getWatchIntentParams() {
        return false;
    }

    @Override
    public boolean isTimeshift() {
        return true;
    }

    /**
     * The abstract getChannel hook runs first, so any update it makes to currentPosition is
     * included in the returned value.
     */
    @Override
    public long getCastStreamType() {
        getChannel();

        return currentPosition;
    }

    @Override
    public final boolean isLive() {
        return true;
    }

    @Override
    public final long getClockTime() {
        return 0;
    }

    @Override
    public String getChannelId() {
        return playable == null ? null : playable.getChannelId();
    }

    /**
     * Receivers play live streams at the live edge, and isLive() is always true here, so callers
     * never need this for a remote player; nothing is sent.
     */
    @Override
    public void seekToLive() {
    }

    /**
     * Tries to apply a stored audio index. A negative index means nothing is pending. The index is
     * cleared only when selectTrack reports success, so a failed attempt is retried on the next
     * call.
     */
    protected final void isLowLatency() {
        if (pendingAudioIndex >= 0 && selectTrack(1, pendingAudioIndex)) {
            pendingAudioIndex = -1;
        }
    }

    /**
     * Selects the first subtitle track whose ISO language equals the preferred language. The loop
     * stops at that first match even if selectTrack fails, and the preference is kept for a retry
     * in that case. When no track matches, nothing changes.
     */
    protected final void isVod() {
        if (preferredSubtitleLanguage == null) {
            return;
        }
        List<MediaTrack> result = getTracks(3);
        for (int i = 0, len = result.size(); i < len; i++) {
            final MediaTrack item = result.get(i);
            if (item != null && preferredSubtitleLanguage.equals(item.getLanguageIso())) {
                if (selectTrack(3, i)) {
                    preferredSubtitleLanguage = null;
                }
                break;
            }
        }
    }

    @Override
    public final void addListener(PlayerListener listener) {
        // Logs only when the set actually changed, so duplicate adds and removals of unknown
        // listeners are silent.
        if (listener != null && playerStateListeners.add(listener)) {
            Logger.debug(LOG_TAG, "Successfully added the new PlayerStateListener: " + listener);
        }
    }

    @Override
    public final void removeListener(PlayerListener listener) {
        if (listener != null && playerStateListeners.remove(listener)) {
            Logger.debug(LOG_TAG, "Successfully removed the existing PlayerStateListener: " + listener);
        }
    }

    @Override
    public final void addListener(StreamingListener listener) {
        if (listener != null) {
            eventListeners.add(listener);
        }
    }

    @Override
    public final void removeListener(StreamingListener listener) {
        if (listener != null) {
            eventListeners.remove(listener);
        }
    }

    @Override
    public final void setPendingAudioIndex(int index) {
        this.pendingAudioIndex = index;
    }

    /**
     * Stores the subtitle language that isVod later tries to select. Passing null cancels any
     * pending preference.
     */
    @Override
    public void setTrackingKey(String key) {
        this.preferredSubtitleLanguage = key;
    }

    protected final void setAudioTracks(List<MediaTrackItem> audioTracks,
                                        String defaultTrackId) {
        audioTrackItems = audioTracks;
        // The selected id must be set before the tracks are built, because buildAudioTracks reads
        // it through isSelectedAudioId to set each track's enabled flag.
        selectedAudioId = defaultTrackId;
        mediaTracksByType.put(1, buildAudioTracks(audioTracks));
    }

    private List<MediaTrack> buildAudioTracks(List<MediaTrackItem> audioTracks) {
        List<MediaTrack> audioTracksList = new ArrayList<>();
        for (MediaTrackItem item : audioTracks) {
            // One MediaTrack is made per item with no filtering, so the indices here line up with
            // the receiver's audio item list.
            audioTracksList.add(new MediaTrack("audio/mp4", item.getId(), item.getLanguageCode(),
                    isSelectedAudioId(item.getId())));
        }
        return audioTracksList;
    }

    protected final void setSubtitleTracks(List<MediaTrackItem> subTitleTracks,
                                           String defaultTrackId) {
        subtitleTrackItems = subTitleTracks;
        // Set before building for the same reason as the audio case: each track's enabled flag is
        // taken from this id.
        selectedSubtitleId = defaultTrackId;
        mediaTracksByType.put(3, buildSubtitleTracks(subTitleTracks));
    }

    private List<MediaTrack> buildSubtitleTracks(List<MediaTrackItem> subTitleTracks) {
        List<MediaTrack> subTitleTracksList = new ArrayList<>();
        for (MediaTrackItem item : subTitleTracks) {
            String languageCode = null;
            // An item counts as the off entry if either its id or its language code says so, and
            // it is given the language "subtitle-off".
            if ("subtitle-off".equals(item.getId())
                    || "off".equals(item.getLanguageCode())) {
                languageCode = "subtitle-off";
            } else if (item.getLanguageCode() != null) {
                languageCode = item.getLanguageCode();
            }

            // Items with no language code that are not the off entry are dropped. For example,
            // items with languages (off, "en", null) produce two tracks, so track indices can
            // differ from the receiver's item indices.
            if (languageCode != null) {
                subTitleTracksList.add(new MediaTrack("application/mp4", item.getId(), languageCode,
                        isSelectedSubtitleId(item.getId())));
            }
        }
        return subTitleTracksList;
    }

    /**
     * channelData must be non-null because its cid, title and logo are read unconditionally.
     */
    CastMetaData buildLiveMetaData(StreamInfo streamInfo,
                                   StreamType streamNewApi,
                                   ChannelData channelData,
                                   String url,
                                   String licence_url,
                                   String initId,
                                   ProgramInfo currentProgramInfo,
                                   ProgramInfo nextProgramInfo) {
        CastMetaData.CastMetaDataBuilder builder = new CastMetaData.CastMetaDataBuilder()
                .withStreamInfo(streamInfo)
                .withChannel(
                        new CastMetaData.ChannelData(
                                channelData.getCid(),
                                logoProvider.resolveTitle(channelData),
                                buildChannelLogoUrl(channelData)
                        )
                );

        long startTime = 0;
        long endTime = 0;
        long cutOffPoint = 0;
        String title = null;
        long epgId = 0;
        String episodeTitle = null;
        // When the guide has no valid current program, times and epgId stay 0, the titles stay
        // null and no thumbnail is added.
        if (!PowerGuide.INVALID_PROGRAM_INFO.equals(currentProgramInfo)) {
            // Integer division truncates, so 90500 ms becomes 90 s.
            startTime = currentProgramInfo.getStartInMillis() / 1000;
            endTime = currentProgramInfo.getEndInMillis() / 1000;
            epgId = currentProgramInfo.getProgramId();
            title = currentProgramInfo.getTitle();
            episodeTitle = currentProgramInfo.getEpisodeTitle();
            builder.withThumbnail(imageResolver.buildImageUrl(currentProgramInfo.getImageToken(),
                    ImageResolution.ResolutionThumbnail));
        }

        if (!PowerGuide.INVALID_PROGRAM_INFO.equals(nextProgramInfo)) {
            builder.withNext(
                    new CastMetaData.NextData(0, nextProgramInfo.getTitle(), nextProgramInfo.getEpisodeTitle()));
        }

        // Live streams always send "live" with zero padding, zero timeshift window fields and a
        // cut-off point of 0. Only the current program times, the forward-seek flag and initId
        // vary.
        CastMetaData.StreamData streamData = new CastMetaData.StreamData(
                "live",
                startTime,
                endTime,
                0,
                0,
                0L,
                0L,
                streamInfo.isForwardSeekingAllowed(),
                cutOffPoint,
                null,
                null,
                initId);

        builder.withStream(streamData)
                .withProgram(new CastMetaData.ProgramData(epgId, startTime, endTime, title, episodeTitle))
                .withUrl(url)
                .withStreamType(streamNewApi)
                .withMode(StreamMode.LIVE)
                .withLicenseUrl(licence_url);

        return builder.build();
    }

    /**
     * The timeshiftSettings and currentPosition parameters shadow the fields of the same names,
     * and only the parameters are used here.
     */
    CastMetaData buildTimeshiftMetaData(StreamInfo streamInfo,
                                        StreamType streamNewApi,
                                        Channel channel,
                                        TimeshiftSettings timeshiftSettings,
                                        String url,
                                        String licence_url,
                                        long currentPosition,
                                        ProgramInfo currentProgramInfo,
                                        ProgramInfo nextProgramInfo) {
        CastMetaData.CastMetaDataBuilder builder = new CastMetaData.CastMetaDataBuilder()
                .withStreamInfo(streamInfo);

        ChannelData channelData = channelConverter.create(channel);

        // Passed on as returned, without division, unlike the program times and window size, which
        // are converted to seconds.
        long startTime = timeshiftSettings.getRegisteredAt();
        // The window size in milliseconds becomes seconds, so 7200000 ms is sent as a duration of
        // 7200.
        long duration = timeshiftSettings.getTimeWindowSize() / 1000L;
        boolean isForward = timeshiftSettings.isForwardSeekingAllowed();

        builder.withChannel(new CastMetaData.ChannelData(channelData.getCid(),
                logoProvider.resolveTitle(channelData),
                buildChannelLogoUrl(channelData)));

        long programStartTime = 0;
        long programEndTime = 0;
        long epgId = 0;
        String title = null;
        String episodeTitle = null;

        if (!PowerGuide.INVALID_PROGRAM_INFO.equals(currentProgramInfo)) {
            programStartTime = currentProgramInfo.getStartInMillis() / 1000;
            programEndTime = currentProgramInfo.getEndInMillis() / 1000;
            epgId = currentProgramInfo.getProgramId();
            title = currentProgramInfo.getTitle();
            episodeTitle = currentProgramInfo.getEpisodeTitle();
            builder.withThumbnail(imageResolver.buildImageUrl(currentProgramInfo.getImageToken(),
                    ImageResolution.ResolutionThumbnail));
        }

        if (!PowerGuide.INVALID_PROGRAM_INFO.equals(nextProgramInfo))
            builder.withNext(
                    new CastMetaData.NextData(0, nextProgramInfo.getTitle(), nextProgramInfo.getEpisodeTitle()));

        // The slot that the other builders fill with a cut-off point carries the playback position
        // here. No initId is sent for timeshift.
        CastMetaData.StreamData streamData = new CastMetaData.StreamData(
                "timeshift", programStartTime, programEndTime,
                0.0,
                0.0,
                startTime, duration, isForward,
                currentPosition,
                null,
                null,
                null);
        builder.withStream(streamData)
                .withProgram(new CastMetaData.ProgramData(epgId, programStartTime, programEndTime, title,
                        episodeTitle))
                .withUrl(url)
                .withStreamType(streamNewApi)
                .withMode(StreamMode.TIMESHIFT)
                .withLicenseUrl(licence_url);

        return builder.build();
    }

    protected abstract void getChannel();

    CastMetaData buildRecordingMetaData(StreamInfo streamInfo,
                                        StreamType streamNewApi,
                                        RecordingInfo recordingInfo,
                                        String url,
                                        String licence_url,
                                        String initId,
                                        Map<String, ChannelData> channelMap,
                                        long cutOffPoint) {
        CastMetaData.CastMetaDataBuilder builder = new CastMetaData.CastMetaDataBuilder()
                .withStreamInfo(streamInfo);

        long startTime = recordingInfo.getStartInMillis() / 1000;
        long endTime = recordingInfo.getEndInMillis() / 1000;
        String title = recordingInfo.getTitle();
        String episodeTitle = recordingInfo.getEpisodeTitle();

        // The channel block is added only when the map holds the recording's cid. Otherwise the
        // payload has no channel at all, unlike recall, which falls back to a cid-only entry.
        if (channelMap != null) {
            ChannelData channelData = channelMap.get(recordingInfo.getCid());
            if (channelData != null) {
                builder.withChannel(new CastMetaData.ChannelData(channelData.getCid(), logoProvider.resolveTitle(channelData),
                        buildChannelLogoUrl(channelData)));
            }
        }

        PaddingInfo paddingInfo = streamInfo.getPaddingInfo();
        // Pre and post padding are converted from milliseconds to seconds, so 300000 ms of padding
        // is sent as 300.
        long paddingStart = paddingInfo.getPre().getMillis() / 1000;
        long paddingEnd = paddingInfo.getPost().getMillis() / 1000;

        CastMetaData.RecordingData record = new CastMetaData.RecordingData(recordingInfo.getId(), startTime, endTime);
        CastMetaData.StreamData streamData = new CastMetaData.StreamData("recording", startTime, endTime, paddingStart, paddingEnd, 0L, 0L, streamInfo.isForwardSeekingAllowed(), 0L, null, null, initId);

        // Program times are sent as null and the thumbnail is the recording's own image URL, not
        // one built through imageResolver. The cut-off point becomes the starting position.
        builder.withRecording(record)
                .withStream(streamData)
                .withProgram(new CastMetaData.ProgramData(recordingInfo.getProgramId(), null, null, title, episodeTitle))
                .withThumbnail(recordingInfo.getImageUrl())
                .withUrl(url)
                .withStreamType(streamNewApi)
                .withMode(StreamMode.RECORDING)
                .withLicenseUrl(licence_url)
                .withPosition(cutOffPoint);
        return builder.build();
    }

    protected CastMetaData buildRecallMetaData(StreamInfo streamInfo,
                                               StreamType streamNewApi,
                                               ProgramInfo programInfo,
                                               String url,
                                               String licence_url,
                                               String initId,
                                               Map<String, ChannelData> channelMap,
                                               long cutOffPoint) {
        CastMetaData.CastMetaDataBuilder builder = new CastMetaData.CastMetaDataBuilder().withStreamInfo(streamInfo);

        // A missing map, an absent cid or a null mapped value each yield a channel entry carrying
        // only the program's cid, with no title or logo.
        if (channelMap == null || !channelMap.containsKey(programInfo.getCid())) {
            builder.withChannel(new CastMetaData.ChannelData(programInfo.getCid(), null, null));
        } else {
            ChannelData channelData = channelMap.get(programInfo.getCid());
            if (channelData != null) {
                builder.withChannel(new CastMetaData.ChannelData(channelData.getCid(), logoProvider.resolveTitle(channelData), buildChannelLogoUrl(channelData)));
            } else {
                builder.withChannel(new CastMetaData.ChannelData(programInfo.getCid(), null, null));
            }
        }

        // Padding values are converted from getMillis() to seconds.
        CastMetaData.StreamData streamData = new CastMetaData.StreamData("recall", programInfo.getStartInMillis() / 1000, programInfo.getEndInMillis() / 1000, streamInfo.getPaddingInfo().getPre().getMillis() / 1000, streamInfo.getPaddingInfo().getPost().getMillis() / 1000, 0L, 0L, streamInfo.isForwardSeekingAllowed(), 0L, null, null, initId);

        builder.withStream(streamData)
                .withProgram(new CastMetaData.ProgramData(programInfo.getProgramId(), programInfo.getStartInMillis() / 1000, programInfo.getEndInMillis() / 1000, programInfo.getTitle(), programInfo.getEpisodeTitle()))
                .withUrl(url)
                .withStreamType(streamNewApi)
                .withMode(StreamMode.RECALL)
                .withLicenseUrl(licence_url)
                .withPosition(cutOffPoint);

        return builder.build();
    }

    /**
     * Static because it reads no instance state. The payload has no channel or program block, and
     * the brand title and logo token travel inside the stream data instead.
     */
    protected static CastMetaData buildAvodMetaData(StreamInfo streamInfo,
                                                    StreamType streamNewApi,
                                                    AvodVideo avodVideo,
                                                    String url,
                                                    String licence_url,
                                                    String initId,
                                                    long cutOffPoint) {
        CastMetaData.CastMetaDataBuilder builder = new CastMetaData.CastMetaDataBuilder()
                .withStreamInfo(streamInfo);

        builder.withStream(new CastMetaData.StreamData("avod", null, null, 0.0, 0.0,
                0L, 0L, streamInfo.isForwardSeekingAllowed(), 0L, avodVideo.getBrandTitle(),
                avodVideo.getBrandLogoToken(), initId))
                .withUrl(url)
                .withStreamType(streamNewApi)
                .withMode(StreamMode.AVOD)
                .withLicenseUrl(licence_url)
                .withPosition(cutOffPoint);

        return builder.build();
    }

    /**
     * Returns null for any media that is not a TimeshiftStream, including null, because instanceof
     * is false for null.
     */
    protected TimeshiftSettings isSameAs(final Playable media) {
        if (!(media instanceof TimeshiftStream)) {
            return null;
        }

        return ((TimeshiftStream) media).getTimeshiftSettings();
    }

    /**
     * Result is in seconds for the paths that divide, and is 0 when there is no channel or no
     * timeshift settings, or when the offset is rejected.
     */
    protected Long getTimeshiftOffsetSeconds(Channel currentChannel) {
        if (currentChannel == null || timeshiftSettings == null) {
            return 0L;
        }

        final long timeWindowSize = timeshiftSettings.getTimeWindowSize();
        if (timeshiftOffset == -1) {
            // With no stored offset, it is derived from the window's left edge minus now. For
            // example, a left edge 60000 ms in the past with a 7200000 ms window gives -60000,
            // which is returned as -60.
            final long offset = timeshiftSettings.getTimeWindowLeftEdge() - config.getTimeMillis();
            // A zero or positive result would point at or past the live edge, so it is rejected.
            if (offset >= 0) {
                Logger.warn(LOG_TAG, "invalid positive timeshift offset " + offset + "ms beyond live edge");
                return 0L;
            }
            // Here a magnitude equal to the window is accepted.
            if (Math.abs(offset) <= timeWindowSize) {
                return offset / 1000;
            }
            Logger.warn(LOG_TAG, "invalid timeshift offset " + offset + "ms outside " + timeWindowSize + "ms window");
            return 0L;
        }
        if (timeshiftOffset <= 0) {
            // A stored offset must be strictly smaller than the window, so -7200000 with a 7200000
            // ms window is rejected and 0 is returned. A stored 0 returns 0.
            if (Math.abs(timeshiftOffset) < timeWindowSize) {
                return timeshiftOffset / 1000;
            }
            Logger.warn(LOG_TAG, "invalid timeshift offset " + timeshiftOffset + "ms outside " + timeWindowSize + "ms window");
            return 0L;
        }

        return timeshiftOffset;
    }

    /**
     * Logo sent to the receiver: the 84x48 logo on a white background.
     */
    private String buildChannelLogoUrl(ChannelData channelData) {
        return channelRepository.buildLogoUrl(channelData, ChannelData.DIMEN_84_48,
                com.lanvonex.core.model.LogoBackColor.WHITE);
    }
}
