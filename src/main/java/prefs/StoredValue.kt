package prefs

/** A value kept in the block store. */
class StoredValue(@JvmField val bytes: ByteArray?)
