// Stand-in for Coil's DiskLruCache (Coil is not a dependency): entries of two files each under
// directory, dropped least recently used first once they take more than maxSize bytes.
package app.diskcache

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path

class DiskLruCache(
    private val fileSystem: FileSystem,
    private val directory: Path,
    dispatcher: CoroutineDispatcher,
    private val maxSize: Long,
) {
    /**
     * Entries are known only through this map, unlike Coil's DiskLruCache, which records them in a
     * journal file under directory and reads it back when opened, so files left by an earlier
     * process are not found here.
     */
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private val cleanupScope = CoroutineScope(dispatcher)

    inner class Entry(val key: String) {
        var readable = false
        var readers = 0
        var editor: LruEditor? = null

        fun cleanFile(index: Int) = directory / "$key.$index"

        fun dirtyFile(index: Int) = directory / "$key.$index.tmp"
    }

    /** A committed entry, or null; the entry is kept until the snapshot is closed. */
    @Synchronized
    operator fun get(key: String): LruSnapshot? {
        val entry = entries[key]?.takeIf { it.readable } ?: return null
        entry.readers++
        return LruSnapshot(entry)
    }

    /** An editor on the entry, or null while another editor has it open. */
    @Synchronized
    fun edit(key: String): LruEditor? {
        val entry = entries.getOrPut(key) { Entry(key) }
        if (entry.editor != null) return null
        fileSystem.createDirectories(directory)
        return LruEditor(entry).also { entry.editor = it }
    }

    @Synchronized
    private fun completeEdit(editor: LruEditor, success: Boolean) {
        val entry = editor.entry
        for (index in 0..1) {
            val dirty = entry.dirtyFile(index)
            if (success && fileSystem.exists(dirty)) {
                fileSystem.atomicMove(dirty, entry.cleanFile(index))
            } else {
                fileSystem.delete(dirty)
            }
        }
        entry.editor = null
        if (success) {
            entry.readable = true
            cleanupScope.launch { trimToSize() }
        } else if (!entry.readable) {
            entries.remove(entry.key)
        }
    }

    @Synchronized
    private fun trimToSize() {
        var size = entries.values.filter { it.readable }.sumOf { entrySize(it) }
        val iterator = entries.values.iterator()
        while (size > maxSize && iterator.hasNext()) {
            val entry = iterator.next()
            if (!entry.readable || entry.readers > 0 || entry.editor != null) continue
            size -= entrySize(entry)
            for (index in 0..1) fileSystem.delete(entry.cleanFile(index))
            iterator.remove()
        }
    }

    private fun entrySize(entry: Entry) =
        (0..1).sumOf { fileSystem.metadataOrNull(entry.cleanFile(it))?.size ?: 0L }

    inner class LruSnapshot(val entry: Entry) {
        val diskLruCache get() = this@DiskLruCache
        private var closed = false

        fun file(index: Int): Path = entry.cleanFile(index)

        fun close() {
            synchronized(diskLruCache) {
                if (!closed) entry.readers--
                closed = true
            }
        }
    }

    inner class LruEditor(val entry: Entry) {
        val diskLruCache get() = this@DiskLruCache

        /** The file to write for index; it becomes the entry's on complete(true). */
        fun file(index: Int): Path = entry.dirtyFile(index)

        fun complete(success: Boolean) = completeEdit(this, success)
    }
}
