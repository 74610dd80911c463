/*
 * Serves device images and videos from MediaStore as cached Paging flows, plain lists and
 * per-bucket folders, keyed by the Int value of a MediaRequest. Each request value maps to one
 * MediaSequence, built from shared single-type image and video sequences, and to one
 * InvalidatingPagingSourceFactory whose paging sources read that sequence under dataMutex. When
 * PhotoAlbumContentObserver reports a change, onAlbumChange closes and drops every sequence whose
 * key shares a bit with the changed type and invalidates the matching factories, so new paging
 * sources rebuild fresh sequences. Folder flows are derived from the file flow by grouping files
 * by bucket as pages arrive.
 */
package com.ralbenex.utils.album

import android.app.Application
import android.content.ContentResolver
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.util.SparseArray
import androidx.core.util.forEach
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.ralbenex.utils.album.data.AllMediaFolder
import com.ralbenex.utils.album.data.MediaFile
import com.ralbenex.utils.album.data.MediaFolder
import com.ralbenex.utils.album.data.OnAlbumChangeListener
import com.ralbenex.utils.album.data.PhotoAlbumContentObserver
import com.ralbenex.utils.album.paging.MediaPagingSource
import com.ralbenex.utils.album.sequence.EmptyMediaSequence
import com.ralbenex.utils.album.sequence.MediaSequence
import com.ralbenex.utils.album.sequence.MergeMediaSequence
import com.ralbenex.utils.album.sequence.imageSequence
import com.ralbenex.utils.album.sequence.videoSequence
import com.ralbenex.utils.album.util.MediaBucketIdKey
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class AlbumViewModel(
    application: Application
) : AndroidViewModel(application), OnAlbumChangeListener {
    /**
     * Read each time a paging source is created; when true, that creation registers the content
     * observer once, so switching it on only takes effect at the next source creation.
     */
    var isOpenSystemAlbumChangeObserver = false

    private var onAlbumChangeListener: OnAlbumChangeListener? = null

    /**
     * Lazily built with a main-looper Handler and this view model as listener, so media store
     * changes arrive in onAlbumChange.
     */
    private val photoAlbumContentObserver: PhotoAlbumContentObserver by lazy {
        PhotoAlbumContentObserver(this, Handler(Looper.getMainLooper()))
    }

    /**
     * Prevents a second registration; it is set, and cleared by the closeable, only inside
     * initObserverIml.
     */
    private var isInitObserver = false

    /**
     * Receives the change only after the caches for that type have been dropped and invalidated;
     * null turns forwarding off.
     */
    fun setOnAlbumChangeListener(onAlbumChangeListener: OnAlbumChangeListener?) {
        this.onAlbumChangeListener = onAlbumChangeListener
    }

    /**
     * Runs registration inline when already on the main thread and otherwise posts it there, so
     * the isInitObserver check-and-set never races.
     */
    private fun initObserver() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initObserverIml()
            return
        } else {
            viewModelScope.launch(Dispatchers.Main) {
                initObserverIml()
            }
        }
    }

    private fun initObserverIml() {
        if (isInitObserver) {
            return
        }
        isInitObserver = true

        photoAlbumContentObserver.register(getApplication())

        // 在 viewModel 清理就释放
        addCloseable {
            photoAlbumContentObserver.unregister(getApplication())
            isInitObserver = false
        }
    }

    /**
     * Keyed both by full request values and by the single MediaType.IMAGE and MediaType.VIDEO
     * constants, so combined requests reuse the single-type sequences; guarded by synchronized on
     * itself.
     */
    private var mediaSequenceMap: SparseArray<MediaSequence> = SparseArray()

    private val mediaPagingFlowMap: SparseArray<Flow<PagingData<MediaFile>>> = SparseArray()

    private val mediaChildPagingFlowMap: MutableMap<MediaBucketIdKey, Flow<PagingData<MediaFile>>> = LinkedHashMap()

    /**
     * One factory per request value, shared by the unfiltered and every bucket-filtered Pager for
     * that value, so one invalidate refreshes all of them.
     */
    private val invalidatingPagingSourceFactoryMap: SparseArray<InvalidatingPagingSourceFactory<Int, MediaFile>> = SparseArray()

    private val mediaFolderFlowMap: SparseArray<Flow<PagingData<MediaFolder>>> = SparseArray()

    /**
     * Serializes list reads, paging loads (it is handed to each MediaPagingSource) and change
     * handling; kotlinx Mutex is not reentrant, so code holding it must not call the public
     * suspend getters.
     */
    private val dataMutex = Mutex()

    private val contentResolver: ContentResolver
        get() {
            return getApplication<Application>().contentResolver
        }

    /**
     * A key matches when it shares any bit with mediaType, e.g. a change of MediaType.IMAGE drops
     * both the IMAGE key and a combined image-and-video key.
     */
    override fun onAlbumChange(mediaType: Int) {
        viewModelScope.launch(
            Dispatchers.Main
        ) {
            try {
                dataMutex.withLock {
                    // Keys are collected first and removed after the loop, so the SparseArray is
                    // not modified while forEach walks it.
                    val removeKey: MutableSet<Int> = mutableSetOf()
                    synchronized(mediaSequenceMap) {
                    mediaSequenceMap.forEach { key, value ->
                        if (key and mediaType != 0) {
                            removeKey.add(key)
                            value.close()
                        }
                    }
                    LogUtils.e("removeKey", removeKey, mediaType)
                    removeKey.forEach {
                        mediaSequenceMap.remove(it)
                    }
                    }

                    // Invalidating makes each Pager ask its factory for a new source, which
                    // rebuilds the just-removed sequence from the media store.
                    invalidatingPagingSourceFactoryMap.forEach { key, value ->
                        if (key and mediaType != 0) {
                            value.invalidate()
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are only printed; the listener is still notified afterwards, outside
                // the lock.
                e.printStackTrace()
            }

            onAlbumChangeListener?.onAlbumChange(mediaType)
        }
    }

    private fun getMediaCount(mediaRequest: MediaRequest): Int {
        var count = 0
        if (mediaRequest.hasImageType()) {
            count += getImageCount(null)
        }

        if (mediaRequest.hasVideoType()) {
            count += getVideoCount(null)
        }

        return count
    }

    /**
     * Counts images with positive size, optionally in one bucket; null bucketId counts all
     * buckets, and any query failure is logged and yields 0.
     */
    private fun getImageCount(bucketId: Long?): Int {
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID)

        val selection: String
        val selectionArgs: Array<String>
        selection = buildString {
            append("${MediaStore.Images.Media.SIZE}>0")

            if (bucketId != null) {
                append(" AND ${MediaStore.Images.Media.BUCKET_ID}=?")
            }
        }
        selectionArgs = if (bucketId == null) {
            emptyArray()
        } else {
            arrayOf(bucketId.toString())
        }

        return runCatching {
            // From API 26 the selection goes through a query-args Bundle; older versions use the
            // selection-string overload with the same clause and arguments.
            val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val bundle = Bundle().apply {
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                }
                contentResolver.query(collection, projection, bundle, null)
            } else {
                contentResolver.query(collection, projection, selection, selectionArgs, null)
            }
            // A null cursor counts as 0; use closes the cursor after reading its row count.
            cursor?.use { it.count } ?: 0
        }.onFailure {
            Log.w("AlbumViewModel", "Query image count failed", it)
        }.getOrDefault(0)
    }

    /**
     * Same as getImageCount but for videos, excluding size 0 through a bound argument, and
     * failures return 0 without logging.
     */
    private fun getVideoCount(bucketId: Long?): Int {
        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Video.Media._ID)

        val selection: String
        val selectionArgs: Array<String>

        if (bucketId == null) {
            selection = "${MediaStore.Video.Media.SIZE}!=?"
            selectionArgs = arrayOf("0")
        } else {
            selection = "${MediaStore.Video.Media.SIZE}!=? AND ${MediaStore.Video.Media.BUCKET_ID}=?"
            selectionArgs = arrayOf("0", bucketId.toString())
        }

        return runCatching {
            val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val bundle = Bundle().apply {
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                }
                contentResolver.query(collection, projection, bundle, null)
            } else {
                contentResolver.query(collection, projection, selection, selectionArgs, null)
            }
            cursor?.use { it.count } ?: 0
        }.getOrDefault(0)
    }

    /**
     * Materializes the whole cached sequence on the IO dispatcher while holding dataMutex, so it
     * cannot interleave with a change closing that sequence.
     */
    suspend fun getMediaFileList(mediaRequest: MediaRequest): List<MediaFile> {
        return withContext(Dispatchers.IO) {
            dataMutex.withLock {
                getMediaSequence(mediaRequest).toMutableList()
            }
        }
    }

    /**
     * Lock-free variant for callers already holding dataMutex, since calling the public getter
     * there would suspend forever on the non-reentrant mutex.
     */
    private fun getMediaFileListIml(mediaRequest: MediaRequest): List<MediaFile> {
        return getMediaSequence(mediaRequest).toMutableList()
    }

    suspend fun getMediaFileList(mediaRequest: MediaRequest, bucketId: Long): List<MediaFile> {
        return withContext(Dispatchers.IO) {
            dataMutex.withLock {
                getMediaSequence(mediaRequest).filter { it.bucketId == bucketId }
                    .toMutableList()
            }
        }
    }

    /**
     * Every file becomes a candidate folder, groupBy keeps buckets in first-seen order, and each
     * bucket's first file is its thumbnail; files in buckets A, B, A give folder A with count 2
     * and folder B with count 1.
     */
    suspend fun getMediaFolderList(mediaRequest: MediaRequest): List<MediaFolder> {
        return withContext(Dispatchers.IO) {
            dataMutex.withLock {

                getMediaFileListIml(mediaRequest).map {
                    MediaFolder(
                        mediaRequest.value,
                        bucketId = it.bucketId,
                        bucketName = it.bucketName,
                        0,
                        thumbnail = it
                    )
                }.groupBy { it.bucketId }
                    .map {
                        it.value.first().apply {
                            mediaCount = it.value.size
                            notifyMediaCountChanged()
                        }
                    }.toMutableList()
            }
        }
    }

    fun getMediaFileFlow(mediaRequest: MediaRequest): Flow<PagingData<MediaFile>> {
        return mediaPagingFlowMap.getOrPut(mediaRequest.value) {
            createPagingDataFlow(mediaRequest)
        }
    }

    fun getMediaFileFlow(
        mediaRequest: MediaRequest,
        bucketId: Long?
    ): Flow<PagingData<MediaFile>> {
        if (bucketId == null) {
            return getMediaFileFlow(mediaRequest)
        }

        // A bucketed request gets its own Pager built on the shared factory, with each PagingData
        // filtered to the bucket and cached again in viewModelScope.
        val key = MediaBucketIdKey(mediaRequest.value, bucketId)
        return mediaChildPagingFlowMap.getOrPut(key) {
            createPagingDataFlow(mediaRequest).map { pagingData ->
                pagingData.filter { it.bucketId == bucketId }
            }.cachedIn(viewModelScope)
        }
    }

    fun getMediaFolderFlow(
        mediaRequest: MediaRequest,
        needAllFileFolder: Boolean = true
    ): Flow<PagingData<MediaFolder>> {

        return mediaFolderFlowMap.getOrPut(mediaRequest.value) {
            createMediaFolderFlow(mediaRequest, needAllFileFolder).cachedIn(viewModelScope)
        }
    }

    /**
     * 获取并转换成文件夹
     */
    private fun createMediaFolderFlow(
        mediaRequest: MediaRequest,
        needAllFileFolder: Boolean = true,
    ): Flow<PagingData<MediaFolder>> {

        // Runs once per PagingData emission, so the folder map, dedup set and all-files header
        // below start fresh after each invalidation.
        return getMediaFileFlow(mediaRequest).map {
            // 平铺所有内容
            val mediaFolderMap = LinkedHashMap<Long, MediaFolder>()

            // 文件夹去重
            val bucketIdSet: MutableSet<Long> = LinkedHashSet()

            var mediaType = 0
            if (mediaRequest.hasVideoType()) {
                mediaType = mediaType or MediaType.VIDEO
            }
            if (mediaRequest.hasImageType()) {
                mediaType = mediaType or MediaType.IMAGE
            }

            // Built on first use per emission; its count comes from a separate MediaStore query
            // over all buckets of the requested types, not from the paged files.
            val allFileFolder = lazy {
                AllMediaFolder(
                    mediaType = mediaType,
                    mediaCount = getMediaCount(mediaRequest),
                    null
                ).apply {
                    bucketName =
                        getApplication<Application>().resources.getString(com.ralbenex.utils.R.string.album_recently)
                }
            }

            // Each file resolves to its bucket's folder, created on first sight with that file as
            // thumbnail, so the same instance is returned repeatedly and its count keeps rising as
            // later files are mapped.
            val mediaFolderList = it.map { mediaFile: MediaFile ->
                var item = mediaFolderMap[mediaFile.bucketId]
                if (item == null) {
                    item = MediaFolder(
                        mediaRequest.value,
                        mediaFile.bucketId,
                        mediaFile.bucketName,
                        0,
                        mediaFile
                    )
                    mediaFolderMap[mediaFile.bucketId] = item
                }
                item.mediaCount += 1

                // 每50次 回调刷新一下封面
                if (item.mediaCount % 50 == 0) {
                    item.notifyMediaCountChanged()
                }

                item
            }.filter {
                val bucketId = it.bucketId
                val firstItem = bucketId != null && bucketIdSet.add(bucketId)

                // 首次 需要发送一下刷新信号
                if (firstItem && it.mediaCount % 50 != 0) {
                    it.notifyMediaCountChanged()
                }

                // The header takes the thumbnail of the first folder that reaches this filter.
                if (needAllFileFolder && allFileFolder.value.thumbnail == null) {
                    allFileFolder.value.thumbnail = it.thumbnail
                }
                firstItem
            }.run {
                if (needAllFileFolder) {
                    // SOURCE_COMPLETE lets the header appear once the paging source reports no
                    // earlier pages, without waiting on any remote mediator.
                    insertHeaderItem(TerminalSeparatorType.SOURCE_COMPLETE, allFileFolder.value)
                } else {
                    this
                }
            }

            mediaFolderList
        }
    }

    /**
     * Reusing the factory means flows created by separate calls all receive invalidations from
     * onAlbumChange; pages load 20 items at a time.
     */
    private fun createPagingDataFlow(mediaRequest: MediaRequest): Flow<PagingData<MediaFile>> {
        val factory = invalidatingPagingSourceFactoryMap.getOrPut(mediaRequest.value) {
            InvalidatingPagingSourceFactory {
                createMediaPagingSource(mediaRequest)
            }
        }

        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = factory
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Called by the factory for every new source, including after each invalidation, so a sequence
     * dropped by onAlbumChange is re-created here.
     */
    private fun createMediaPagingSource(mediaRequest: MediaRequest): MediaPagingSource {
        val mediaSequence = getMediaSequence(mediaRequest)
        if (isOpenSystemAlbumChangeObserver) {
            initObserver()
        }
        return MediaPagingSource(mediaSequence, dataMutex)
    }

    /**
     * Synchronized because IO list calls and source creation read the map while onAlbumChange
     * edits it on the main thread.
     */
    private fun getMediaSequence(mediaRequest: MediaRequest): MediaSequence {
        return synchronized(mediaSequenceMap) {
            mediaSequenceMap.getOrPut(mediaRequest.value) {
                createMediaSequence(mediaRequest)
            }
        }
    }

    /**
     * Runs inside getMediaSequence's lock and also stores the IMAGE and VIDEO sequences in the
     * map, so a combined request merges the same instances single-type requests use; no known type
     * gives an empty sequence and one type is returned unwrapped.
     */
    private fun createMediaSequence(mediaRequest: MediaRequest): MediaSequence {
        val mediaTypeList = mediaRequest.toMediaTypeList()
        if (mediaTypeList.isEmpty()) {
            return EmptyMediaSequence()
        }

        val sortedBy = mediaTypeList.mapNotNull {
            when (it) {
                MediaType.IMAGE -> mediaSequenceMap.getOrPut(MediaType.IMAGE) {
                    imageSequence(contentResolver)
                }

                MediaType.VIDEO -> mediaSequenceMap.getOrPut(MediaType.VIDEO) {
                    videoSequence(contentResolver)
                }

                else -> null
            }
        }

        if (sortedBy.isEmpty()) {
            return EmptyMediaSequence()
        }

        if (sortedBy.size == 1) {
            return sortedBy.single()
        }

        return MergeMediaSequence(*sortedBy.toTypedArray())
    }

    /**
     * A stored null counts as missing, since SparseArray.get returns null for absent keys, so the
     * factory runs again.
     */
    private inline fun <T> SparseArray<T>.getOrPut(key: Int, defaultValue: () -> T): T {
        var value = get(key)
        if (value != null) {
            return value
        }

        value = defaultValue()
        put(key, value)
        return value
    }

    /**
     * Closes every cached sequence, printing and skipping individual failures so one bad close
     * does not stop the rest; the observer is released by its closeable.
     */
    override fun onCleared() {
        super.onCleared()

        mediaSequenceMap.forEach { key, value ->
            try {
                value.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
