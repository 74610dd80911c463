/*
 * Copies the video samples of several inputs, in list order, into one track on an OnMuxerListener,
 * on its own thread and without decoding. run calls prepare to open an extractor per input, then
 * simpleVideoMix reads each extractor to its end before moving to the next. Each new segment's
 * sample times are offset by the last pts written before it. The muxer is told the video has ended
 * after copying, when the first input has no video track, or when prepare fails.
 */
package com.ralsato.common_ui.camera.mediacodec;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.ralsato.common_ui.camera.bean.VideoInfo;
import com.ralsato.common_ui.camera.listener.OnMuxerListener;
import com.ralsato.common_ui.camera.utils.CodecUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 优先处理简单视频合成，生成MP4
 */
public class MixVideoThread extends Thread {

    public static final String TAG = "MixVideoThread";
    private OnMuxerListener mMediaMuxer;
    private List<VideoInfo> mInputVideos;
    private List<FormatExtrator> mFormatExtrators;

    public MixVideoThread(List<VideoInfo> videos, OnMuxerListener muxer) {
        this.mInputVideos = videos;
        this.mMediaMuxer = muxer;
        mFormatExtrators = new ArrayList<>();
    }

    /**
     * 重置pts方式，简单合成视频，解决时间戳问题，避免时间戳回退校验
     */
    private void simpleVideoMix() {
        //记录当前选中的分离器
        MediaExtractor mediaExtractor = mFormatExtrators.get(0).getMediaExtractor();
        int videoTrackIndex = mFormatExtrators.get(0).getTrackIndex();
        // With no video track in the first input, every extractor is released and the track is
        // ended, so nothing is added to the muxer.
        if (videoTrackIndex == -1) {
            releaseExtractors();
            mMediaMuxer.writeVideoEnd();
            return;
        }
        MediaFormat videoTrackFormat = mediaExtractor.getTrackFormat(videoTrackIndex);
        // Key 101 marks the video track; writeSampleData below uses the same key.
        mMediaMuxer.addTrackFormat(101, videoTrackFormat);
        ByteBuffer byteBuffer = ByteBuffer.allocate(CodecUtil.getMaxBufferSize(videoTrackFormat));
        MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();

        int videoCount = 0;
        long addPts = 0;
        long lastPts = 0;
        boolean isNextExtractor = false;
        // A first segment without a video track has already ended the track above.
        if (videoTrackIndex != -1) {
            while (true) {
                // The reused buffer is reset before each read, so the extractor fills it from the
                // start.
                byteBuffer.clear().position(0);
                int readVideoSampleSize = mediaExtractor.readSampleData(byteBuffer, 0);
                if (readVideoSampleSize < 0) {
                    videoCount++;
                    //这个视频轨结束了，切换到下一段
                    if (videoCount < mFormatExtrators.size()) {
                        addPts = lastPts;
                        isNextExtractor = true;
                        // The finished extractor is released before switching; the last one is
                        // released after the loop.
                        mediaExtractor.release();
                        mediaExtractor = mFormatExtrators.get(videoCount).getMediaExtractor();
                        continue;
                    } else {
                        //退出混合
                        break;
                    }
                }

                videoBufferInfo.offset = 0;
                videoBufferInfo.size = readVideoSampleSize;
                videoBufferInfo.flags = mediaExtractor.getSampleFlags();

                if (isNextExtractor) {
                    //第二个视频开始合成时，使用上一个视频最后一个pts作为基准
                    isNextExtractor = false;
                    // For example, a last pts of 4,000,000 gives this sample 4,023,219, and a
                    // later sample with its own time of 33,333 µs becomes 4,033,333.
                    videoBufferInfo.presentationTimeUs = 23219L + addPts;
                } else {
                    // Samples of the first segment keep their own times, since addPts starts at 0.
                    videoBufferInfo.presentationTimeUs = addPts + mediaExtractor.getSampleTime();

                }

                lastPts = videoBufferInfo.presentationTimeUs;
                mMediaMuxer.writeSampleData(101, byteBuffer, videoBufferInfo);
                mediaExtractor.advance();
            }
            //切记释放
            mediaExtractor.release();
            mMediaMuxer.writeVideoEnd();
        }
    }

    /**
     * Releases every extractor in the list. After an IOException in prepare, that list holds only
     * the inputs opened before the failure.
     */
    private void releaseExtractors() {
        for (FormatExtrator formatExtrator : mFormatExtrators) {
            formatExtrator.getMediaExtractor().release();
        }
    }

    /**
     * One extractor per input, in list order; any IOException stops run before mixing, and run
     * ends the video track.
     */
    public void prepare() throws IOException {
        // If an input fails to open, those opened before it stay in mFormatExtrators for run to
        // release.
        for (int i = 0; i < mInputVideos.size(); i++) {
            MediaExtractor extractor = CodecUtil.createExtractor(mInputVideos.get(i).getPath());
            //返回视频轨道，并跳转到可用轨道
            int videoTrackIndex = CodecUtil.getAndSelectTrackIndex(extractor, true);
            FormatExtrator formatExtrator = new FormatExtrator();
            formatExtrator.setTrackIndex(videoTrackIndex);
            formatExtrator.setMediaExtractor(extractor);
            mFormatExtrators.add(formatExtrator);
        }
    }

    @Override
    public void run() {
        try {
            prepare();
            simpleVideoMix();
        } catch (IOException e) {
            e.printStackTrace();
            // Extractors opened before the failure are released, and the muxer is told the video
            // track is done so it does not wait for it.
            releaseExtractors();
            mMediaMuxer.writeVideoEnd();
        }
    }
}
