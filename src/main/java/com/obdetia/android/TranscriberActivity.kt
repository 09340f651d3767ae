/*
 * Records speech, turns it into English text in an editable field, and lets the user pass that
 * text to a new appointment, a new task or a plain-text share. A tap on the record button toggles
 * a one-second timer and an Audio emitter. The emitter's chunks are streamed to Google Cloud
 * Speech in the language picked from the spinner. StreamingResponseObserver receives the
 * responses, and each final transcript goes through translateText, whose Rx pipeline calls Google
 * Translate off the main thread and appends each English piece through updateUi. On
 * launch, a feature dialog, the RECORD_AUDIO permission flow and a two-step guide run in that
 * order, each gated by a boolean preference.
 */
package com.obdetia.android

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.support.annotation.RequiresApi
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.ActivityCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.obdetia.android.appointment.NewAppointmentActivity
import com.obdetia.android.gallery.viewer.FileCache
import com.obdetia.android.speech.Audio
import com.obdetia.android.task.NewTaskActivity
import com.obdetia.android.util.Constants
import com.obdetia.android.util.DeviceUtils
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.PermissionUtility
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils
import com.obdetia.android.util.Utils
import com.google.cloud.speech.v1.RecognitionConfig
import com.google.cloud.speech.v1.SpeechClient
import com.google.cloud.speech.v1.SpeechSettings
import com.google.cloud.speech.v1.StreamingRecognitionConfig
import com.google.cloud.speech.v1.StreamingRecognizeRequest
import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions
import com.google.gson.Gson
import com.jaredrummler.materialspinner.MaterialSpinner

import io.github.yavski.fabspeeddial.FabSpeedDial
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType

private val TAG = "vvSpeech"

/**
 * The activity is its own click, spinner-selection and platform RecognitionListener, so it passes
 * this wherever those callbacks are registered.
 */
class TranscriberActivity : BaseAppCompatActivity(), View.OnClickListener,
    MaterialSpinner.OnItemSelectedListener<String>, RecognitionListener {
    private var output: String? = null
    private lateinit var speechRecognizer: SpeechRecognizer
    private lateinit var mRecognizerIntent: Intent
    var oneTime: Boolean = false
    lateinit var fileCache: FileCache
    var fab_open: Animation? = null
    var fab_close: Animation? = null
    var rotate_forward: Animation? = null
    var rotate_backward: Animation? = null
    var isFabOpen: Boolean = false

    /**
     * Start offset of the style span that updateUi lays over the field text; the span ends at the
     * length of result, or at the field's length when that is shorter.
     */
    var cursorLastPosition: Int = 0
    lateinit var description: EditText

    private var state: Boolean = false

    private var spinner: Spinner? = null

    private var recordingStopped: Boolean = false

    private lateinit var translationSpinner: MaterialSpinner
    private var mAccountPreferenceUtils: AccountPreferenceUtils? = null
    private val customHandler = Handler()
    /**
     * Elapsed recording time in milliseconds, raised by 1000 on each timer tick and shown as
     * mm:ss; stopTimer does not reset it, so a later recording continues counting from the
     * previous total.
     */
    private var incrementTime: Long = 0
    private val gson = Gson()
    private val spannable = SpannableString("")
    var spannableText: String? = ""
    /**
     * updateUi checks these flags in the order bold, italic, underline and applies only the first
     * one that is true; with none set, a NORMAL style span is used.
     */
    var isBold: Boolean = false
    var isItalic: Boolean = false
    var isUnderline: Boolean = false
    var isListitemdot: Boolean = false
    var isListitemnumber: Boolean = false
    /**
     * Language tag such as ta-IN, sent as the languageCode of each new stream's config; it starts
     * as the tag of the item the spinner shows first.
     */
    var language: String = ""
    private var mTranslatebtn: FabSpeedDial? = null
    private lateinit var mPlayButton: FloatingActionButton
    var mAudioEmitter: Audio? = null
    lateinit var preferenceUtils: AccountPreferenceUtils
    private lateinit var mTranslateLay: LinearLayout
    private var mview: View? = null

    /**
     * Kept index-aligned with namedLocation: the spinner shows the names, and onItemSelected reads
     * the language tag at the same position.
     */
    var locationArrayList = ArrayList<String>()
    lateinit var locations: HashSet<String>

    var namedLocation = ArrayList<String>()

    /**
     * Built on the first start() call. use closes the raw credential stream as soon as
     * SpeechClient.create returns, so the credentials must be read from it within that call.
     */
    private val mSpeechClient: SpeechClient by lazy {
        resources.openRawResource(R.raw.credential)
            .use { stream ->
                SpeechClient.create(
                    SpeechSettings.newBuilder()
                        .setCredentialsProvider(StreamCredentialsProvider(stream))
                        .build()
                )
            }
    }

    /**
     * Running concatenation of final Cloud Speech transcripts, appended by
     * StreamingResponseObserver and emptied in onDestroy; its length, capped at the field's
     * length, is where updateUi's style span ends.
     */
    var result: String? = ""
    /**
     * The newest English translation with a leading space, which updateUi appends.
     */
    var translatedResult: String? = ""
    private val API_KEY = "YOUR_TRANSLATE_API_KEY"

    /**
     * Gates audio capture in start(); true from the outset below Marshmallow, where the permission
     * is granted at install; otherwise set by checkAndRequestPermission when RECORD_AUDIO is
     * already granted, or from the first grant result in onRequestPermissionsResult.
     */
    private var mPermissionToRecord: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M

    /**
     * Completes the request side of the open Cloud Speech stream, if any.
     */
    private var mCompleteStream: (() -> Unit)? = null

    private var mSpeechClientCreated: Boolean = false

    private fun completeStream() {
        mCompleteStream?.invoke()
        mCompleteStream = null
    }

    /**
     * True between onBeginningOfSpeech and onEndOfSpeech; onError restarts listening only while it
     * is false.
     */
    var mSpeechStarted: Boolean = false

    /**
     * true restores the idle look: mic icon, share menu visible, spinner enabled. false shows the
     * stop icon and hides sharing while recording.
     */
    fun toggleUiVisible(isVisible: Boolean) {
        translationSpinner.isEnabled = isVisible
        if (isVisible) {
            (findViewById<FloatingActionButton>(R.id.record_translation)).setImageResource(R.drawable.vc_mic_blue)
            findViewById<FabSpeedDial>(R.id.share_translation).visibility = View.VISIBLE
        } else {
            (findViewById<FloatingActionButton>(R.id.record_translation)).setImageResource(R.drawable.ic_stop_button)
            findViewById<FabSpeedDial>(R.id.share_translation).visibility = View.GONE
        }
    }

    /**
     * True while recording is running. Each record tap flips it, and while it is true a spinner
     * change calls start() again.
     */
    var isNeedToStop: Boolean = false
        private set

    /**
     * Final results from the platform recognizer, each prefixed with ". "; onPartialResults shows
     * the current hypothesis after this text.
     */
    var mSpeechString: String = ""
    /**
     * Each run shows the elapsed time and then, through repeat, schedules itself one second later;
     * the chain runs until stopTimer removes the pending callback.
     */
    private val updateTimerThread = object : Runnable {
        override fun run() {
            val timerTV = findViewById<TextView>(R.id.dic_timer)
            timerTV.text = getDateFromMillis(incrementTime)
            repeat()
        }
    }

    /**
     * Replaces the whole field text and moves the cursor to its end; setSelection is skipped when
     * the text is empty.
     */
    fun onSuccess(translatedText: String?) {
        description.setText(translatedText)
        if (!description.text.isEmpty())
            description.setSelection(description.text.length)
    }

    /**
     * Shared by askPermission and onRequestPermissionsResult so that the reply to the audio
     * request is recognised.
     */
    val PERMISSIONS_REQUEST_CODE = 1

    private var isDefaultSupportedLanEnable: Boolean = true

    /**
     * Only the record button is acted on. Each tap alternates between starting the timer plus the
     * stream, and stopping the timer plus the audio.
     */
    override fun onClick(view: View?) {
        view?.let { safeView ->
            val body = description.text.toString()

            val bun = Bundle()
            bun.putString(DATA, body)
            if (safeView == findViewById<FloatingActionButton>(R.id.record_translation)) {
                // Gets the value from before the tap. A tap while recording (true) restores the
                // idle UI as recording stops; a tap while idle (false) shows the stop look as
                // recording begins.
                toggleUiVisible(isNeedToStop)
                if (isNeedToStop) {
                    stopTimer()
                    mAudioEmitter?.stop()
                    completeStream()
                } else {
                    startTimer()
                    start()
                }
                // Flipped last, so the branches above see the state from before the tap.
                isNeedToStop = !isNeedToStop
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translation)
        setToolBar(getString(R.string.translation), true)
        ObdeTiaApplication.getBus().register(this)
        fileCache = FileCache(this)
        preferenceUtils = AccountPreferenceUtils.newInstance(this)

        // initView must bind translationSpinner and mTranslatebtn before the adapter and the
        // listeners below use them.
        initView()
        initializeSpeechRecognizer()

        // On first launch only the feature dialog is shown, and its OK button continues into the
        // permission check. Later launches run the permission check directly on Marshmallow and
        // up, and show the guide directly on older versions.
        if (!AccountPreferenceUtils.newInstance(this)
                .getBooleanPrefs("feature_one_time_translation")
        ) {
            showFeatureExplanationTranslationDialog()
        } else {
            if (DeviceUtils.hasMarshmallow()) {
                checkAndRequestPermission()
            } else {
                if (!AccountPreferenceUtils.newInstance(this)
                        .getBooleanPrefs("demo_translation_selection")
                ) {
                    showLanguageSelectionGuide()
                }
            }
        }

        if (intent != null) {
            // The launching intent must carry a HashSet<String> of region codes under EXTRA_DATA;
            // a missing extra or another type makes this cast throw.
            locations = intent.getSerializableExtra(EXTRA_DATA) as HashSet<String>

            if (!Utils.isEmptySet(locations))
                // Maps each region code to a label and a tag at the same index: TN gives Tamil
                // with ta-IN, KA gives Kannada with kn-IN, and other codes add nothing. For
                // example, {KA, TN} shows two entries in set iteration order.
                for (location in locations) {
                    if (location == "TN") {
                        namedLocation.add("Tamil")
                        locationArrayList.add("ta-IN")
                    } else if (location == "KA") {
                        namedLocation.add("Kannada")
                        locationArrayList.add("kn-IN")
                    } else if (location == "TN" && location == "KA") {
                        namedLocation.add("Tamil")
                        namedLocation.add("Kannada")
                        locationArrayList.add("kn-IN")
                        locationArrayList.add("ta-IN")
                    }
                }
        }

        mAudioEmitter = Audio()
        description = findViewById(R.id.description_et)
        translationSpinner.setOnItemSelectedListener(this)

        // The spinner's own item list holds namedLocation, so its order must match
        // locationArrayList for onItemSelected to pick the right tag.
        translationSpinner.setItems(namedLocation)
        language = locationArrayList.firstOrNull() ?: ""

        (findViewById<FloatingActionButton>(R.id.record_translation)).setOnClickListener(this)
        findViewById<FabSpeedDial>(R.id.share_translation).setOnClickListener(this)
        // Menu entries hand the current field text under DATA to the appointment or task screen,
        // or send it as text/plain with ACTION_SEND.
        mTranslatebtn!!.setMenuListener(object : SimpleMenuListenerAdapter() {
            override
            fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                val body = description.text.toString()

                val bun = Bundle()
                bun.putString(DATA, body)

                when (menuItem.itemId) {
                    R.id.new_appointment -> {
                        NewAppointmentActivity.start(
                            this@TranscriberActivity,
                            bun
                        )
                    }

                    R.id.new_task -> {
                        NewTaskActivity.start(
                            this@TranscriberActivity,
                            bun
                        )
                    }

                    R.id.share -> {
                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            description.text.toString()
                        )
                        sendIntent.type = "text/plain"
                        startActivity(sendIntent)
                    }
                }
                return false
            }
        })
    }

    /**
     * When RECORD_AUDIO is already granted, recording is enabled and the language guide is shown
     * if demo_translation_selection is not yet set; otherwise checkWithRationale decides whether
     * to ask or to explain.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun checkAndRequestPermission() {
        if ((checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
            mPermissionToRecord = true

            if (!AccountPreferenceUtils.newInstance(this)
                    .getBooleanPrefs("demo_translation_selection")
            ) {
                showLanguageSelectionGuide()
            }
        } else {
            checkWithRationale()
        }
    }

    /**
     * The preference keyed by the permission name is set in onRequestPermissionsResult and marks
     * an earlier request. Asked before with no rationale wanted means the system will not prompt
     * again, so the dialog offers Settings. Asked before with a rationale wanted offers Enable to
     * ask again. Never asked requests the permission directly.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun checkWithRationale() {
        val show = shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
        val denied = AccountPreferenceUtils.newInstance(this)
            .getBooleanPrefs(Manifest.permission.RECORD_AUDIO)

        if (denied && !show) {
            explainPermission(true)
        } else {
            if (denied) {
                explainPermission(false)
            } else {
                askPermission(
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO
                    )
                )
            }
        }
    }

    private fun askPermission(permissions: Array<String>) {
        ActivityCompat.requestPermissions(
            this,
            permissions, PERMISSIONS_REQUEST_CODE
        )
    }

    /**
     * A non-cancelable dialog, so the user must press a button. The second button cancels it and
     * finishes the activity, so the screen cannot stay open without acting on the permission.
     */
    private fun explainPermission(isSettings: Boolean) {
        val context = this

        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_permission_required)

        (dialog.findViewById<TextView>(R.id.dialog_alert_tv_title)).text =
            context.getString(R.string.permission_required)
        val mess = dialog.findViewById<TextView>(R.id.dialog_alert_tv_message)
        mess.text = PermissionUtility.getPermissionDeclinedMessage(
            context,
            Manifest.permission.RECORD_AUDIO
        )
        dialog.setCancelable(false)

        val proceedButton = dialog.findViewById<Button>(R.id.dialog_alert_btn_1)
        proceedButton.text =
            if (isSettings) "Settings" else "Enable"
        proceedButton.setOnClickListener {
            if (isSettings) {
                PermissionUtility.showSettingsPage(this@TranscriberActivity)
            } else {
                askPermission(
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO
                    )
                )
            }
            dialog.cancel()
        }

        (dialog.findViewById<Button>(R.id.dialog_alert_btn_2)).setOnClickListener {
            dialog.cancel()
            finish()
        }
        dialog.show()
    }

    private fun initView() {
        translationSpinner = findViewById(R.id.spinner_et)
        mTranslatebtn = findViewById(R.id.share_translation)
        mTranslateLay = findViewById(R.id.translate_lay)
        mPlayButton = findViewById(R.id.record_translation)
    }

    /**
     * Sets up the platform recognizer with an en-US preference and partial results, with this
     * activity as its listener. The AudioManager is fetched here as well.
     */
    private fun initializeSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
        speechRecognizer.setRecognitionListener(this)
        mRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        mRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
            "en-US"
        )
        mRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_CALLING_PACKAGE,
            this.packageName
        )
        mRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_PARTIAL_RESULTS,
            true
        )
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * position indexes locationArrayList, which stays aligned with the adapter's namedLocation.
     * The language only reaches the server in a stream's first request, so while recording,
     * start() is called again to open a stream that carries the new choice.
     */
    override fun onItemSelected(
        view: MaterialSpinner?, position: Int, p2: Long,
        item: String?
    ) {
        language = locationArrayList[position]

        if (isNeedToStop)
            start()

    }

    private var mAudioManager: AudioManager? = null

    /**
     * Opens a new bidirectional Cloud Speech stream whose responses go to
     * StreamingResponseObserver. If permission is held, it then feeds every chunk from Audio into
     * that stream. The config declares LINEAR16 at 48000 Hz, which must match the format Audio
     * delivers. Without permission, only an error is logged and no audio is sent.
     */
    fun start() {
        LogUtils.log("Start")
        if (mCompleteStream != null) mAudioEmitter?.stop()
        completeStream()
        val responseObserver = StreamingResponseObserver(this)

        val client = mSpeechClient.streamingRecognizeCallable().bidiStreamingCall(
            responseObserver
        )
        mSpeechClientCreated = true
        mCompleteStream = { client.onCompleted() }

        LogUtils.log("Permission: $mPermissionToRecord")
        if (mPermissionToRecord) {
            // Each start() gets a fresh flag, so every new stream sends its own config; getAndSet
            // flips it atomically even though the audio callback may run off the main thread.
            val sentCfg = AtomicBoolean(true)

            mAudioEmitter!!.start { data ->
                val builder = StreamingRecognizeRequest.newBuilder()
                    .setAudioContent(data)
                // Only the first request of the stream carries the recognition config
                if (sentCfg.getAndSet(false)) {
                    builder.setStreamingConfig(
                        StreamingRecognitionConfig.newBuilder()
                            .setConfig(
                                RecognitionConfig.newBuilder()
                                    .setLanguageCode(language)
                                    .setEncoding(
                                        RecognitionConfig.AudioEncoding.LINEAR16
                                    )
                                    .setSampleRateHertz(48000)
                                    .build()
                            )
                            .setInterimResults(true)
                            .setSingleUtterance(false)
                            .build()
                    )
                }

                client.onNext(builder.build())
            }
        } else {
            Log.e("vvSpeech", "No permission to record! Please allow and then relaunch the app!")
        }
    }

    /**
     * Sets the text when the field is empty and appends it otherwise, then lays one span from
     * cursorLastPosition to result's length, capped at the field's length. For example, an empty
     * field, content " Hello" and
     * result "Hola" with isBold give a bold span over 0..4. An IndexOutOfBoundsException from
     * setSpan is only logged.
     */
    private fun updateUi(content: String) {
        try {
            val spanEnd = minOf(result!!.length, description.text.length + content.length)
            if (TextUtils.isEmpty(description.text)) {
                description.setText(content)

                if (isBold) {
                    (description.text).setSpan(
                        StyleSpan(Typeface.BOLD), cursorLastPosition,
                        spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else if (isItalic) {
                    (description.text).setSpan(
                        StyleSpan(Typeface.ITALIC), cursorLastPosition,
                        spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else if (isUnderline) {
                    (description.text).setSpan(
                        UnderlineSpan(), cursorLastPosition,
                        spanEnd, 0
                    )
                } else {
                    (description.text).setSpan(
                        StyleSpan(Typeface.NORMAL), cursorLastPosition,
                        spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

            } else {
                // Editable.append changes the field's text in place and returns that same
                // Editable, so spans set on ss land in the field.
                val ss = (description.text.append(content))
                if (isBold) {
                    ss.setSpan(
                        StyleSpan(Typeface.BOLD), cursorLastPosition, spanEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else if (isItalic) {
                    ss.setSpan(
                        StyleSpan(Typeface.ITALIC), cursorLastPosition,
                        spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else if (isUnderline) {
                    ss.setSpan(
                        UnderlineSpan(), cursorLastPosition,
                        spanEnd, 0
                    )
                } else {
                    ss.setSpan(
                        StyleSpan(Typeface.NORMAL), cursorLastPosition,
                        spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

            if (!TextUtils.isEmpty(description.text))
                description.setSelection(description.text.length)
        } catch (e: IndexOutOfBoundsException) {
            LogUtils.logException(e)
        }
    }

    /**
     * Runs the Translate call on Rx's io scheduler and delivers the result on the main thread. A
     * new client is built per call and only the target language (English) is set; a failure is
     * logged by TranslateErrorHandler and the untranslated text is appended instead. Example:
     * translating "uno" then "dos" hands updateUi " one", then " two".
     */
    fun translateText(text: String) {
        Observable.create(Observable.OnSubscribe<String> { sub ->

            val translate = TranslateOptions.newBuilder().setApiKey(API_KEY)
                .build().service
            val translation = translate.translate(
                text,
                Translate.TranslateOption.targetLanguage("en")
            )

            sub.onNext(translation.translatedText)

        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Action1<String> {
                translatedResult = " " + it
                LogUtils.log(translatedResult)
                if (translatedResult != null) {
                    updateUi(translatedResult!!)
                }
            }, Action1<Throwable> { throwable ->
                TranslateErrorHandler.call(throwable)
                updateUi(" $text")
            })
    }

    /**
     * Stops the platform recognizer, empties result and unregisters from the bus that onCreate
     * registered with.
     */
    override fun onDestroy() {
        speechRecognizer.stopListening()
        stopTimer()
        completeStream()
        if (mSpeechClientCreated) mSpeechClient.close()
        result = ""
        ObdeTiaApplication.getBus().unregister(this)
        super.onDestroy()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Only the first grant result is read, which fits the single-permission requests made
            // here.
            mPermissionToRecord = grantResults[0] == PackageManager.PERMISSION_GRANTED

            for (permiss in permissions)
                // Stored as true whether the permission was granted or not, so checkWithRationale
                // later treats it as asked before.
                preferenceUtils.set(permiss, true)

            if (!mPermissionToRecord)
                // A refusal goes straight back to the rationale dialog.
                checkWithRationale()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result of the settings page (REQUEST_CODE_SETTINGS) re-runs the permission check on
        // Marshmallow and up.
        if (DeviceUtils.hasMarshmallow()) {
            if (requestCode == PermissionUtility.REQUEST_CODE_SETTINGS) {
                checkAndRequestPermission()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun startTimer() {
        // Zero delay shows the current time at once; each run then reschedules itself.
        customHandler.postDelayed(updateTimerThread, 0)
    }

    private fun stopTimer() {
        customHandler.removeCallbacks(updateTimerThread)
    }

    private fun repeat() {
        // The first run shows 00:00 and then raises the count to 1000, so the display reads 00:01
        // one second later.
        incrementTime += 1000
        customHandler.postDelayed(updateTimerThread, 1000)
    }

    /**
     * The GMT zone stops the formatter from adding a local offset to the elapsed time. Only
     * minutes and seconds are shown, so 3,661,000 ms appears as 01:01.
     */
    private fun getDateFromMillis(millis: Long): String {
        val formatter = SimpleDateFormat(
            "mm:ss",
            Locale.US
        )
        formatter.timeZone = TimeZone.getTimeZone("GMT")
        return formatter.format(millis)
    }

    /**
     * Leaving the foreground stops audio streaming and destroys the platform recognizer.
     */
    override fun onPause() {
        super.onPause()

        mAudioEmitter?.stop()

        speechRecognizer.destroy()
    }

    @SuppressLint("SetTextI18n")
    override fun onPartialResults(partialResults: Bundle) {
        val matches = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        val dataRecognition = mSpeechString + matches!![0]

        description.setText(dataRecognition)

        if (!TextUtils.isEmpty(description.text))
            description.setSelection(description.text.length)
    }

    override fun onBeginningOfSpeech() {
        mSpeechStarted = true
    }

    override fun onEndOfSpeech() {
        mSpeechStarted = false
        // Listening restarts at once, so the platform recognizer keeps going from one utterance to
        // the next.
        speechRecognizer.startListening(mRecognizerIntent)
    }

    override fun onError(error: Int) {
        // Restarts listening only for errors raised before speech began; an error during speech
        // does not restart it.
        if (!mSpeechStarted)
            speechRecognizer.startListening(mRecognizerIntent)
    }

    override fun onResults(results: Bundle) {
        val allResults = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Example: mSpeechString "" and result "hello" give ". hello", and a later "bye" makes it
        // ". hello. bye".
        mSpeechString = mSpeechString + ". " + allResults!![0]
    }

    /**
     * Shown only when DeviceUtils.greaterThanNougat() holds. Dismissing it leads to the play/pause
     * guide, whose dismissal stores demo_translation_selection so that neither guide is shown
     * again.
     */
    private fun showLanguageSelectionGuide() {
        if (DeviceUtils.greaterThanNougat())
            GuideView.Builder(this)
                .setTitle(getString(R.string.guide_language_selection))
                .setTargetView(mTranslateLay)
                .setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener {
                    showPlayPauseGuide()
                }
                .build()
                .show()
    }

    private fun showPlayPauseGuide() {

        GuideView.Builder(this)
            .setTitle(getString(R.string.guide_start_speech))
            .setTargetView(mPlayButton)
            .setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.center)
            .setDismissType(DismissType.anywhere)
            .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
            .setGuideListener {
                AccountPreferenceUtils.newInstance(
                    this
                ).set(
                    "demo_translation_selection",
                    true
                )
            }
            .build()
            .show()
    }

    fun onFailure() {}

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onReadyForSpeech(params: Bundle?) {
    }

    override fun onRmsChanged(rmsdB: Float) {
    }

    /**
     * Back and outside taps cannot dismiss this dialog. OK stores feature_one_time_translation so
     * onCreate skips the dialog next time, then continues into the permission check on Marshmallow
     * and up.
     */
    fun showFeatureExplanationTranslationDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_feature_translation)
        (dialog.findViewById<TextView>(R.id.smarter)).text = getString(R.string.translation)
        (dialog.findViewById<TextView>(R.id.smarter_msg)).text = getString(R.string.Transcriberdialog)
        (dialog.findViewById<ImageView>(R.id.smarter_img))
            .setImageResource(R.drawable.vc_translator)
        dialog.setTitle("")
        (dialog.findViewById<View>(R.id.ok)).setOnClickListener {
            AccountPreferenceUtils.newInstance(this.applicationContext).set(
                "feature_one_time_translation",
                true
            )

            dialog.cancel()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission()
            }
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * EXTRA_DATA is the key for the region-code set in the launching intent; DATA is the key for
     * the text handed to the appointment and task screens.
     */
    companion object {
        const val EXTRA_DATA = "extra_data"
        private const val REQUEST_RECORD_AUDIO_PERMISSION = 200
        private val PERMISSIONS = arrayOf("android.permission.RECORD_AUDIO")
        const val DATA = "data"
    }
}
