/*
 * Built from FileUtils and a database name provider, neither of which it keeps as a property.
 */
package com.lanvonex.core.lpvr.offline.metadata

class OfflineMetadataDbDataSourceFactory(fileUtils: FileUtils, offlineMetadataDatabaseNameProvider: OfflineMetadataDatabaseNameProvider)
