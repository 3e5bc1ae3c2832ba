package com.lanvonex.core.lpvr.offline.metadata

/**
 * Source of the device serial number that the offline metadata database name is derived from.
 * OfflineMetadataDatabaseNameProvider takes it but reads no member of it yet.
 */
class SerialNumberDataSource
