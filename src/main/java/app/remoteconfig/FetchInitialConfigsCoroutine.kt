/*
 * Runs one start-up config step chosen by variant: 0 watches a PrefetchCache for updates, while
 * any other value preloads UI config and then workflows through a ConfigPreloader.
 */
package app.remoteconfig

import app.preload.ConfigPreloader

internal class FetchInitialConfigsCoroutine(
    private val variant: Int,
    private val source: Any,
) {

    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                PrefetchCache.observeUpdates(source as PrefetchCache)
            }

            else -> {
                // A source of the wrong type throws ClassCastException.
                val preloader = source as ConfigPreloader
                ConfigPreloader.preload(preloader, "ui_config") { preloader.loadUiConfig() }
                ConfigPreloader.preload(preloader, "workflows") { preloader.loadWorkflows() }
            }
        }
    }
}
