package com.lanvonex.core.lpvr.offline.metadata

/**
 * File helpers for the offline metadata database files. OfflineMetadataDbDataSourceFactory takes
 * it but reads no member of it yet.
 */
class FileUtils
