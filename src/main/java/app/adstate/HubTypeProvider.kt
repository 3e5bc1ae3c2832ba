/*
 * Builds the hub descriptors for highlights, on demand, recordings and VOD from page ids in the
 * current session, each titled with a resolved string resource. Every method throws
 * UnsupportedOperationException when there is no session or when its page id is null.
 */
package app.adstate

import app.util2.StringResolver
import app.prefs.SessionStore
import com.mnet.player.R

class HubTypeProvider(private val sessionPrefs: SessionStore, private val stringProvider: StringResolver) {

    fun createHighlightsHub(): HighlightsHub {
        sessionPrefs.session?.startPagePublicId?.let { id ->
            val title = stringProvider.getString(R.string.highlights)
            return HighlightsHub(id, title)
        }

        throw UnsupportedOperationException("Cannot provide highlights hub")
    }

    /**
     * Uses the same VOD page id and title as createVodHub and differs only in returning an
     * AvodPage.
     */
    fun createOnDemandHub(): AvodPage {
        sessionPrefs.session?.vodPagePublicId?.let { id ->
            val title = stringProvider.getString(R.string.avod)
            return AvodPage(id, title)
        }

        throw UnsupportedOperationException("Cannot provide on demand hub")
    }

    fun createRecordingsHub(): RecordingsPage {
        sessionPrefs.session?.recordingsPagePublicId?.let { id ->
            val title = stringProvider.getString(R.string.hubtype_recordings)
            return RecordingsPage(id, title)
        }

        throw UnsupportedOperationException("Cannot provide recordings hub")
    }

    /**
     * Same source as createOnDemandHub, but the result is a VodPage.
     */
    fun createVodHub(): VodPage {
        sessionPrefs.session?.vodPagePublicId?.let { id ->
            val title = stringProvider.getString(R.string.avod)
            return VodPage(id, title)
        }

        throw UnsupportedOperationException("Cannot provide on vod hub")
    }

}
