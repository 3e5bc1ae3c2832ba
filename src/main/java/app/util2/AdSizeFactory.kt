package app.util2

import com.google.android.gms.ads.l.d

class AdSizeFactory {
    /**
     * Returns a new d.a on every call, so builders are never shared.
     */
    fun createBuilder() : d.a {
        return d.a()
    }
}
