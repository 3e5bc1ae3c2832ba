/*
 * Names where a purchase came from; only the Android source exists.
 */
package com.lanvonex.android.iab.classic

sealed class InstallSource(val name: String) {
    object AndroidInstallSource : InstallSource("android")
}
