/*
 * Each call enqueues a new one-time CatalogUpdateWorker request with WorkManager, with no input
 * data or constraints.
 */
package com.lanvonex.core.component.shop.data

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class CatalogUpdateScheduler(private val workManager: WorkManager) {
    fun scheduleCatalogUpdate() {
        workManager.enqueue(OneTimeWorkRequest.from(CatalogUpdateWorker::class.java))
    }
}
