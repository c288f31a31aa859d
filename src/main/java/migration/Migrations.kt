/*
 * Runs data migrations inside a single store update, folding the data through them in list order.
 */
package migration

import store.InitApi

/** A migration of a store's data. */
interface DataMigration {
    suspend fun shouldMigrate(data: Any?): Boolean

    suspend fun migrate(data: Any?): Any?

    suspend fun cleanUp()
}

object Migrations {
    /** One update runs each migration that wants to on the data; then the clean-ups of those that did. */
    suspend fun run(migrations: List<*>, api: InitApi) {
        // Migrations are collected during the update so that clean-ups run only for those that
        // migrated, and only after the update returns.
        val migrated = ArrayList<DataMigration>()
        api.updateData { data ->
            migrations.fold(data) { value, migration ->
                migration as DataMigration
                // Each migration sees the previous one's output, and one that declines passes the
                // value on unchanged. With A migrating and B not, B sees A's result and only A is
                // cleaned up. An item that is not a DataMigration fails the cast.
                if (migration.shouldMigrate(value)) migration.migrate(value).also { migrated += migration } else value
            }
        }
        for (migration in migrated) migration.cleanUp()
    }
}
