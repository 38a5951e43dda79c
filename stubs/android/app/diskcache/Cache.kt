// Stand-in for Coil's DiskCache interface (Coil is not a dependency): a cache of entries on disk,
// each a metadata file and a data file, read through snapshots and written through editors.
package app.diskcache

import okio.FileSystem
import okio.Path

interface Cache {
    val fileSystem: FileSystem

    operator fun get(key: String): CacheSnapshot?

    fun edit(key: String): DiskCache.DiskCacheEditor?

    interface CacheSnapshot {
        val metadata: Path
        val data: Path

        /** Closes this snapshot and opens an editor on the same entry. */
        fun edit(): DiskCache.DiskCacheEditor?

        fun close()
    }
}
