package com.lanvonex.core.lpvr.offline.metadata

import app.base.common.storage.local.files.FileUtils

/**
 * Neither constructor argument has val, so neither is kept as a property.
 */
class OfflineMetadataDbDataSourceFactory(fileUtils: FileUtils, offlineMetadataDatabaseNameProvider: OfflineMetadataDatabaseNameProvider)
