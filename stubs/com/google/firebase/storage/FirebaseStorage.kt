// Stand-in for the Cloud Storage for Firebase SDK and its bucket: uploads are files in a local
// folder (system property "firebase.storage.dir", else <java.io.tmpdir>/firebase-storage) and
// download URLs are file:// URIs to them.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File

class FirebaseStorage private constructor() {
    /** The root of the bucket. */
    val reference: StorageReference get() = StorageReference(emptyList())

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

class StorageReference internal constructor(private val path: List<String>) {
    fun child(pathString: String): StorageReference =
        StorageReference(path + pathString.split('/').filter { it.isNotEmpty() && it != "." && it != ".." })

    /** Stores the bytes at this path, replacing what was there. */
    fun putBytes(bytes: ByteArray): Task<Void> = try {
        file().apply { parentFile?.mkdirs() }.writeBytes(bytes)
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    /** A file Uri of the stored bytes; fails when nothing was stored here. */
    val downloadUrl: Task<Uri>
        get() {
            val file = file()
            return if (path.isNotEmpty() && file.isFile) Tasks.forResult(Uri.fromFile(file))
            else Tasks.forException(Exception("Object does not exist at location."))
        }

    private fun file(): File {
        val root = System.getProperty("firebase.storage.dir")
            ?: File(System.getProperty("java.io.tmpdir"), "firebase-storage").path
        return File(root, path.joinToString(File.separator))
    }
}
