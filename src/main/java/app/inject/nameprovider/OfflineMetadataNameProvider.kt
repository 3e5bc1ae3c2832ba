package app.inject.nameprovider

/**
 * Names the offline metadata storage. OfflineMetadataModule provides the single
 * OfflineMetadataNameProviders instance; no member is called on it yet.
 */
interface OfflineMetadataNameProvider

object OfflineMetadataNameProviders : OfflineMetadataNameProvider
