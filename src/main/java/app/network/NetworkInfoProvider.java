package app.network;

/**
 * Network information the app module binds through provideNetworkInfo(). A subclass module may
 * bind another implementation; no caller reads a member of it yet.
 */
public interface NetworkInfoProvider {
}
