package com.melbeno.idphoto.utils

import com.melbeno.idphoto.utils.CameraXHelper.CaptureMode
import org.junit.Assert.assertEquals
import org.junit.Test

/** The capture mode decides which camera use cases are bound, and how many. */
class CameraXHelperCaptureModeTest {

    @Test
    fun eachModeBindsOnlyItsOwnUseCases() {
        val image = CaptureMode.fromId(CaptureMode.IMAGE)
        assertEquals(listOf(true, false, 1), listOf(image.isImageMode(), image.isAnalysisMode(), image.mixNum))
        val both = CaptureMode.fromId(CaptureMode.IMAGE, CaptureMode.ANALYSIS)
        assertEquals(listOf(true, true, 2), listOf(both.isImageMode(), both.isAnalysisMode(), both.mixNum))
    }
}
