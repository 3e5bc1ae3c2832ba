package app.util2

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesChecker(private val context: Context, private val googleApiAvailability: GoogleApiAvailability) {

    /**
     * @return true if Google Play Services is available, otherwise false
     */
    fun isPlayServicesAvailable(): Boolean {
        // Any result other than SUCCESS counts as unavailable, including ones the user could
        // resolve.
        return googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

}
