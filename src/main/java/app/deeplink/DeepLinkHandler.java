/*
 * Recognises and dispatches app deep links. Each link test compares a string against a prefix
 * built from the current scheme and host, which start from string resources and can be replaced by
 * the setters; buildUriString and buildProgramUri use the same pair to produce links. handleIntent
 * takes a VIEW intent, reads its path segments, passes any partner query parameter to the API
 * client, and then calls the one PlayerEventListener method chosen by the first segment.
 */
package app.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mnet.player.R;
import com.lanvonex.core.service.retrofit.ZapiClient;

import app.base.DefaultAppConfig;
import app.prefs.SessionStore;
import app.util2.StringResolver;

import java.util.Collections;
import java.util.List;

public class DeepLinkHandler {
    private final ZapiClient apiService;
    private String host;
    private final DefaultAppConfig session;
    private final SessionStore featureFlags;
    private String scheme;
    private final StringResolver resources;

    public DeepLinkHandler(StringResolver resources, ZapiClient apiService, DefaultAppConfig session, SessionStore featureFlags) {
        this.resources = resources;
        this.host = resources.getString(R.string.DEEP_LINK_HOST);
        this.scheme = resources.getString(R.string.DEEP_LINK_SCHEME);
        this.apiService = apiService;
        this.session = session;
        this.featureFlags = featureFlags;
    }

    /**
     * Looks only at the text between the first and second "?". With query "a=1" the length is 3,
     * so the result is false; "ab=1" gives true, and a link without "?" gives false.
     */
    private boolean hasQueryString(String link) {
        String[] array = link.split("\\?");
        if (array.length < 2) {
            return false;
        }
        return array[1].length() > 3 && array[1].contains("=");
    }

    public Uri buildProgramUri(String programID, long categoryId) {
        String partialUri = buildUriString("program");
        if (this.resources.isBlank(partialUri)) {
            return null;
        }
        return Uri.parse(partialUri + "/" + programID + "/" + categoryId);
    }

    public boolean isLiveLink(String link) {
        return matchesPrefix(link, "live");
    }

    public boolean isProgramLink(String link) {
        return matchesPrefix(link, "program");
    }

    /**
     * Besides the prefix, a tracking link must carry a query of at least four characters that
     * contains "=".
     */
    public boolean isTrackingLink(String link) {
        return matchesPrefix(link, "tracking") && hasQueryString(link);
    }

    public boolean isExternalLink(String link) {
        return matchesPrefix(link, "externalLink");
    }

    public boolean isHighlightsLink(String link) {
        return matchesPrefix(link, "highlightsPage") || matchesPrefix(link, "highlights");
    }

    public boolean isLoginLink(String link) {
        return matchesPrefix(link, "login");
    }

    public boolean isPurchaseLink(String link) {
        return matchesPrefix(link, "purchase");
    }

    public boolean isSsoLink(String link) {
        return matchesPrefix(link, "sso");
    }

    public boolean isShowLoginLink(String link) {
        return matchesPrefix(link, "showLogin");
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String buildUriString(String path) {
        if (this.resources.isBlank(this.host) || this.resources.isBlank(this.scheme)) {
            return null;
        }
        String uri = this.scheme + "://" + this.host;
        if (!this.resources.isBlank(path)) {
            uri = uri + "/" + path;
        }
        return uri;
    }

    /**
     * Returns false only when the listener is null, the action is not VIEW, the intent has no
     * data, or the first path segment is missing or blank. Every other link returns true even if
     * no listener method ran, including an unknown command or one whose guard fails.
     */
    public boolean handleIntent(Intent intent, PlayerEventListener listener) {
        if (listener == null || !"android.intent.action.VIEW".equals(intent.getAction())) {
            return false;
        }
        Uri android = intent.getData();
        if (android == null) {
            return false;
        }
        // Only for the TV provider authority is the segment list rewritten; the branches below
        // that read the last segment still read it from the original Uri.
        List<String> pathSegments = "android.media.tv".equals(android.getAuthority()) ? resolvePathSegments(android) : android.getPathSegments();
        if (pathSegments.isEmpty()) {
            return false;
        }
        String command = pathSegments.get(0);
        if (this.resources.isBlank(command)) {
            return false;
        }
        // The partner is applied before the command is dispatched, for any command, even one that
        // is not recognised.
        String partner = android.getQueryParameter("partner");
        if (!TextUtils.isEmpty(partner)) {
            this.apiService.setPartner(partner, null);
        }
        if (command.equalsIgnoreCase("live")) {
            listener.openLiveChannel(android.getLastPathSegment());
        } else if (command.equalsIgnoreCase("channel-number")) {
            // A missing or non-numeric last segment makes parseInt throw; the exception is
            // swallowed, so nothing opens and true is still returned.
            try {
                listener.openChannelNumber(Integer.parseInt(android.getLastPathSegment()));
            } catch (NumberFormatException | UnsupportedOperationException e) {
            }
        } else if (command.equalsIgnoreCase("channels")) {
            listener.openChannels();
        } else if (command.equalsIgnoreCase("program")) {
            listener.openProgram(android);
        } else if (command.equalsIgnoreCase("shop") && this.session.isLoginFromBrowser()) {
            // Reached only when the session reports browser login; a shop link without it matches
            // no later branch and does nothing.
            listener.openShop();
        } else if (command.equalsIgnoreCase("guide")) {
            listener.openGuide();
        } else if (command.equalsIgnoreCase("recordings")) {
            listener.openRecordings();
        } else if (command.equalsIgnoreCase("settings")) {
            listener.openSettings();
        } else if (command.equalsIgnoreCase("ondemand") && this.featureFlags.isVodPageAvailable()) {
            // Reached only when the VOD page flag is on. Only a link with exactly three segments
            // is parsed further; any other count opens the on-demand page, and three segments
            // whose middle one is neither "watch" nor "videos" open nothing.
            String[] result;
            if (pathSegments.size() != 3) {
                listener.openOnDemand();
            } else if (pathSegments.get(1).equals("watch") && !TextUtils.isEmpty(pathSegments.get(2))) {
                // The id is the part before the first "-" of the last segment
                result = pathSegments.get(2).split("-", 2);
                if (result.length >= 1 && !TextUtils.isEmpty(result[0])) {
                    listener.playVod(result[0]);
                }
            } else if (pathSegments.get(1).equals("videos") && !TextUtils.isEmpty(pathSegments.get(2))) {
                result = pathSegments.get(2).split("-", 2);
                if (result.length >= 1 && !TextUtils.isEmpty(result[0])) {
                    listener.openVodVideo(result[0]);
                }
            }
        } else if (command.equalsIgnoreCase("p")) {
            listener.openPLink(android);
        } else if (command.equalsIgnoreCase("tc")) {
            listener.openTcLink(android);
        } else if (command.equalsIgnoreCase("activate-recall")) {
            listener.activateRecall();
        } else if (command.equalsIgnoreCase("watch")) {
            // The id is the second segment, so a bare "watch" link with only one segment opens
            // nothing.
            if (pathSegments.size() > 1) {
                String watchId = pathSegments.get(1);
                if (!this.resources.isBlank(watchId)) {
                    listener.openWatch(watchId);
                }
            }
        } else if (command.equalsIgnoreCase("recording")) {
            String recordingId = android.getLastPathSegment();
            // isDigits rejects null, empty and signed values, so only plain digit strings reach
            // the parse.
            if (org.apache.commons.lang3.math.NumberUtils.isDigits(recordingId)) {
                try {
                    listener.openRecording(Long.valueOf(recordingId).longValue());
                } catch (NumberFormatException e) {
                    // Digits too many for a long name no recording: the link opens nothing, as a
                    // non-numeric id does, and still counts as handled.
                }
            }
        } else if (command.equalsIgnoreCase("favorites")) {
            listener.openFavorites();
        } else if (command.equalsIgnoreCase("search")) {
            listener.openSearch();
        }
        return true;
    }

    // A TV provider link that only names "program" opens the guide.
    private List<String> resolvePathSegments(Uri android) {
        if (isProgramOnly(android.getPathSegments())) {
            return Collections.singletonList("guide");
        }
        return android.getPathSegments();
    }

    private boolean isProgramOnly(List<String> pathSegments) {
        return pathSegments.size() == 1 && pathSegments.get(0).equals("program");
    }

    private boolean matchesPrefix(String link, String expectedPrefix) {
        String prefix = buildUriString(expectedPrefix);
        if (this.resources.isBlank(link) || this.resources.isBlank(prefix)) {
            return false;
        }
        return link.startsWith(prefix);
    }
}
