package app.inject.localcollection

/**
 * Creates the local collections offline metadata is kept in. OfflineMetadataModule hands out the
 * single LocalCollectionFactories instance; no member is called on it yet.
 */
interface LocalCollectionFactory

object LocalCollectionFactories : LocalCollectionFactory
