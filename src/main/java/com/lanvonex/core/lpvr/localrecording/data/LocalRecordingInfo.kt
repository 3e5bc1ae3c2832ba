/*
 * Two ids every recording exposes; the cache keys and filters by them.
 */
package com.lanvonex.core.lpvr.localrecording.data

interface LocalRecordingInfo {
    val remoteRecordingId: Long
    val programId: Long
}
