// Stand-in for the Firebase Realtime Database SDK: references and equality queries over the
// in-memory tree kept by Store (see FirebaseDatabase.kt).
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val path: List<String>,
    internal val orderBy: String? = null,
    internal val equalValue: String? = null,
) {
    fun orderByChild(key: String): Query = Query(path, key, equalValue)

    /** Keeps the children whose child `orderBy` equals [value]; the snapshot's key stays this path's. */
    fun equalTo(value: String): Query = Query(path, orderBy, value)

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        Store.listen(this, listener, once = false)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) = Store.listen(this, listener, once = true)

    fun removeEventListener(listener: ValueEventListener) = Store.unlisten(this, listener)

    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(DatabaseReference(path), Store.read(this)))

    /** Everything is local, so there is nothing to keep synced. */
    fun keepSynced(keepSynced: Boolean) {}
}

class DatabaseReference internal constructor(path: List<String>) : Query(path) {
    /** The last path segment; null for the root. */
    val key: String? get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference = DatabaseReference(path + segments(pathString))

    fun push(): DatabaseReference = DatabaseReference(path + PushIds.next())

    fun setValue(value: Any?): Task<Void> = write(listOf(path to value))

    fun removeValue(): Task<Void> = setValue(null)

    /** Keys are paths relative to this reference; all of them are applied as one write. */
    fun updateChildren(update: Map<String, Any?>): Task<Void> =
        write(update.map { (key, value) -> path + segments(key) to value })

    private fun write(writes: List<Pair<List<String>, Any?>>): Task<Void> = try {
        Store.write(writes.map { (p, value) -> p to toNode(value) })
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(DatabaseException("Failed to write: $e"))
    }
}

/**
 * Push keys: 8 characters of milliseconds, then 4 of a counter within that millisecond, in an
 * alphabet whose ASCII order is its digit order, so a later key always sorts after an earlier one.
 */
private object PushIds {
    private const val ALPHABET = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
    private var lastTime = 0L
    private var counter = 0L

    @Synchronized
    fun next(): String {
        val now = System.currentTimeMillis()
        if (now > lastTime) {
            lastTime = now
            counter = 0
        } else {
            counter++ // same millisecond, or the clock went back
        }
        return encode(lastTime, 8) + encode(counter, 4)
    }

    private fun encode(n: Long, width: Int): String {
        val chars = CharArray(width)
        var v = n
        for (i in width - 1 downTo 0) {
            chars[i] = ALPHABET[(v % 64).toInt()]
            v /= 64
        }
        return String(chars)
    }
}
