/*
 * Resolves language names for the audio and subtitle tracks, fills the bottom sheet's two radio
 * groups with them, and forwards the user's choice to a callback. Building the presenter attaches
 * it through the view, which registers it with the fragment. setTracks stores the lists and shows
 * the dialog. The fragment's onViewCreated then calls onCreate, which populates the groups, and
 * onDestroyView calls onDestroy, which cancels pending lookups. setTracks must run before
 * onCreate, or reading the lateinit fields throws.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.os.Bundle
import android.widget.RadioGroup
import com.lanvonex.core.util.coroutines.AppSchedulers
import app.mvp.LifecycleAdapter
import app.mvp.LifecycleRegistrar
import app.util2.StringResolver
import com.mnet.player.R
import com.lanvonex.core.component.language.GetLanguageNameParams
import com.lanvonex.core.component.language.GetLanguageNameUseCase
import com.lanvonex.core.component.language.LanguageNameMediaTrack
import com.lanvonex.core.component.language.LanguageNameMediaTrackFactory
import com.lanvonex.core.model.MediaTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class MediaBottomSheetPresenter(private val mvpView: MediaBottomSheetView,
                                private val getLanguageNameUseCase: GetLanguageNameUseCase,
                                private val languageNameMediaTrackMapper: LanguageNameMediaTrackFactory,
                                private val stringProvider: StringResolver
) : LifecycleAdapter(), BottomSheetMarker, MediaTracksReceiver {

    /**
     * Set only by setTracks; list order fixes the button ids and the trackId values passed to the
     * callback.
     */
    private lateinit var audioTracks: List<MediaTrack>
    private lateinit var subtitleTracks: List<MediaTrack>
    private lateinit var trackSelectionCallback: (trackType: Int, trackId: Int) -> Unit

    /**
     * cancelChildren in onDestroy cancels the launched work but leaves this job active, so a later
     * onCreate can still launch in the scope.
     */
    private val job = Job()
    private val coroutineScope = CoroutineScope(AppSchedulers.main() + job)

    /**
     * With the shown view implementation, this hands the presenter to the fragment as its
     * lifecycle.
     */
    init {
        mvpView.attachPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        coroutineScope.launch {
            // Both lookups start before either is awaited, so the audio group is filled as soon as
            // its names arrive, even while subtitle names are still pending.
            val audioLanguageJob = async { getLanguageNames(audioTracks) }
            val subtitleLanguageJob = async { getLanguageNames(subtitleTracks) }
            val localAudioLanguages = audioLanguageJob.await()
            populateAudioTracks(localAudioLanguages)
            val localSubtitleLanguages = subtitleLanguageJob.await()
            populateSubtitleTracks(localSubtitleLanguages)
        }
    }

    override fun onDestroy() {
        job.cancelChildren()
    }

    fun register(lifecycleRegistrar: LifecycleRegistrar?) {
        lifecycleRegistrar?.register(this)
    }

    override fun setTracks(
        audioTracks: List<MediaTrack>,
        subtitleTracks: List<MediaTrack>,
        trackSelectionCallback: (trackType: Int, trackId: Int) -> Unit
    ) {
        this.audioTracks = audioTracks
        this.subtitleTracks = subtitleTracks
        this.trackSelectionCallback = trackSelectionCallback
        mvpView.showDialog()
    }

    /**
     * Lookups run one after another, and map keeps input order, so each result's index equals its
     * track's position in the list.
     */
    internal suspend fun getLanguageNames(tracks: List<MediaTrack>): List<LanguageNameMediaTrack> {
        return tracks.map {
            val langName = getLanguageNameUseCase.execute(
                GetLanguageNameParams(it.languageIso)
            )
            languageNameMediaTrackMapper.create(it, langName)
        }
    }

    fun populateAudioTracks(languageNameMediaTracks: List<LanguageNameMediaTrack>) {
        // The list index is the button id; for example, choosing the third audio track checks id
        // 2, and the callback receives (1, 2).
        languageNameMediaTracks.forEachIndexed { position, languageNameMediaTrack ->
            mvpView.addAudioTrack(
                languageNameMediaTrack.languageNameLabel,
                checked = languageNameMediaTrack.mediaTrack.isEnabled,
                id = position
            )
        }
        mvpView.apply {
            setAudioTitleVisible(languageNameMediaTracks.isNotEmpty())
            // An id of -1 means the group's selection was cleared, which is not a choice, so
            // nothing is sent and the sheet stays open.
            setAudioCheckedListener(RadioGroup.OnCheckedChangeListener { _, checkedId ->
                if (checkedId != -1) {
                    // 1: audio track type
                    trackSelectionCallback.invoke(1, checkedId)
                    mvpView.dismiss()
                }
            })
        }
    }

    fun populateSubtitleTracks(languageNameMediaTracks: List<LanguageNameMediaTrack>) {
        languageNameMediaTracks.forEachIndexed { position, languageNameMediaTrack ->
            mvpView.addSubtitleTrack(
                languageNameMediaTrack.languageNameLabel,
                languageNameMediaTrack.mediaTrack.isEnabled,
                position
            )
        }

        // Offer an "off" entry when the subtitle list has none
        if (languageNameMediaTracks.isNotEmpty() && languageNameMediaTracks.none { it.mediaTrack.languageIso == "subtitle-off" }) {
            // The off entry takes id subtitleTracks.size, one past the last track index; with
            // three tracks, ids 0 to 2 are tracks, off is 3, and the callback receives (3, 3).
            val subtitleOffText = stringProvider.getString(R.string.player_choose_language_off)
            // Off starts checked only when no subtitle track is enabled.
            val isChecked = this.subtitleTracks.none { it.isEnabled }
            mvpView.addSubtitleTrack(
                label = subtitleOffText,
                checked = isChecked,
                id = this.subtitleTracks.size
            )
        }

        mvpView.apply {
            // subtitleTracks has the same size as the mapped list, so the title shows exactly when
            // subtitle buttons were added.
            setSubtitlesTitleVisible(this@MediaBottomSheetPresenter.subtitleTracks.isNotEmpty())
            setSubtitleCheckedListener(RadioGroup.OnCheckedChangeListener { _, checkedId ->
                if (checkedId != -1) {
                    // 3: text track type
                    trackSelectionCallback.invoke(3, checkedId)
                    mvpView.dismiss()
                }
            })
        }
    }
}
