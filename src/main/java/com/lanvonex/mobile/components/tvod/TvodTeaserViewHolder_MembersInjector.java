/*
 * Holds static setters that each write one dependency into a package-visible field of a
 * TvodTeaserViewHolder. They check nothing and can run in any order, and calling one again simply
 * overwrites that field. The holder has to receive these before it reads tvodHelper, config,
 * textValidator or versionChecker.
 */
package com.lanvonex.mobile.components.tvod;

import app.prefs.SessionStore;
import app.util2.StringResolver;
import app.util2.VersionChecker;

import com.lanvonex.core.util.TvodFilmHelper;

public final class TvodTeaserViewHolder_MembersInjector {

    public static void injectTvodHelper(TvodTeaserViewHolder instance, TvodFilmHelper tvodFilmHelper) {
        instance.tvodHelper = tvodFilmHelper;
    }

    public static void injectConfig(TvodTeaserViewHolder instance, SessionStore config) {
        instance.config = config;
    }

    public static void injectTextValidator(TvodTeaserViewHolder instance, StringResolver textValidator) {
        instance.textValidator = textValidator;
    }

    public static void injectVersionChecker(TvodTeaserViewHolder instance, VersionChecker versionChecker) {
        instance.versionChecker = versionChecker;
    }

}
