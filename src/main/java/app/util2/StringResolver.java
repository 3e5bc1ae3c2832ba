/*
 * Resolves string and plural resources, formats text, tests text for blankness with commons-lang
 * StringUtils, and assembles HTML legal text. DateFormatter supplies the locale for formatString.
 * SessionStore supplies fallback privacy and terms URLs when the matching resources are blank.
 */
package app.util2;

import android.content.res.Resources;

import app.prefs.SessionStore;

import com.mnet.player.R;

import org.apache.commons.lang3.StringUtils;

public class StringResolver {

    private final Resources resources;
    private final DateFormatter localeProvider;
    private final SessionStore urlProvider;

    StringResolver(Resources resources, DateFormatter localeProvider, SessionStore urlProvider) {
        this.resources = resources;
        this.localeProvider = localeProvider;
        this.urlProvider = urlProvider;
    }

    public String getString(final int stringRes) throws Resources.NotFoundException {
        return resources.getString(stringRes);
    }

    public String getFormattedString(final int stringRes, final Object... formatArgs) throws Resources.NotFoundException {
        return resources.getString(stringRes, formatArgs);
    }

    public boolean isBlank(CharSequence cs) {
        return StringUtils.isBlank(cs);
    }

    /**
     * True for null or "", unlike isBlank, which also counts whitespace-only text as blank.
     */
    public boolean isEmpty(CharSequence cs) {
        return StringUtils.isEmpty(cs);
    }

    public boolean allBlank(CharSequence... css) {
        return StringUtils.isAllBlank(css);
    }

    public String formatString(String template, Object... args) {
        // A null DateFormatter passes a null Locale, which String.format treats as applying no
        // localization.
        return String.format(localeProvider == null ? null : localeProvider.getLocale(), template, args);
    }

    @Deprecated
    public String getQuantityFormattedString(int pluralsRes, int quantity, Object... formatArgs) {
        return resources.getQuantityString(pluralsRes, quantity, formatArgs);
    }

    /**
     * Each URL comes from its resource unless that is blank, and then from SessionStore. Returns
     * null only when both URLs are blank. Otherwise the link labels inside the legal text are
     * replaced by anchors, privacy first; a label that does not occur in the text leaves that part
     * plain.
     */
    public String buildLegalText() {

        String urlPrivacyPolicy;
        if (isBlank(resources.getString(R.string.register_legal_url_privacy_policy))) {
            urlPrivacyPolicy = urlProvider.getPrivacyPolicy();
        } else {
            urlPrivacyPolicy = resources.getString(R.string.register_legal_url_privacy_policy);
        }

        String urlTermsAndCondition;
        if (isBlank(resources.getString(R.string.register_legal_url_terms_conditions))) {
            urlTermsAndCondition = urlProvider.getGeneralTerms();

        } else {
            urlTermsAndCondition = resources.getString(R.string.register_legal_url_terms_conditions);
        }

        if (allBlank(urlPrivacyPolicy, urlTermsAndCondition)) {
            return null;
        } else {

            String textPrivacyPolicy = resources.getString(R.string.register_legal_link_privacy_policy);
            String textTermsAndConditions = resources.getString(R.string.register_legal_link_terms_conditions);
            String textLegal = resources.getString(R.string.register_legal_text);

            String urlAnchorPrivacyPolicy = "<a href=\"" + urlPrivacyPolicy + "\">" + textPrivacyPolicy + "</a>";
            String urlAnchorTermsAndConditions = "<a href=\"" + urlTermsAndCondition + "\">" + textTermsAndConditions + "</a>";

            // replace changes every occurrence of each label, not only the first.
            return textLegal.replace(textPrivacyPolicy, urlAnchorPrivacyPolicy)
                    .replace(textTermsAndConditions, urlAnchorTermsAndConditions);
        }
    }
}
