/*
 * Records microphone audio and hands it to a callback in chunks. start builds and starts an
 * AudioRecord, then a single-thread executor repeatedly does a blocking read and passes the bytes
 * read to the subscriber. Fixed-rate runs never overlap, so a read longer than 10 ms makes reading
 * continuous. stop shuts the executor, waits for the current read and releases the recorder.
 */
package com.obdetia.android.speech

import android.annotation.TargetApi
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import com.google.protobuf.ByteString
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

private const val TAG = "Audio"

class Audio {

    private var mAudioExecutor: ScheduledExecutorService? = null
    private var mAudioRecorder: AudioRecord? = null
    private lateinit var mBuffer: ByteArray

    @TargetApi(Build.VERSION_CODES.M)
    fun start( encoding: Int = AudioFormat.ENCODING_PCM_16BIT,
               channel: Int = AudioFormat.CHANNEL_IN_MONO,
               sampleRate: Int = 48000, subscriber: (ByteString) -> Unit) {

        mAudioExecutor = Executors.newSingleThreadScheduledExecutor()

        mAudioRecorder = AudioRecord.Builder()
                .setAudioSource(MediaRecorder.AudioSource.MIC)
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setEncoding(encoding)
                        .setSampleRate(sampleRate)
                        .setChannelMask(channel)
                        .build()
                ).build()

        // Twice the platform's minimum buffer for this format; each read delivers at most this
        // many bytes.
        mBuffer = ByteArray(AudioRecord.getMinBufferSize(sampleRate, channel, encoding) * 2)

        mAudioRecorder!!.startRecording()

        mAudioExecutor!!.scheduleAtFixedRate({
            // Only the bytes read are copied because mBuffer is reused on the next run; zero or
            // negative error results are skipped.
            mAudioRecorder!!.read(mBuffer, 0, mBuffer.size, AudioRecord.READ_BLOCKING).takeIf { it > 0 }?.let {
                subscriber(ByteString.copyFrom(mBuffer, 0, it) )
            }
        }, 0, 10, TimeUnit.MILLISECONDS)
    }

    fun stop() {
        mAudioExecutor?.shutdown()
        mAudioExecutor?.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS)
        mAudioExecutor = null
        mAudioRecorder?.release()
        mAudioRecorder = null
    }
}
