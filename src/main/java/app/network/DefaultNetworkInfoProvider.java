package app.network;

/**
 * The NetworkInfoProvider the app module binds by default.
 */
public class DefaultNetworkInfoProvider implements NetworkInfoProvider {
}
