/*
 * A concurrent deque of coroutine jobs that drops cancelled or completed jobs whenever an add
 * leaves its size at a multiple of ten.
 */
package com.ralbenex.accountservices.logic.util

import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.Job

class ConcurrentJobLinkedDeque : ConcurrentLinkedDeque<Job>() {

    override fun add(element: Job): Boolean {
        val result = super.add(element)
        // The count is taken after the add and reflects the current length, not the number of
        // adds, so purges depend on how many jobs remain.
        if (this.size % 10 == 0) {
            // Purge cancelled or completed jobs every 10 additions
            for (job in this) {
                if (job.isCancelled || job.isCompleted) {
                    remove(job)
                }
            }
        }
        return result
    }
}
