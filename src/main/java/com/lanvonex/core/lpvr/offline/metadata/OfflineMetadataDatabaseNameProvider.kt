/*
 * Built from a SerialNumberDataSource, which it does not keep as a property.
 */
package com.lanvonex.core.lpvr.offline.metadata

class OfflineMetadataDatabaseNameProvider(serialNumberDataSource: SerialNumberDataSource)
