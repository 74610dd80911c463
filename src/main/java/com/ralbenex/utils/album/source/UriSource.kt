/*
 * Wraps a content Uri as a parcelable media source whose streams come from the context's content
 * resolver. Stream opens go through withCheckDocuments: on a SecurityException, a document Uri is
 * rewritten once into its MediaStore collection Uri and the open is retried.
 */
package com.ralbenex.utils.album.source

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import java.io.FileDescriptor
import java.io.InputStream
import java.io.OutputStream
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 来源于[Uri]的媒体资源
 */
@Parcelize
internal class UriSource(var uri: Uri, override val mediaType: Int) : BaseMediaSource() {

	/**
	 * Set on the first rewrite attempt, whether it succeeds or not, so later SecurityExceptions
	 * are rethrown; it is not parcelled, so it starts false after unparcelling.
	 */
	@IgnoredOnParcel
	private var isRecreate = false

	/**
	 * 将文档类型的[Uri]转换为媒体库[Uri]，只尝试一次
	 */
	private fun recreateUri(): Boolean {
		if (isRecreate) return false

		isRecreate = true
		if (!DocumentsContract.isDocumentUri(Utils.getApp(), uri)) return false
		val documentId = DocumentsContract.getDocumentId(uri) ?: return false
		// For example, document id "image:42" gives type "image" and id "42", so the Uri becomes
		// the external images collection Uri with 42 appended.
		val split = documentId.split(':')
		if (split.size != 2) return false

		val typeName = split.first()
		val id = split.last()
		uri = Uri.withAppendedPath(
			when (typeName) {
				"image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
				"video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
				"audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
				else -> return false
			}, id
		)
		return true
	}

	private fun <T> withCheckDocuments(function: () -> T): T {
		try {
			return function()
		} catch (e: SecurityException) {
			// The retry below is not caught, so a second failure propagates.
			if (recreateUri().not()) throw e
			return function()
		}
	}

	override fun getInputStream(context: Context): InputStream? {
		return withCheckDocuments {
			context.contentResolver.openInputStream(uri)
		}
	}


	override fun getOutputStream(context: Context): OutputStream? {
		return withCheckDocuments {
			context.contentResolver.openOutputStream(uri)
		}
	}

	@SuppressLint("Recycle")
	override fun getFileDescriptor(context: Context, mode: String): FileDescriptor? {
		// This skips the Uri rewrite and turns any failure into null.
		return try {
			context.contentResolver.openFileDescriptor(uri, mode)?.fileDescriptor
		} catch (e: Exception) {
			null
		}
	}

}
