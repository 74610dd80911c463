/*
 * Pairs one input's MediaExtractor with its chosen track index. The mix threads fill one of these
 * per input in prepare and read them while mixing, treating index -1 as no track.
 */
package com.ralsato.common_ui.camera.mediacodec;

import android.media.MediaExtractor;

/**
 * 提取各个视频的MediaExtractor以及音视频轨道的格式
 */
public class FormatExtrator {
    private MediaExtractor mediaExtractor;
    private int trackIndex;

    public MediaExtractor getMediaExtractor() {
        return mediaExtractor;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setMediaExtractor(MediaExtractor extractor) {
        mediaExtractor = extractor;
    }

    public void setTrackIndex(int index) {
        trackIndex = index;
    }
}
