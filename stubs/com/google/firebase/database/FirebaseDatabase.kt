// Stand-in for the Firebase Realtime Database SDK and server: one in-memory JSON tree per process,
// shared by every reference, with value listeners called on the main thread after each write.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import java.util.TreeMap

class FirebaseDatabase private constructor() {
    /** The root of the tree. */
    val reference: DatabaseReference get() = DatabaseReference(emptyList())

    fun getReference(path: String): DatabaseReference = reference.child(path)

    /** Nothing to persist: the tree lives in memory for the life of the process. */
    fun setPersistenceEnabled(enabled: Boolean) {}

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

/**
 * The server side. The tree is made of nested maps that are never changed once built: a write
 * builds new maps along its path, so a snapshot can keep the node it was given.
 */
internal object Store {
    private class Registration(val query: Query, val listener: ValueEventListener, var last: Any?) {
        @Volatile var active = true
    }

    private var root: Any? = null
    private val registrations = mutableListOf<Registration>()

    @Synchronized
    fun read(query: Query): Any? = view(query)

    @Synchronized
    fun listen(query: Query, listener: ValueEventListener, once: Boolean) {
        val value = view(query)
        val registration = if (once) null else Registration(query, listener, value).also { registrations += it }
        deliver(query, listener, value, registration)
    }

    @Synchronized
    fun unlisten(query: Query, listener: ValueEventListener) {
        registrations.removeAll { r ->
            val match = r.listener === listener && r.query.path == query.path
            if (match) r.active = false
            match
        }
    }

    /** Applies all writes as one change, then tells each listener whose view changed. */
    @Synchronized
    fun write(writes: List<Pair<List<String>, Any?>>) {
        root = writes.fold(root) { node, (path, value) -> put(node, path, resolve(value, at(node, path))) }
        for (r in registrations) {
            val now = view(r.query)
            if (now != r.last) {
                r.last = now
                deliver(r.query, r.listener, now, r)
            }
        }
    }

    // Always posted, so a listener never runs inside the call that registered it or wrote.
    // The main looper is looked up each time, as a test framework may replace it between tests.
    private fun deliver(query: Query, listener: ValueEventListener, value: Any?, registration: Registration?) {
        Handler(Looper.getMainLooper()).post {
            if (registration == null || registration.active) {
                listener.onDataChange(DataSnapshot(DatabaseReference(query.path), value))
            }
        }
    }

    private fun view(query: Query): Any? {
        val node = at(root, query.path)
        val key = query.orderBy ?: return node
        val value = query.equalValue ?: return node
        val kept = (node as? Map<*, *>)?.filter { (_, child) -> at(child, segments(key)) == value }
        return kept?.ifEmpty { null }
    }

    @Suppress("UNCHECKED_CAST")
    private fun put(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        val map = TreeMap<String, Any>(KeyOrder)
        (node as? Map<String, Any>)?.let(map::putAll)
        val child = put(map[path[0]], path.drop(1), value)
        if (child == null) map.remove(path[0]) else map[path[0]] = child
        return map.ifEmpty { null }
    }
}

/** Server values: an increment marker becomes the number it finds there (0 if none) plus the delta. */
object ServerValue {
    @JvmStatic
    fun increment(delta: Long): Any = mapOf(".sv" to mapOf("increment" to delta))
}

private fun resolve(value: Any?, current: Any?): Any? {
    val delta = ((value as? Map<*, *>)?.get(".sv") as? Map<*, *>)?.get("increment") as? Long ?: return value
    return ((current as? Number)?.toLong() ?: 0L) + delta
}

internal fun segments(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

internal fun at(node: Any?, path: List<String>): Any? = path.fold(node) { n, key -> (n as? Map<*, *>)?.get(key) }

/** Firebase's key order: keys that are 32-bit integers first, by value, then the others as strings. */
internal val KeyOrder = Comparator<String> { a, b ->
    val x = a.toIntOrNull()?.takeIf { it.toString() == a }
    val y = b.toIntOrNull()?.takeIf { it.toString() == b }
    when {
        x != null && y != null -> x.compareTo(y)
        x != null -> -1
        y != null -> 1
        else -> a.compareTo(b)
    }
}

/**
 * Turns a written value into a tree node: whole numbers become Long and Float becomes Double; maps
 * and other objects (by their fields) become sorted maps without null or empty entries; null and
 * empty maps become null, which deletes.
 */
internal fun toNode(value: Any?): Any? = when (value) {
    null, is String, is Boolean, is Long, is Double -> value
    is Float -> value.toDouble()
    is Number -> value.toLong()
    is Map<*, *> -> tree(value.entries.map { (k, v) -> k.toString() to v })
    else -> tree(fieldsOf(value.javaClass).map { it.name to it.get(value) })
}

private fun tree(entries: List<Pair<String, Any?>>): Map<String, Any>? {
    val map = TreeMap<String, Any>(KeyOrder)
    for ((key, v) in entries) toNode(v)?.let { map[key] = it }
    return map.ifEmpty { null }
}
