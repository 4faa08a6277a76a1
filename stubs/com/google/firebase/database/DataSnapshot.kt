// Stand-in for the Firebase Realtime Database SDK: immutable snapshots of the in-memory tree and
// their conversion to Kotlin/Java values and to the app's data classes.
package com.google.firebase.database

import java.lang.reflect.Field
import java.lang.reflect.Modifier

class DataSnapshot internal constructor(val ref: DatabaseReference, private val value: Any?) {
    val key: String? get() = ref.key

    fun exists(): Boolean = value != null

    fun child(path: String): DataSnapshot = DataSnapshot(ref.child(path), at(value, segments(path)))

    /** In key order. */
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { (k, v) -> DataSnapshot(ref.child(k as String), v) } ?: emptyList()

    /**
     * String, Long, Int, Double, Boolean (numbers are converted), Map or Any (as mutable copies),
     * or a class with a no-arg constructor whose fields are set by name. Null when nothing is here.
     */
    fun <T : Any> getValue(type: Class<T>): T? = fromNode(value, type)
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

class DatabaseError(val message: String)

class DatabaseException(message: String) : RuntimeException(message)

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> fromNode(node: Any?, type: Class<T>): T? {
    if (node == null) return null
    val boxed: Class<*> = type.kotlin.javaObjectType
    val result: Any? = when {
        boxed == String::class.java -> node as? String
        boxed == Long::class.javaObjectType -> (node as? Number)?.toLong()
        boxed == Int::class.javaObjectType -> (node as? Number)?.toInt()
        boxed == Double::class.javaObjectType -> (node as? Number)?.toDouble()
        boxed == Boolean::class.javaObjectType -> node as? Boolean
        boxed == Any::class.java -> copy(node)
        boxed.isAssignableFrom(LinkedHashMap::class.java) -> copy(node) as? Map<*, *>
        else -> (node as? Map<*, *>)?.let { toObject(it, boxed) }
    }
    return (result ?: throw DatabaseException("Can't convert ${node.javaClass.name} to ${type.name}")) as T
}

private fun copy(node: Any?): Any? =
    if (node is Map<*, *>) node.entries.associateTo(LinkedHashMap()) { (k, v) -> k to copy(v) } else node

@Suppress("UNCHECKED_CAST")
private fun toObject(map: Map<*, *>, type: Class<*>): Any {
    val obj = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    val fields = fieldsOf(type).associateBy { it.name }
    for ((key, v) in map) fields[key]?.let { f -> f.set(obj, fromNode(v, f.type as Class<Any>)) }
    return obj
}

/** Instance fields of the class and its superclasses, made accessible (Kotlin vals included). */
internal fun fieldsOf(type: Class<*>): List<Field> =
    generateSequence(type) { it.superclass }
        .takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
        .onEach { it.isAccessible = true }
        .toList()
