/*
 * Joins the audio of several inputs, in list order, into one track on an OnMuxerListener, on its
 * own thread. run calls prepare, which opens an extractor per input, then simpleAudioMix copies
 * encoded samples without decoding. Each segment's timestamps are shifted past the last one
 * written, so the joined track keeps moving forward. The muxer is told the audio has ended once
 * copying is done, or at once when the first input has no audio track.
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
 * 优先处理，简单合成音频，生成MP4
 */
public class MixAudioThread extends Thread {

    public static final String TAG = "MixAudioThread";
    private static final int TIMEOUT_USEC = 0;
    private OnMuxerListener mMediaMuxer;
    private List<VideoInfo> mInputVideos;
    /**
     * Filled by prepare in input order, one entry per input.
     */
    private List<FormatExtrator> mFormatExtrators;

    public MixAudioThread(List<VideoInfo> videos, OnMuxerListener muxer) {
        this.mInputVideos = videos;
        this.mMediaMuxer = muxer;
        mFormatExtrators = new ArrayList<>();
    }

    /**
     * 重置pts方式，简单合成音频，解决时间戳问题，避免时间戳回退校验
     */
    private void simpleAudioMix() {
        //记录当前选中的分离器
        MediaExtractor mediaExtractor = mFormatExtrators.get(0).getMediaExtractor();
        // Only the first input's index and format define the output track; for later inputs only
        // their extractor is used.
        int audioTrackIndex = mFormatExtrators.get(0).getTrackIndex();
        // With no audio track in the first input, every extractor is released and the track is
        // ended, so nothing is added to the muxer.
        if (audioTrackIndex == -1) {
            for (FormatExtrator created : mFormatExtrators) {
                created.getMediaExtractor().release();
            }
            mMediaMuxer.writeAudioEnd();
            return;
        }
        MediaFormat audioTrackFormat = mediaExtractor.getTrackFormat(audioTrackIndex);
        // Key 100 identifies the audio track to the muxer; writeSampleData below uses the same
        // key.
        mMediaMuxer.addTrackFormat(100, audioTrackFormat);

        // One buffer, sized from the first input's format, is reused for every sample of every
        // segment.
        ByteBuffer byteBuffer = ByteBuffer.allocate(CodecUtil.getMaxBufferSize(audioTrackFormat));
        MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();

        int audioCount = 0;
        // addPts is the offset added to the current segment's sample times; lastPts is the last
        // pts written, and it becomes that offset on a switch.
        long addPts = 0;
        long lastPts = 0;
        boolean isFirstFrame = true;
        boolean isNextExtractor = false;
        // A first segment without an audio track has already ended the track above.
        if (audioTrackIndex != -1) {
            while (true) {
                int readAudioSampleSize = mediaExtractor.readSampleData(byteBuffer, 0);
                // A negative size means this extractor has no samples left.
                if (readAudioSampleSize < 0) {
                    audioCount++;
                    //这个音轨结束了，切换到下一段
                    if (audioCount < mFormatExtrators.size()) {
                        addPts = lastPts;
                        isNextExtractor = true;
                        // Each finished extractor is released on the switch; the last one is
                        // released after the loop.
                        mediaExtractor.release();
                        mediaExtractor = mFormatExtrators.get(audioCount).getMediaExtractor();
                        continue;
                    } else {
                        //退出混合
                        break;
                    }
                }

                audioBufferInfo.offset = 0;
                audioBufferInfo.size = readAudioSampleSize;
                audioBufferInfo.flags = mediaExtractor.getSampleFlags();

                if (isNextExtractor) {
                    //第二个视频开始合成时，使用上一个视频最后一个pts作为基准
                    isNextExtractor = false;
                    // The first sample of a later segment goes a fixed 23219 µs after the last
                    // written pts. For example, a last pts of 5,000,000 gives 5,023,219.
                    audioBufferInfo.presentationTimeUs = 23219L + addPts;
                } else {
                    //第一帧直接写入
                    if (isFirstFrame) {
                        isFirstFrame = false;
                        // The very first sample is written at 0 whatever its own time; later
                        // samples of the first segment keep their sample time, since addPts is
                        // still 0.
                        audioBufferInfo.presentationTimeUs = 0;
                    } else {
                        audioBufferInfo.presentationTimeUs = addPts + mediaExtractor.getSampleTime();

                    }
                }

                lastPts = audioBufferInfo.presentationTimeUs;
                mMediaMuxer.writeSampleData(100, byteBuffer, audioBufferInfo);
                // Moves to the next sample; once past the end, readSampleData returns a negative
                // size.
                mediaExtractor.advance();
            }
            //切记释放
            mediaExtractor.release();
            mMediaMuxer.writeAudioEnd();
        }
    }

    /**
     * One extractor per input, in list order, which is the order the segments are joined. An
     * IOException here stops run before any mixing, and run ends the audio track.
     */
    public void prepare() throws IOException {
        try {
        for (int i = 0; i < mInputVideos.size(); i++) {
            MediaExtractor extractor = CodecUtil.createExtractor(mInputVideos.get(i).getPath());
            int audioTrackIndex = CodecUtil.getAndSelectTrackIndex(extractor, false);
            FormatExtrator formatExtrator = new FormatExtrator();
            formatExtrator.setTrackIndex(audioTrackIndex);
            formatExtrator.setMediaExtractor(extractor);
            mFormatExtrators.add(formatExtrator);
        }
        } catch (IOException e) {
            for (FormatExtrator created : mFormatExtrators) {
                created.getMediaExtractor().release();
            }
            mFormatExtrators.clear();
            throw e;
        }
    }

    @Override
    public void run() {
        try {
            prepare();
            simpleAudioMix();
        } catch (IOException e) {
            e.printStackTrace();
            // The muxer is told that no audio comes, so it does not wait for it.
            mMediaMuxer.writeAudioEnd();
        }
    }
}
