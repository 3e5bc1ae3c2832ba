/*
 * Holds the current recordings in a map keyed by remote recording id, and after every change it
 * emits a fresh copy of the map's values through a BehaviorSubject. New subscribers get the latest
 * snapshot at once. replaceAll, put and remove each change the map first and then emit. Observers
 * can watch the full list or a view filtered by program.
 */
package com.lanvonex.core.lpvr.localrecording.data

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class LocalRecordingCache {

    private val localRecordingsSubject = BehaviorSubject.createDefault<List<LocalRecordingInfo>>(listOf())
    /**
     * Because of this key, entries with the same remoteRecordingId collapse into one, and the last
     * one written wins.
     */
    private val recordingsById = mutableMapOf<Long, LocalRecordingInfo>()

    fun observeRecordings(): Observable<List<LocalRecordingInfo>> {
        return localRecordingsSubject.distinctUntilChanged()
    }

    /**
     * Filters every full-list emission. The second distinctUntilChanged suppresses equal filtered
     * lists, which occur when only other programs' recordings changed.
     */
    fun observeRecordingsForProgramId(programId: Long): Observable<List<LocalRecordingInfo>> = observeRecordings()
        .map(ProgramIdFilter(programId))
        .distinctUntilChanged()

    fun replaceAll(localRecordings: List<LocalRecordingInfo>) {
        with(recordingsById) {
            clear()
            localRecordings.forEach { this[it.remoteRecordingId] = it }
        }

        // notify a new list to let the distinctUntilChanged emit list items
        localRecordingsSubject.onNext(recordingsById.values.toList())
    }

    fun put(localRecordingInfo: LocalRecordingInfo) {
        recordingsById[localRecordingInfo.remoteRecordingId] = localRecordingInfo
        localRecordingsSubject.onNext(recordingsById.values.toList())
    }

    fun remove(remoteRecordingId: Long) {
        recordingsById.remove(remoteRecordingId)
        localRecordingsSubject.onNext(recordingsById.values.toList())
    }

    private class ProgramIdFilter(private val programId: Long) :
        Function<List<LocalRecordingInfo>, List<LocalRecordingInfo>> {
        override fun apply(list: List<LocalRecordingInfo>): List<LocalRecordingInfo> = list
            .filter { it.programId == programId }

    }
}
