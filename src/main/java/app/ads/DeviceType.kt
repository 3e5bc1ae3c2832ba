/*
 * Chooses which ad size GuideAdLoader requests for the device.
 */
package app.ads

enum class DeviceType {
    PHONE,
    TABLET,
}
