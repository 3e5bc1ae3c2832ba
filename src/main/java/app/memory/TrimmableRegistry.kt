/*
 * Holds image pipeline trimmables and passes a trim level to each of them in order. All three
 * methods lock the registry instance, so the list cannot change while a trim is running.
 */
package app.memory

import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import java.util.LinkedList

public class TrimmableRegistry : MemoryTrimmableRegistry {

    private val trimmables = LinkedList<MemoryTrimmable>()

    @Synchronized
    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.add(trimmable)
    }

    @Synchronized
    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        // LinkedList.remove drops only the first match, so a trimmable registered twice stays
        // once.
        trimmables.remove(trimmable)
    }

    @Synchronized
    fun trim(trimType: MemoryTrimType) {
        for (trimmable in trimmables) {
            trimmable.trim(trimType)
        }
    }
}
