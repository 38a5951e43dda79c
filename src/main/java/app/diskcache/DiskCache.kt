/*
 * Wraps a DiskLruCache behind the Cache interface, hashing each string key with SHA-256 and using
 * the lowercase hex digest as the underlying entry key. Reads return a DiskCacheSnapshot and
 * writes return a DiskCacheEditor. Each entry holds two files: index 0 for metadata and index 1
 * for data. Snapshot edit and editor commit both lock on the shared DiskLruCache, so their
 * close-then-edit and complete-then-get steps run as one unit.
 */
package app.diskcache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/** Disk cache backed by a [DiskLruCache]; entries are stored under the SHA-256 hex of their key. */
class DiskCache(
    maxSize: Long,
    directory: Path,
    fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) : Cache {

    val diskLruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize)

    override val fileSystem: FileSystem = fileSystem

    override operator fun get(key: String): DiskCacheSnapshot? {
        // Hashing gives a fixed 64-character key whatever the input's length or characters, so any
        // string can be looked up; returns null when the underlying cache yields no snapshot.
        return diskLruCache.get(key.encodeUtf8().sha256().hex())?.let {
            DiskCacheSnapshot(it)
        }
    }

    override fun edit(key: String): DiskCacheEditor? {
        return diskLruCache.edit(key.encodeUtf8().sha256().hex())?.let {
            DiskCacheEditor(it)
        }
    }

    class DiskCacheSnapshot(
        val snapshot: DiskLruCache.LruSnapshot,
    ) : Cache.CacheSnapshot {

        override val metadata: Path get() = snapshot.file(0)

        override val data: Path get() = snapshot.file(1)

        override fun edit(): DiskCacheEditor? {
            // The lock covers both steps, so no other caller holding the same lock runs between
            // releasing this snapshot and opening the editor.
            synchronized(snapshot.diskLruCache) {
                snapshot.close()
                return snapshot.diskLruCache.edit(snapshot.entry.key)
                    ?.let {
                        DiskCacheEditor(it)
                    }
            }
        }

        override fun close() {
            snapshot.close()
        }
    }

    class DiskCacheEditor(
        val editor: DiskLruCache.LruEditor,
    ) {

        val metadataSink: Path get() = editor.file(0)

        val dataSink: Path get() = editor.file(1)

        fun commit(): DiskCacheSnapshot? {
            val diskLruCache = editor.diskLruCache
            synchronized(diskLruCache) {
                editor.complete(true)
                return diskLruCache.get(editor.entry.key)
                    ?.let {
                        DiskCacheSnapshot(it)
                    }
            }
        }

        fun abort() {
            editor.complete(false)
        }
    }
}
