/*
 * r suspends the caller until the wrapped job completes, whether it finished or was cancelled.
 */
package o7

import kotlinx.coroutines.Job

/** A job step: r waits until the job has finished. */
class d0(private val job: Job) {
    suspend fun r() = job.join()
}
