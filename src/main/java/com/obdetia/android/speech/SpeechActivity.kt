/*
 * Turns speech into text in an EditText using one of two engines: the platform SpeechRecognizer
 * when the chosen language is en-US, or a streaming Google Cloud Speech call fed with chunks from
 * an Audio emitter for any other language. The pause button flips isNeedToStop, and each tap
 * starts or stops the timer, the active engine and the recording, then shows or hides the action
 * buttons and locks or unlocks the language spinner. Final cloud transcripts either go to Cloud
 * Translate on an IO thread or are appended directly through updateUi. updateUi styles new text
 * with whichever bold, italic or underline flag the format buttons last set. The text can be
 * passed under DATA to the task and appointment screens or shared as plain text.
 */
package com.obdetia.android.speech

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import com.obdetia.android.BaseAppCompatActivity
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.R
import com.obdetia.android.appointment.NewAppointmentActivity
import com.obdetia.android.gallery.viewer.FileCache
import com.obdetia.android.task.NewTaskActivity
import com.obdetia.android.util.Constants
import com.obdetia.android.util.DeviceUtils
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils
import com.obdetia.android.util.Utils
import com.google.api.gax.core.CredentialsProvider
import com.google.api.gax.rpc.ApiStreamObserver
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.speech.v1.RecognitionConfig
import com.google.cloud.speech.v1.SpeechClient
import com.google.cloud.speech.v1.SpeechSettings
import com.google.cloud.speech.v1.StreamingRecognitionConfig
import com.google.cloud.speech.v1.StreamingRecognizeRequest
import com.google.cloud.speech.v1.StreamingRecognizeResponse
import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions
import com.google.cloud.translate.Translation
import com.google.gson.Gson

import java.io.IOException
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
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

/**
 * Log tag for speech activity messages.
 */
private const val TAG = "vvSpeech"

/**
 * The activity is its own click, spinner, switch and platform-recognition listener, so every
 * callback below reads and writes the same fields.
 */
class SpeechActivity : BaseAppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, RecognitionListener {

    /**
     * animateFAB only sets this on its first call and skips the animation; every later call
     * animates.
     */
    var oneTime: Boolean = false
    /**
     * Holds the last value given to animateFAB. onBackPressed reads it to collapse the action
     * buttons before it lets the screen close.
     */
    private var fabActionEnable: Boolean = false
    private var output: String? = null
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Becomes true once prepare and start return without throwing. stopRecording reads it to
     * choose between releasing the recorder and showing a toast.
     */
    private var isRecording: Boolean = false
    /**
     * Elapsed milliseconds shown by the timer. Each tick adds 1000, and stopTimer does not reset
     * it, so a restarted timer continues from the last shown value.
     */
    private var incrementTime: Long = 0
    private lateinit var description: EditText
    /**
     * Region keys read from EXTRA_DATA in onCreate; only "TN" and "KA" add spinner entries.
     */
    lateinit var locations: HashSet<String>
    private lateinit var spinner: Spinner
    lateinit var fileCache: FileCache
    /**
     * Built while the activity is constructed on the main thread, so the timer runnable posts to,
     * and updates views on, the UI thread.
     */
    private var customHandler: Handler = Handler()
    var isListitemdot: Boolean = false
    var isListitemnumber: Boolean = false
    /**
     * The format buttons keep at most one of isBold, isItalic and isUnderline true, because each
     * click clears the other two.
     */
    var isBold: Boolean = false
    var isItalic: Boolean = false
    var isUnderline: Boolean = false

    /**
     * Start offset for the next style span. It is set to the field's length when a format button
     * is tapped, so only text that arrives later gets the new style.
     */
    var cursorLastPosition: Int = 0
    /**
     * False while idle and true while dictating. onClick acts on the current value and flips it
     * only after stopping or starting.
     */
    private var isNeedToStop = false

    private val gson = Gson()

    private val spannable: Spannable = SpannableString("")
    var spannableText: String? = ""

    /**
     * Language code sent in the cloud streaming config. onItemSelected updates it from
     * locationArrayList.
     */
    var language = "en-US"
    val addlanguage = ArrayList<String>()
    /**
     * Kept parallel to namedLocation: spinner position i shows namedLocation[i] and selects the
     * code at locationArrayList[i]. Index 0 is always English / en-US, added in onCreate.
     */
    var locationArrayList = ArrayList<String>()
    var namedLocation = ArrayList<String>()
    var fab_open: Animation? = null
    var fab_close: Animation? = null
    var rotate_forward: Animation? = null
    var rotate_backward: Animation? = null
    private val API_KEY = "YOUR_TRANSLATE_API_KEY"
    /**
     * True between onBeginningOfSpeech and onEndOfSpeech. onError restarts listening only while
     * this is false.
     */
    var mSpeechStarted: Boolean = false
    /**
     * Mirrors the switch_smarter switch. When true, final cloud transcripts go through
     * translateText instead of straight to updateUi.
     */
    var isDictationOrTranslate: Boolean = false
    private lateinit var speechRecognizer: SpeechRecognizer
    private lateinit var mRecognizerIntent: Intent
    private lateinit var mAudioManager: AudioManager
    /**
     * Final platform results, each one prefixed with ". ". For example, after the finals "hello"
     * and "world" it holds ". hello. world". Partial results are displayed after it.
     */
    var mSpeechString: String = ""
    private var fileName = ""

    /**
     * Changed only by onRequestPermissionsResult for REQUEST_RECORD_AUDIO_PERMISSION. start()
     * streams no audio unless it is true.
     */
    private var mPermissionToRecord: Boolean = false
    /**
     * Its start callback receives audio chunks that start() wraps into streaming requests.
     * Stopping it ends the flow of chunks.
     */
    private var mAudioEmitter: Audio? = null
    var mStartRecording = true

    /**
     * True only when the selected code is "en-US". It decides whether a pause tap drives the
     * platform recognizer or the cloud stream.
     */
    private var isDefaultSupportedLanEnable = true


    // Client authenticated with the credentials bundled as a raw resource
    private val mSpeechClientLazy = lazy {
        resources.openRawResource(R.raw.credential).use { stream ->
            SpeechClient.create(SpeechSettings.newBuilder()
                    .setCredentialsProvider(CredentialsProvider { GoogleCredentials.fromStream(stream) })
                    .build())
        }
    }
    private val mSpeechClient: SpeechClient by mSpeechClientLazy

    /**
     * Request side of the open cloud stream, completed when dictation stops.
     */
    private var mRequestObserver: ApiStreamObserver<StreamingRecognizeRequest>? = null

    /**
     * Passing true puts the screen in its idle state: labels, share button and shadow are visible,
     * the play icon shows, and the spinner is enabled on white. Passing false hides those views,
     * shows the stop icon, and disables and greys the spinner so the language cannot change while
     * dictating.
     */
    fun toggleUiVisible(isVisible: Boolean) {
        spinner.isEnabled = isVisible
        if (isVisible) {
            findViewById<TextView>(R.id.add_meeting_text).visibility = View.VISIBLE
            findViewById<TextView>(R.id.add_task_text).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.share_btn_1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.share_text).visibility = View.VISIBLE
            findViewById<View>(R.id.shadowView).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.pause).setImageResource(R.drawable.ic_play_button)
            spinner.setBackgroundResource(R.color.white)
        } else {
            findViewById<TextView>(R.id.add_meeting_text).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.add_task_text).visibility = View.INVISIBLE
            findViewById<FloatingActionButton>(R.id.share_btn_1).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.share_text).visibility = View.INVISIBLE
            findViewById<View>(R.id.shadowView).visibility = View.INVISIBLE
            findViewById<FloatingActionButton>(R.id.pause).setImageResource(R.drawable.ic_stop_button); spinner.setBackgroundResource(R.color.white_grey)
        }

    }

    /**
     * Each run shows incrementTime as mm:ss, then repeat() adds one second and reposts this
     * runnable. Starting from 0, it shows 00:00 at once and 00:01 a second later.
     */
    private val updateTimerThread = Runnable {
        findViewById<TextView>(R.id.timer).text = getDateFromMillis(incrementTime)
        repeat()
    }

    companion object {
        const val EXTRA_DATA = "extra_data"
        const val DATA = "data"

        /**
         * Opens the screen with REQUEST_CODE 201 and copies the bundle's extras when one is given.
         * onCreate expects EXTRA_DATA to hold a HashSet<String>.
         */
        fun startForResult(activity: Activity, bundle: Bundle?) {
            val intent = Intent(activity, SpeechActivity::class.java)
            if (null != bundle)
                intent.putExtras(bundle)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        const val REQUEST_CODE = 201
        private val REQUEST_RECORD_AUDIO_PERMISSION = 200
        private val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

    }

    /**
     * The parameter shadows the field of the same name, which is why the assignment goes through
     * this.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton?, isDictationOrTranslate: Boolean) {
        this.isDictationOrTranslate = isDictationOrTranslate
    }

    /**
     * Replaces the whole field with the translated text and moves the cursor to its end when the
     * field is non-empty.
     */
    fun onSuccess(translatedText: String?) {
        description.setText(translatedText)
        if (!TextUtils.isEmpty(description.text)) {
            description.setSelection(description.text.length)
        }
    }

    fun onFailure() {

    }

    /**
     * Every final cloud transcript, joined with nothing between them. onDestroy clears it.
     */
    var result: String? = ""

    /**
     * Stops, resets and releases the recorder only while isRecording is true. The field is then set
     * to null, so a released instance is never touched again.
     */
    private fun stopRecording() {
        if (isRecording) {
            mediaRecorder?.stop()
            mediaRecorder?.reset()
            mediaRecorder?.release()
            mediaRecorder = null
            isRecording = false
        } else {
            Toast.makeText(this, "You are not recording right now!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * If prepare or start throws, the stack trace is printed and isRecording stays false, so a
     * later stopRecording shows the "not recording" toast.
     */
    private fun startRecording() {
        try {
            mediaRecorder?.prepare()
            mediaRecorder?.start()
            isRecording = true
            Toast.makeText(this, "Recording started!", Toast.LENGTH_SHORT).show()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Buttons are matched by identity against findViewById. The bundle carrying the current text
     * under DATA is built on every click but is used only by the task and appointment branches.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            val mInput = description.text.toString()
            val bundle = Bundle()
            bundle.putString(DATA, mInput)

            if (view == findViewById<FloatingActionButton>(R.id.pause)) {

                // Both calls get the value from before the toggle. True means dictation was
                // running and is now stopping, so the action buttons and labels come back.
                animateFAB(isNeedToStop)
                toggleUiVisible(isNeedToStop)
                if (isNeedToStop) {
                    stopTimer()

                    // Platform path: listening stops, the recognizer is destroyed, and the
                    // recording stops.
                    if (isDefaultSupportedLanEnable) {
                        speechRecognizer.stopListening()
                        speechRecognizer.destroy()
                        stopRecording()

                    } else {
                        // Cloud path: stopping the emitter ends the chunks fed into the open
                        // stream.
                        mAudioEmitter?.stop()
                        mRequestObserver?.onCompleted()
                        mRequestObserver = null

                    }

                } else {
                    startTimer()

                    if (isDefaultSupportedLanEnable) {
                        // A fresh recognizer is created and the listener attached before listening
                        // starts, so results reach onPartialResults and onResults.
                        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
                        speechRecognizer.setRecognitionListener(this)
                        speechRecognizer.startListening(mRecognizerIntent)

                        // The three permissions are requested with code 0 only when both audio and
                        // write access are missing. onRequestPermissionsResult updates
                        // mPermissionToRecord only for code 200, but its finish check also runs
                        // for code 0.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, arrayOf<String>
                            (Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                        } else {
                            startRecording()

                        }
                    } else {
                        // Opens a new cloud stream. The recognition config goes only with that
                        // stream's first request.
                        start()
                    }


                }
                isNeedToStop = !isNeedToStop

            } else if (view == findViewById<FloatingActionButton>(R.id.add_task_btn)) {
                NewTaskActivity.start(this, bundle)

            } else if (view == findViewById<FloatingActionButton>(R.id.add_meeting_btn)) {
                NewAppointmentActivity.start(this, bundle)

            } else if (view == findViewById<FloatingActionButton>(R.id.share_btn_1)) {
                // Sends the field as a plain String, so no styling is kept. The send intent is
                // started directly, without a chooser.
                val intent = Intent()
                intent.setAction(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, description.text.toString())
                intent.setType("text/plain")
                startActivity(intent)

            } else if (view == findViewById<ImageView>(R.id.bold)) {
                // Tapping an active style turns it off. Tapping an inactive one turns it on and
                // clears the others. For example, with the field holding "Hello there" (11 chars),
                // tapping bold sets cursorLastPosition to 11, so the next spans start at offset 11.
                if (isBold) {
                    isBold = false
                    findViewById<ImageView>(R.id.bold).setBackgroundColor(resources.getColor(R.color.white))
                } else {
                    isBold = true
                    findViewById<ImageView>(R.id.bold).setBackgroundColor(resources.getColor(R.color.white_grey))
                }
                isItalic = false
                isUnderline = false
                isListitemdot = false
                isListitemnumber = false
                cursorLastPosition = description.text.length

            } else if (view == findViewById<ImageView>(R.id.italic)) {
                if (isItalic) {
                    isItalic = false
                    findViewById<ImageView>(R.id.italic).setBackgroundColor(resources.getColor(R.color.white))
                } else {
                    isItalic = true
                    findViewById<ImageView>(R.id.italic).setBackgroundColor(resources.getColor(R.color.white_grey))
                }
                isBold = false
                isUnderline = false
                isListitemdot = false
                isListitemnumber = false
                cursorLastPosition = description.text.length

            } else if (view == findViewById<ImageView>(R.id.underline_word)) {
                if (isUnderline) {
                    isUnderline = false
                    findViewById<ImageView>(R.id.underline_word).setBackgroundColor(resources.getColor(R.color.white))
                } else {
                    isUnderline = true
                    findViewById<ImageView>(R.id.underline_word).setBackgroundColor(resources.getColor(R.color.white_grey))
                }
                isBold = false
                isItalic = false
                isListitemdot = false
                isListitemnumber = false
                cursorLastPosition = description.text.length


            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speech)
        setToolBar(getString(R.string.dictation), true)
        // Bus registration here pairs with the unregister in onDestroy.
        ObdeTiaApplication.getBus().register(this)
        fileCache = FileCache(this)

        fab_open = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_open)
        fab_close = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_close)
        rotate_forward = AnimationUtils.loadAnimation(applicationContext, R.anim.rotate_forward)
        rotate_backward = AnimationUtils.loadAnimation(applicationContext, R.anim.rotate_backward)
        findViewById<Switch>(R.id.switch_smarter).setOnCheckedChangeListener(this)
        // A first recognizer is created here, and each start tap creates a fresh one. onPause and
        // the stop branch of onClick both destroy it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
        speechRecognizer.setRecognitionListener(this)
        mRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        // The platform intent always asks for en-US, which matches the only language that routes
        // to this path. Partial results are turned on so onPartialResults can show text while the
        // user speaks.
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en-US")
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.packageName)
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        mAudioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        locationArrayList.add("en-US")
        namedLocation.add("English")
        // Which dictation layout is shown depends on DeviceUtils.greaterThanNougat. The guide in
        // showlanguageselectionGuide runs only for the branch that shows dictation_item.
        if(!DeviceUtils.greaterThanNougat()){
            findViewById<LinearLayout>(R.id.dictation_item_1).visibility = View.VISIBLE

        }else{
            findViewById<LinearLayout>(R.id.dictation_item).visibility = View.VISIBLE

        }



        if (intent != null) {
            // The extra must be present, because this cast to a non-null HashSet fails on null.
            locations = intent.getSerializableExtra(EXTRA_DATA) as HashSet<String>
            if (!Utils.isEmptySet(locations)) {
                // "TN" adds Tamil / ta-IN and "KA" adds Kannada / kn-IN, in HashSet iteration
                // order. Other keys add nothing, so English stays at index 0.
                for (key in locations) {
                    if (key == "TN") {
                        namedLocation.add("Tamil")
                        locationArrayList.add("ta-IN")
                    } else if (key == "KA") {
                        namedLocation.add("Kannada")
                        locationArrayList.add("kn-IN")

                    } else if ((key == "TN") && (key == "KA")) {
                        namedLocation.add("Tamil")
                        namedLocation.add("Kannada")
                        locationArrayList.add("kn-IN")
                        locationArrayList.add("ta-IN")

                    }


                }
            }
        }

        // Asks for audio permission on every creation. A denial makes onRequestPermissionsResult
        // finish the activity.
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_RECORD_AUDIO_PERMISSION)
        mAudioEmitter = Audio()
        description = findViewById(R.id.description_et)
        spinner = findViewById(R.id.spinner_et)
        spinner.setOnItemSelectedListener(this)
        // The adapter is backed by namedLocation, so spinner positions line up with the codes in
        // locationArrayList.
        var adapter = ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, namedLocation)
        spinner.setAdapter(adapter)
        findViewById<FloatingActionButton>(R.id.pause).setOnClickListener(this)
        findViewById<FloatingActionButton>(R.id.add_task_btn).setOnClickListener(this)
        findViewById<FloatingActionButton>(R.id.add_meeting_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.bold).setOnClickListener(this)
        findViewById<ImageView>(R.id.italic).setOnClickListener(this)
        findViewById<ImageView>(R.id.underline_word).setOnClickListener(this)
        findViewById<FloatingActionButton>(R.id.share_btn_1).setOnClickListener(this)
        // The guides run until the second guide is dismissed, which stores this flag.
        if (!AccountPreferenceUtils.newInstance(this).getBooleanPrefs("demo_language_selection")) {
            showlanguageselectionGuide()

        }


    }


    /**
     * A position indexes the parallel lists. Position 0 (English) disables the translate switch,
     * and any other position enables it.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        language = locationArrayList[position]
        isDefaultSupportedLanEnable = locationArrayList[position] == "en-US"

        if (position != 0) {
            findViewById<Switch>(R.id.switch_smarter).isEnabled = true
        } else {
            findViewById<Switch>(R.id.switch_smarter).isEnabled = false
        }
        // While dictating, this opens a fresh cloud stream so the new language code goes out in
        // that stream's first config request.
        if (isNeedToStop) {
            start()
        }

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Opens a bidirectional streaming call. Responses arrive on the client's callback thread, so
     * view updates are posted with runOnUiThread. The emitter's chunks are pushed into the same
     * call as requests.
     */
    fun start() {
        var gotResponse = false
        val responseObserver = object : ApiStreamObserver<StreamingRecognizeResponse> {
            override fun onNext(response: StreamingRecognizeResponse) {
                gotResponse = true
                val result = if (response.resultsCount > 0) response.getResults(0) else null
                if (result != null) {
                    // Final results add their transcript to result and are then routed on the UI
                    // thread. Interim results only update alternative_tv.
                    if (result.isFinal) {
                        if (result.alternativesCount > 0) {
                            val alternative = response.getResults(0).getAlternatives(0)
                            val temp = alternative.transcript

                            // Transcripts are joined exactly as received. For example, "" +
                            // "hello" gives "hello", and a later " world" gives "hello world".
                            this@SpeechActivity.result = this@SpeechActivity.result + temp
                            runOnUiThread {
                                if (response.resultsCount > 0) {

                                    if (!Utils.isEmptyString(this@SpeechActivity.result)) {
                                        val firstLetter = this@SpeechActivity.result!!.substring(0, 1).toUpperCase()
                                        if (this@SpeechActivity.result!!.length > 1) {
                                            val changedOutputFromed = "$firstLetter${this@SpeechActivity.result!!.substring(1)}"
                                        }
                                        if (!Utils.isEmptyString(temp)) {
                                            // With the switch on, only this final segment is sent
                                            // for translation. Otherwise it is appended and styled
                                            // by updateUi.
                                            if (isDictationOrTranslate) {
                                                translateText(temp)
                                            } else {
                                                updateUi(temp)
                                            }

                                        }


                                    }
                                } else {
                                    // code to handle when output is null on google side.
                                    description.setText(getString(R.string.api_error))
                                }


                            }
                        } else {
                            runOnUiThread { description.setText(getString(R.string.api_error)) }
                        }


                    } else {
                        // Each interim transcript replaces the alternative_tv text and is never
                        // added to description.
                        if (result.getAlternatives(0) != null) {
                            runOnUiThread {
                                if (response.resultsCount > 0) {
                                    findViewById<TextView>(R.id.alternative_tv).text = response.getResults(0).getAlternatives(0).transcript
                                }
                            }
                        }
                    }
                }


            }

            // Stops the current emitter and, while dictation is on and this stream had produced a
            // response, calls start() again. The new call sends its own config first.
            override fun onError(t: Throwable) {
                // Restart streaming upon error
                mAudioEmitter?.stop()
                if (isNeedToStop && gotResponse) {
                    start()
                }
            }

            override fun onCompleted() {


            }
        }
        // Must exist before the emitter starts, because every chunk callback writes to this
        // observer.
        val requestObserver = mSpeechClient.streamingRecognizeCallable().bidiStreamingCall(responseObserver)
        mRequestObserver = requestObserver
        if (mPermissionToRecord) {
            // getAndSet(false) returns true only once per stream. The first request carries the
            // config and every later request carries audio only.
            val sentConfig = AtomicBoolean(true)

            // Relies on onCreate having set mAudioEmitter; the non-null assertion fails otherwise.
            mAudioEmitter!!.start { audio ->
                val builder = StreamingRecognizeRequest.newBuilder()
                        .setAudioContent(audio)

                if (sentConfig.getAndSet(false)) {


                    // LINEAR16 audio at 48000 Hz, with interim results on and single utterance
                    // off, so the stream keeps recognizing past pauses.
                    builder.setStreamingConfig(StreamingRecognitionConfig.newBuilder()
                            .setConfig(RecognitionConfig.newBuilder()
                                    .setLanguageCode(language)
                                    .setEncoding(RecognitionConfig.AudioEncoding.LINEAR16)
                                    .setSampleRateHertz(48000)
                                    .build())
                            .setInterimResults(true)
                            .setSingleUtterance(false)
                            .build())
                }
                requestObserver.onNext(builder.build())
            }
        } else {
            Log.e("vvSpeech", "No permission to record! Please allow and then relaunch the app!")
        }
    }

    /**
     * Sets or appends content, then spans cursorLastPosition up to the field's length.
     * For example, with cursorLastPosition 11 and field length 17, chars 11 to 16 get the style.
     * A range outside the text throws IndexOutOfBoundsException, which is logged, and the text
     * stays unstyled.
     */
    fun updateUi(content: String) {


        try {


            // An empty field is replaced with content, and a non-empty field is appended to. Both
            // paths then apply the same span choice.
            if (TextUtils.isEmpty(description.text)) {
                description.setText(content)


                val mSpannable = description.text
                if (isBold) {
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    mSpannable.setSpan(boldSpan, cursorLastPosition, mSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (isItalic) {
                    val italicSpanb = StyleSpan(Typeface.ITALIC)
                    mSpannable.setSpan(italicSpanb, cursorLastPosition, mSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (isUnderline) {
                    val underlineSpan = UnderlineSpan()
                    // Underline uses flag 0 here, while the other styles use
                    // SPAN_EXCLUSIVE_EXCLUSIVE.
                    mSpannable.setSpan(underlineSpan, cursorLastPosition, mSpannable.length, 0)
                } else {
                    val normalSpan = StyleSpan(Typeface.NORMAL)
                    mSpannable.setSpan(normalSpan, cursorLastPosition, mSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }


            } else {
                // EditText text is an Editable, so the append result can be styled directly.
                val mSpannable = description.text.append(content)
                if (isBold) {
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    mSpannable.setSpan(boldSpan, cursorLastPosition, mSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (isItalic) {
                    val italicSpanb = StyleSpan(Typeface.ITALIC)
                    mSpannable.setSpan(italicSpanb, cursorLastPosition, mSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (isUnderline) {
                    val underlineSpan = UnderlineSpan()
                    mSpannable.setSpan(underlineSpan, cursorLastPosition, mSpannable.length, 0)
                } else {
                    val normalSpan = StyleSpan(Typeface.NORMAL)
                    mSpannable.setSpan(normalSpan, cursorLastPosition, mSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }
            // Keeps the cursor after the newest text.
            if (!TextUtils.isEmpty(description.text)) {
                description.setSelection(description.text.length)
            }
        } catch (e: IndexOutOfBoundsException) {
            LogUtils.logException(e)

        }

    }

    /**
     * The newest translation received in this activity, which updateUi appends.
     */
    var translatedResult: String? = ""
    fun translateText(text: String) {
        // The translate call runs on the io scheduler so the network request stays off the main
        // thread. The result comes back on the main thread, and on an error the untranslated text
        // is appended instead.
        Observable.create<String> { subscriber ->
            var translate: Translate = TranslateOptions.newBuilder().setApiKey(API_KEY).build().service
            // Always targets English, whatever language the spinner has selected.
            var translation: Translation = translate.translate(text, Translate.TranslateOption.targetLanguage("en"))
            subscriber.onNext(translation.translatedText)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Action1<String> { translatedText ->
            translatedResult = translatedText
            if (translatedResult != null) {
                updateUi(translatedResult!!)
            }

        }, Action1<Throwable> { throwable ->
            LogUtils.logException(throwable)
            updateUi(text)
        })
    }


    override fun onDestroy() {
        // Clears the accumulated transcript, and the bus is unregistered before the superclass
        // tears down.
        result = ""
        stopTimer()
        mRequestObserver?.onCompleted()
        mRequestObserver = null
        if (mSpeechClientLazy.isInitialized()) {
            mSpeechClient.close()
        }
        ObdeTiaApplication.getBus().unregister(this)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults counts as a denial here.
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            // An empty result means the request was cancelled
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionToRecord = true
            } else {
                mPermissionToRecord = false
            }
        }
        // This check runs for every request code, so whenever mPermissionToRecord is false after
        // any permission result, the screen closes.
        if (!mPermissionToRecord) finish()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's home arrow goes through onBackPressed, so it also collapses open
            // action buttons first.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun startTimer() {
        // A zero delay shows the current time on the next loop pass rather than synchronously.
        customHandler.postDelayed(updateTimerThread, 0)
    }

    private fun stopTimer() {
        // Removes the pending tick, so repeat() is not called again until startTimer.
        customHandler.removeCallbacks(updateTimerThread)
    }

    private fun repeat() {
        incrementTime += 1000
        customHandler.postDelayed(updateTimerThread, 1000)
    }

    /**
     * The formatter uses GMT so 0 ms formats as 00:00. mm:ss wraps each hour: 65000 gives "01:05"
     * and 3600000 gives "00:00".
     */
    private fun getDateFromMillis(value: Long): String {
        var dateFormat = SimpleDateFormat("mm:ss", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        return dateFormat.format(value)
    }

    /**
     * After the first call, false plays the close animation on all three action buttons and makes
     * them unclickable, while true opens them and makes them clickable again.
     */
    fun animateFAB(show: Boolean) {
        fabActionEnable = show
        if (oneTime) {
            if (!show) {
                findViewById<FloatingActionButton>(R.id.add_meeting_btn).startAnimation(fab_close)
                findViewById<FloatingActionButton>(R.id.add_task_btn).startAnimation(fab_close)
                findViewById<FloatingActionButton>(R.id.share_btn_1).startAnimation(fab_close)
                findViewById<FloatingActionButton>(R.id.add_meeting_btn).isClickable = false
                findViewById<FloatingActionButton>(R.id.add_task_btn).isClickable = false
                findViewById<FloatingActionButton>(R.id.share_btn_1).isClickable = false
            } else {
                findViewById<FloatingActionButton>(R.id.add_meeting_btn).startAnimation(fab_open)
                findViewById<FloatingActionButton>(R.id.add_task_btn).startAnimation(fab_open)
                findViewById<FloatingActionButton>(R.id.share_btn_1).startAnimation(fab_open)
                findViewById<FloatingActionButton>(R.id.add_meeting_btn).isClickable = true
                findViewById<FloatingActionButton>(R.id.add_task_btn).isClickable = true
                findViewById<FloatingActionButton>(R.id.share_btn_1).isClickable = true

            }
        } else {
            oneTime = true
        }
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen stops cloud audio and destroys the platform recognizer.
        mAudioEmitter?.stop()
        speechRecognizer.destroy()
    }


    override fun onReadyForSpeech(params: Bundle?) {
    }

    override fun onBeginningOfSpeech() {
        mSpeechStarted = true
    }

    override fun onRmsChanged(rmsdB: Float) {
    }

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    /**
     * Listening restarts once final results arrive, so platform dictation keeps going until the
     * pause button stops it.
     */
    override fun onEndOfSpeech() {
        mSpeechStarted = false
    }

    /**
     * Restarts only when speech never began, for example after a silence timeout.
     */
    override fun onError(error: Int) {
        if (!mSpeechStarted) {
            speechRecognizer.startListening(mRecognizerIntent)
        }
    }

    override fun onResults(results: Bundle) {
        val mSpeech = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Takes the top hypothesis. An empty mSpeechString becomes ". hello" after a final
        // "hello".
        mSpeechString += ". ${mSpeech[0]}"
        if (isNeedToStop) {
            speechRecognizer.startListening(mRecognizerIntent)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onPartialResults(results: Bundle) {
        val mSpeech = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Replaces the whole field with the stored finals plus the current partial, so any other
        // field text and its spans are overwritten.
        description.setText(mSpeechString + mSpeech[0])
        if (!TextUtils.isEmpty(description.text)) {
            description.setSelection(description.text.length)
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    private fun showlanguageselectionGuide() {
        // Runs only on the greaterThanNougat layout. Dismissing this guide chains to
        // showPlayPauseGuide.
        if(DeviceUtils.greaterThanNougat()) {
            val guideView = GuideView.Builder(this)
                    .setTitle(getString(R.string.guide_language_selection))
                    .setTargetView(findViewById<LinearLayout>(R.id.translate_lay))
                    .setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.center)
                    .setDismissType(DismissType.anywhere)
                    .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                    .setGuideListener(object : GuideListener {
                        override fun onDismiss(view: View) {
                            showPlayPauseGuide()
                        }
                    })
                    .build()
            guideView.show()
        }
    }

    private fun showPlayPauseGuide() {
        val guideView = GuideView.Builder(this)
                .setTitle(getString(R.string.guide_start_speech))
                .setTargetView(findViewById<FloatingActionButton>(R.id.pause))
                .setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener(object : GuideListener {
                    override fun onDismiss(view: View) {
                        // Storing this flag stops onCreate from showing the guides again.
                        AccountPreferenceUtils.newInstance(this@SpeechActivity).set("demo_language_selection", true)
                    }
                })
                .build()
        guideView.show()
    }

    override fun onBackPressed() {
        // The first back press collapses the open action buttons and hides their labels and
        // shadow. A back press with them closed leaves the screen.
        if (fabActionEnable != false) {
            fabActionEnable = false
            findViewById<FloatingActionButton>(R.id.add_meeting_btn).startAnimation(fab_close)
            findViewById<FloatingActionButton>(R.id.add_task_btn).startAnimation(fab_close)
            findViewById<FloatingActionButton>(R.id.share_btn_1).startAnimation(fab_close)
            findViewById<FloatingActionButton>(R.id.add_meeting_btn).isClickable = false
            findViewById<FloatingActionButton>(R.id.add_task_btn).isClickable = false
            findViewById<FloatingActionButton>(R.id.share_btn_1).isClickable = false
            findViewById<TextView>(R.id.add_meeting_text).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.add_task_text).visibility = View.INVISIBLE
            findViewById<FloatingActionButton>(R.id.share_btn_1).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.share_text).visibility = View.INVISIBLE
            findViewById<View>(R.id.shadowView).visibility = View.INVISIBLE


        } else {
            super.onBackPressed()
        }
    }

    fun showFeatureExplanationTranscriberDialog() {
        val d = Dialog(this)
        d.setContentView(R.layout.dialog_feature_transcriber)
        d.findViewById<TextView>(R.id.smarter).setText(getString(R.string.transcribertitle))
        d.findViewById<TextView>(R.id.smarter_msg).setText(getString(R.string.Transcriberdialog))
        d.findViewById<ImageView>(R.id.smarter_img).setImageResource(R.drawable.vc_mic_blue)
        d.setTitle("")
        d.findViewById<View>(R.id.button_ok).setOnClickListener { d.cancel() }
        // Not cancelable, so only the OK button closes the dialog.
        d.setCancelable(false)
        d.show()
    }

}
