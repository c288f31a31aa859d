/*
 * Loads one value by suspending; the type of the value is left to the implementation.
 */
package models

interface InfoLoader {
    suspend fun load(): Any?
}
