/*
 * Common base for IDPhotoView transitions that can also be parcelled.
 */
package com.melbeno.idphoto.transitions

import android.os.Parcelable
import com.melbeno.idphoto.widget.idphoto.IDPhotoView
import com.ralsato.common_utils.transitions.BaseTransition

abstract class Transition(key: String?) : BaseTransition<IDPhotoView>(key), Parcelable
