package com.obdetia.android;

import android.app.Dialog;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetia.android.util.Constants;
import com.obdetia.android.util.LanguageSupport;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Reads typed or pasted text aloud with the device text-to-speech engine, in the user's primary
 * language when the engine has it and in the default language otherwise. The first visit shows
 * the one-time reader explanation, remembered under feature_one_time_reader.
 */
public class ReaderActivity extends BaseAppCompatActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    private static final String UTTERANCE_PREFIX = "reader_";

    private EditText mReaderText;
    private Button mPlayButton;
    private TextToSpeech mTextToSpeech;
    /**
     * Set once the engine reports SUCCESS in onInit; until then play only shows a message.
     */
    private boolean mIsTtsReady = false;
    private boolean mIsSpeaking = false;
    /**
     * Utterance id of the last chunk queued, so the button resets only when the whole text is read.
     */
    private String mLastUtteranceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        setToolBar(getString(R.string.reader_title), Boolean.TRUE);
        mReaderText = findViewById(R.id.reader_text_et);
        mPlayButton = findViewById(R.id.reader_play_btn);
        mPlayButton.setOnClickListener(this);
        findViewById(R.id.reader_clear_btn).setOnClickListener(this);

        mTextToSpeech = new TextToSpeech(this, this);
        mTextToSpeech.setSpeechRate(Constants.TextToSpeech.SPEECH_RATE);
        mTextToSpeech.setPitch(Constants.TextToSpeech.PITCH);
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {
                if (utteranceId != null && utteranceId.equals(mLastUtteranceId)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setSpeaking(false);
                        }
                    });
                }
            }

            @Override
            public void onError(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSpeaking(false);
                        showSnackBar(getString(R.string.reader_not_ready));
                    }
                });
            }
        });

        if (!AccountPreferenceUtils.newInstance(this).getBooleanPrefs(AccountPreferenceUtils.PreferenceName.FEATURE_ONE_TIME_READER)) {
            showFeatureExplanationReaderDialog();
        }
    }

    /**
     * First-run explanation. It cannot be cancelled; its button stores feature_one_time_reader so
     * later visits skip it.
     */
    public void showFeatureExplanationReaderDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rrbt_screen);
        TextView header = dialog.findViewById(R.id.smarter);
        header.setText(getString(R.string.reader_title));
        TextView message = dialog.findViewById(R.id.smarter_msg);
        message.setText(getString(R.string.reader_dialog_msg));
        ImageView imageView = dialog.findViewById(R.id.smarter_img);
        imageView.setImageResource(R.drawable.vc_reader_blue);
        dialog.setTitle("");
        dialog.findViewById(R.id.smarter_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountPreferenceUtils.newInstance(getApplicationContext()).set(AccountPreferenceUtils.PreferenceName.FEATURE_ONE_TIME_READER, true);
                dialog.cancel();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Picks the user's primary language; when the engine lacks it, falls back to the default
     * language code.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = mTextToSpeech.setLanguage(Locale.forLanguageTag(LanguageSupport.INSTANCE.userPrimaryLanguageCode()));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                mTextToSpeech.setLanguage(Locale.forLanguageTag(LanguageSupport.INSTANCE.defaultLanguageCode()));
            }
            mIsTtsReady = true;
        } else {
            mIsTtsReady = false;
            showSnackBar(getString(R.string.reader_not_ready));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reader_play_btn:
                if (mIsSpeaking) {
                    mTextToSpeech.stop();
                    setSpeaking(false);
                } else {
                    readAloud();
                }
                break;
            case R.id.reader_clear_btn:
                if (mIsSpeaking) {
                    mTextToSpeech.stop();
                    setSpeaking(false);
                }
                mReaderText.setText("");
                break;
        }
    }

    /**
     * The engine takes a limited length per call, so longer text is queued in chunks; the first
     * chunk flushes anything still being read.
     */
    private void readAloud() {
        String text = mReaderText.getText().toString().trim();
        if (Utils.isEmptyString(text)) {
            showSnackBar(getString(R.string.reader_empty_text));
            return;
        }
        if (!mIsTtsReady) {
            showSnackBar(getString(R.string.reader_not_ready));
            return;
        }
        hideKeyboard();
        int maxLength = TextToSpeech.getMaxSpeechInputLength();
        int chunk = 0;
        for (int start = 0; start < text.length(); start += maxLength) {
            String part = text.substring(start, Math.min(text.length(), start + maxLength));
            HashMap<String, String> params = new HashMap<>();
            mLastUtteranceId = UTTERANCE_PREFIX + chunk;
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, mLastUtteranceId);
            mTextToSpeech.speak(part, chunk == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, params);
            chunk++;
        }
        setSpeaking(true);
    }

    private void setSpeaking(boolean speaking) {
        mIsSpeaking = speaking;
        mPlayButton.setText(getString(speaking ? R.string.reader_stop : R.string.reader_play));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The engine is stopped and shut down so it does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
    }
}
