/*
 * Holds the signed-in session as JSON in a private preferences file, keeps a lazily loaded
 * in-memory copy and answers feature questions from it. setSession and clearSession both go
 * through persist, which updates the copy and rewrites the file. persist then pushes the recorded
 * series, the series-recording flag and a non-null session to RxJava subjects, and finally tells
 * registered listeners on the main thread. The query methods read through getSession, so each
 * returns its no-session default when nothing is stored. Loading from the file alone emits nothing
 * to subjects or listeners.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.SeriesSummaryInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.service.GsonProvider;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SessionStore {
    /**
     * Starts with an empty set so a new subscriber gets a value at once; the other two subjects
     * hold no value until the first persist.
     */
    private final BehaviorSubject<Set<SeriesSummaryInfo>> seriesRecordingsSubject = BehaviorSubject.createDefault(Collections.<SeriesSummaryInfo>emptySet());
    private final BehaviorSubject<Boolean> seriesRecordingEligibleSubject = BehaviorSubject.create();
    private final SharedPreferences prefs;
    /**
     * Copy-on-write so listeners may add or remove themselves while a notification loops; a
     * listener added twice is kept once.
     */
    private Set<Listener> listeners = new CopyOnWriteArraySet<>();
    private final BehaviorSubject<SessionInfo> sessionSubject = BehaviorSubject.create();
    private Gson gson;
    private SessionInfo sessionInfo;

    public SessionStore(final Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("session.prefs", Context.MODE_PRIVATE);
        this.gson = GsonProvider.gson();
    }

    private void notifyListeners() {
        // On the main thread listeners run inline; from any other thread the loop is posted to the
        // main looper and runs after this method returns, so onSessionChanged is always called on
        // the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (Listener listener : listeners) {
                listener.onSessionChanged();
            }
        } else {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                for (Listener listener : listeners) {
                    listener.onSessionChanged();
                }
            });
        }
    }

    public void setSession(SessionInfo session) {
        // Null is rejected here; clearing goes through clearSession.
        Preconditions.checkNotNull(session);
        persist(session);
    }

    public void clearSession() {
        persist(null);
    }

    @Nullable
    public AccountInfo getAccount() {
        final SessionInfo session = getSession();
        return session != null ? session.getAccountInfo() : null;
    }

    @NonNull
    public String getCountryCode() {
        final SessionInfo session = getSession();
        if (session != null) {
            // Falls back to an empty string when there is no session or it has no aliased code,
            // keeping the @NonNull contract.
            final String aliasedCountryCode = session.getAliasedCountryCode();
            if (aliasedCountryCode != null) {
                return aliasedCountryCode;
            }
        }
        return "";
    }

    @Nullable
    public String getFirstTvodProvider() {
        // getTvodProviders never returns null, so an empty list yields null here.
        return getTvodProviders().isEmpty() ? null : getTvodProviders().get(0);
    }

    @Nullable
    public String getImageBaseUrl() {
       final SessionInfo session = getSession();
       return session != null ? session.getImageBaseUrl() : null;
    }

    @Nullable
    public String getLogoBaseUrl() {
        final SessionInfo session = getSession();
        return session != null ? session.getLogoBaseUrl() : null;
    }

    public String getPrivacyPolicy() {
        String privacyPolicyUrl = "";
        final SessionInfo sessionInfo = getSession();

        if (sessionInfo != null) {
            String privacyPolicyStr = sessionInfo.getPrivacyPolicy();
            if (privacyPolicyStr != null) {
                privacyPolicyUrl = privacyPolicyStr;
            }
        }
        return privacyPolicyUrl;
    }

    public Observable<Set<SeriesSummaryInfo>> observeRecordedSeries() {
        return seriesRecordingsSubject;
    }

    public SessionInfo getSession() {
        // Reads the file only while the cache is null. After clearSession the file is empty,
        // getString yields null and Gson returns null, so each later call rereads until a session
        // is set again.
        if (sessionInfo == null) {
            sessionInfo = gson.fromJson(prefs.getString("session", null), SessionInfo.class);
        }

        return sessionInfo;
    }

    public Observable<SessionInfo> observeSession() {
        return sessionSubject;
    }

    public String getGeneralTerms() {
        String generalTerms = "";
        final SessionInfo sessionInfo = getSession();

        if (sessionInfo != null) {
            String generalTermsStr = sessionInfo.getGeneralTerms();
            if (generalTermsStr != null) {
                generalTerms = generalTermsStr;
            }
        }
        return generalTerms;
    }

    @NonNull
    public List<String> getTvodProviders() {
        // Returns the session's own list when present, otherwise a new empty list, so callers need
        // no null check.
        final List<String> providers;
        final SessionInfo sessionInfo = getSession();

        if ((sessionInfo != null) && (sessionInfo.getTvodProviders() != null)) {
            providers = sessionInfo.getTvodProviders();
        } else {
            providers = new ArrayList<>();
        }
        return providers;
    }

    public boolean isVodPageAvailable() {
        final SessionInfo sessionInfo = getSession();
        // Needs a non-blank VOD page id on a session that is not VOD-eligible; isVodPageReachable
        // is the same test for a VOD-eligible session, so for any session at most one of the two
        // holds.
        return sessionInfo != null && !sessionInfo.isVodEligible() && org.apache.commons.lang3.StringUtils.isNotBlank(sessionInfo.getVODPagePublicId());
    }

    public boolean hasStartPage() {
        final SessionInfo sessionInfo = getSession();
        return sessionInfo != null && (sessionInfo.getStartPagePublicId() != null && !sessionInfo.getStartPagePublicId().isEmpty());
    }

    public boolean isTvodOnlyEligible() {
        final SessionInfo sessionInfo = getSession();
        // Same as isVodPageAvailable plus at least one TVOD provider.
        return sessionInfo != null && !sessionInfo.isVodEligible() &&
                !getTvodProviders().isEmpty() &&
                org.apache.commons.lang3.StringUtils.isNotBlank(sessionInfo.getVODPagePublicId());
    }

    public boolean isVodPageReachable() {
        final SessionInfo sessionInfo = getSession();
        return sessionInfo != null && sessionInfo.isVodEligible() && org.apache.commons.lang3.StringUtils.isNotBlank(sessionInfo.getVODPagePublicId());
    }

    public boolean isLocalRecordingAllowed() {
        final SessionInfo sessionInfo = getSession();
        return sessionInfo != null && sessionInfo.isLocalRecordingEligible();
    }

    public boolean isRecallAvailable() {
        // Needs recording allowed, recall eligible and a recall start time other than -1; a
        // session eligible for both but with start time -1 gives false.
        return isRecallEligible() && hasRecallStartTime();
    }

    public boolean isRecallEligible() {
        final SessionInfo sessionInfo = getSession();
        return isRecordingAllowed() &&
                sessionInfo != null &&
                sessionInfo.isRecallEligible();
    }

    private boolean hasRecallStartTime() {
        final SessionInfo sessionInfo = getSession();
        return sessionInfo != null &&
                sessionInfo.getRecallStartTimeInMillis() != -1;
    }

    public boolean isRecordingAllowed() {
        final SessionInfo sessionInfo = getSession();
        return sessionInfo != null && sessionInfo.isRecordingEligible();
    }

    public Observable<Boolean> observeSeriesRecordingEligible() {
        return seriesRecordingEligibleSubject;
    }

    private void persist(SessionInfo session) {
        // The cache is set before the asynchronous apply, so getSession returns the new value
        // immediately.
        this.sessionInfo = session;
        final SharedPreferences.Editor edit = prefs.edit();
        // Clearing first leaves the session key as the only entry after a set, and an empty file
        // after a clear.
        edit.clear();
        if (session != null) {
            edit.putString("session", gson.toJson(session));
            AccountInfo account = session.getAccountInfo();
            // A session without account info leaves the previously emitted series set in place.
            if (account != null) {
                seriesRecordingsSubject.onNext(account.getRecordedTvSeries());
            }
            seriesRecordingEligibleSubject.onNext(session.isSeriesRecordingEligible());
        } else {
            seriesRecordingsSubject.onNext(Collections.<SeriesSummaryInfo>emptySet());
            seriesRecordingEligibleSubject.onNext(false);
        }
        edit.apply();
        // RxJava subjects reject null, so clearing the session is not emitted here (listeners
        // below still hear of it).
        if (sessionInfo != null) {
            sessionSubject.onNext(sessionInfo);
        }

        // Listeners are told last, after both the file edit and the subjects.
        notifyListeners();
    }

    public void addListener(Listener listener) {
        if (listener == null)
            return;

        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean areAdsAllowed() {
        final SessionInfo sessionInfo = getSession();
        // With no session, ads count as allowed.
        return sessionInfo == null || sessionInfo.isAdsAllowed();
    }

    public interface Listener {
        public void onSessionChanged();
    }

}
