/*
 * Turns speech into text in an editable field, using either the platform SpeechRecognizer (when
 * isSupportLanguage holds) or a bidirectional stream to the Google Cloud Speech API fed by an
 * Audio emitter. onCreate reads the language set from the launch intent, fills the language
 * spinner and builds the recognizer intent. It then shows a one-time explanation dialog or checks
 * permissions before a two-step guided tour. The record button toggles between start_record and
 * stop_record by flipping isNeedToStop, while a Handler-driven timer counts seconds on screen.
 * Recognition callbacks collect text in mSpeechString or result, and the text can be translated to
 * English, shared, or handed to the task and appointment screens.
 */
package com.obdetia.android

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.support.annotation.RequiresApi
import android.support.design.widget.FloatingActionButton
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdetia.android.appointment.NewAppointmentActivity
import com.obdetia.android.gallery.viewer.FileCache
import com.obdetia.android.speech.Audio
import com.obdetia.android.speech.SpeechActivity
import com.obdetia.android.task.NewTaskActivity
import com.obdetia.android.util.Constants
import com.obdetia.android.util.DeviceUtils
import com.obdetia.android.util.LanguageSupport
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.PermissionUtility
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils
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
import com.google.gson.Gson
import com.jaredrummler.materialspinner.MaterialSpinner
import io.github.yavski.fabspeeddial.FabSpeedDial
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

class DictationActivity : BaseAppCompatActivity(), View.OnClickListener, RecognitionListener,
        MaterialSpinner.OnItemSelectedListener<String> {

    /**
     * Audio source for the cloud streaming path only; it is stopped in stop_record, in onPause and
     * when the stream reports an error.
     */
    private var mAudioEmitter: Audio? = null
    /**
     * True between onBeginningOfSpeech and onEndOfSpeech; the recognizer's onError restarts
     * listening only while this is false.
     */
    var mSpeechStarted: Boolean = false
    /**
     * Checked in start before any audio is sent; while it is false, start opens the stream but
     * only logs an error instead of streaming audio.
     */
    private var mPermissionToRecord = false
    /**
     * Taken from LanguageSupport.defaultLanguageCode in onCreate and used in the cloud
     * RecognitionConfig; spinner selections rebuild mRecognizerIntent but do not change this
     * field.
     */
    private lateinit var languageCode: String
    /**
     * Replaced by setLanguageCodeToRecognitionIntent on every spinner selection and passed to
     * every startListening call.
     */
    private lateinit var mRecognizerIntent: Intent
    private lateinit var speechRecognizer: SpeechRecognizer
    var cursorLastPosition: Int = 0

    private val PERMISSION_REQUEST_CODE = 1001
    /**
     * All three must be granted for checkPermissions to return true, which onCreate requires
     * before showing the guide.
     */
    private val permissions =  arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    private lateinit var accountPreferenceUtils: AccountPreferenceUtils
    lateinit var fileCache: FileCache

    var oneTime = false
    /**
     * Created while the activity is constructed on the main thread, so the timer runnable posted
     * to it runs on the UI thread.
     */
    private var customHandler: Handler = Handler()
    /**
     * Elapsed recording time in milliseconds, grown by 1000 on each tick; stopTimer does not reset
     * it, so a later recording continues the count.
     */
    private var incrementTime = 0L

    var isBold = false
    var isItalic = false
    var isUnderline = false

    companion object {


        const val EXTRA_DATA = "extra_data"
        const val DATA = "data"
        const val REQUEST_CODE = 201
        private const val REQUEST_RECORD_AUDIO_PERMISSION = 200
        private val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

        /**
         * Launches SpeechActivity for a result under REQUEST_CODE (201), copying the bundle's
         * extras into the intent only when a bundle is given.
         */
        fun startForResult(activity: Activity, bundle: Bundle?) {
            val i = Intent(activity, SpeechActivity::class.java)

            if (bundle != null) {
                i.putExtras(bundle)
            }

            activity.startActivityForResult(i, REQUEST_CODE)
        }
    }

    /**
     * Final cloud transcripts are appended here with no separator between them; onDestroy clears
     * it.
     */
    var result: String? = ""
    /**
     * Each translation is appended rather than replacing the old one, so repeated translate taps
     * make the shown text grow.
     */
    var translatedResult: String = ""
    /**
     * Language identifiers read from EXTRA_DATA in onCreate; each one is converted to a full name
     * for the spinner.
     */
    lateinit var locations: HashSet<String>
    var temp: String = ""
    lateinit var dictationLay: LinearLayout
    private lateinit var dictationDescription: EditText
    private lateinit var dictationSpinner: MaterialSpinner
    private var mCreatebtn: FabSpeedDial? = null
    /**
     * False while idle and true while recording; record flips it after every toggle, and a spinner
     * selection made while it is true calls start.
     */
    private var isNeedToStop: Boolean = false
    private val API_KEY = "YOUR_API_KEY"
    var rotate_forward: Animation? = null
    var rotate_backward: Animation? = null
    var fab_open: Animation? = null
    var fab_close: Animation? = null
    /**
     * One timer tick shows incrementTime and then schedules the next tick through repeat, so the
     * label is set before the increment: the first tick shows 0 ms, the next 1000 ms a second
     * later, and so on.
     */
    private var updateTimerThread: Runnable = object : Runnable {
        override fun run() {
            findViewById<TextView>(R.id.dic_timer).text = TimeUtils.getDateFromMillis(incrementTime)
            repeat()
        }
    }
    var locationArrayList: ArrayList<String> = ArrayList()
    /**
     * Spinner items; onItemSelected indexes this list with the spinner position, and the order
     * comes from iterating a HashSet in onCreate.
     */
    var namedLocationList: ArrayList<String> = ArrayList()
    /**
     * Text of completed platform recognitions; onPartialResults shows it followed by the phrase
     * currently being recognised.
     */
    var mSpeechString: String = ""
    /**
     * Selects the engine: true uses SpeechRecognizer, false streams to the cloud through start. It
     * is never reassigned in this class.
     */
    private var isSupportLanguage: Boolean = true

    /**
     * Built on first access, which happens in start, with Google credentials read from the raw
     * credential resource; the resource stream is opened with use, so it is closed once create
     * returns.
     */
    private val mSpeechClientLazy = lazy {

        this.resources.openRawResource(R.raw.credential).use { `is` ->
            SpeechClient.create(
                    SpeechSettings.newBuilder()
                            .setCredentialsProvider {
                                GoogleCredentials.fromStream(`is`)
                            }
                            .build())

        }
    }
    private val mSpeechClient: SpeechClient by mSpeechClientLazy


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dictation)
        setToolBar(getString(R.string.dictation), true)
        // Registered on the application bus here and unregistered in onDestroy; the two calls must
        // stay paired.
        ObdeTiaApplication.getBus().register(this)

        LogUtils.log("Available language: " + Gson().toJson(Locale.getAvailableLocales()))

        val locale = Locale.CANADA
        accountPreferenceUtils = AccountPreferenceUtils.newInstance(this)
        languageCode = LanguageSupport.defaultLanguageCode()
        if (intent != null) {
            // The launch intent must carry a HashSet<String> under EXTRA_DATA, because the cast
            // throws if the extra is missing or of another type.
            locations = intent.getSerializableExtra(EXTRA_DATA) as HashSet<String>

            Log.i("vv", Gson().toJson(locations))

            // Collecting full names into a set drops duplicates: if the default language's full
            // name equals that of a code in the intent, the spinner lists it once. A state with no
            // language of its own adds nothing.
            val set = hashSetOf<String>()
            set.add(LanguageSupport.defaultLanguageFullName()!!)
            locations.forEach {
                LanguageSupport.languageFullName(it)?.let { name -> set.add(name) }
            }
            namedLocationList.addAll(set)
        }

        // namedLocationList has to be filled before initView, which hands that list to the spinner
        // adapter.
        initView()
        setLanguageCodeToRecognitionIntent(languageCode)
        fileCache = FileCache(this)

        // Created on every launch, although only the cloud path uses it.
        mAudioEmitter = Audio()

        // On the first visit the explanation dialog runs and its OK button starts the permission
        // check; on later visits permissions are checked at once, and the guide runs only when all
        // are already granted.
        if (!AccountPreferenceUtils.newInstance(this).getBooleanPrefs("feature_one_time_dictation")) {
            showFeatureExplanationDictationDialog()

        } else {

            if (checkPermissions(permissions)) {
                showGuide()
            } else {
                checkRequiredPermission()
            }


        }
    }


    /**
     * Runs the tour only until showPlayPauseGuide's dismissal stores the demo_dictation_selection
     * flag.
     */
    private fun showGuide() {
        if (!accountPreferenceUtils.getBooleanPrefs("demo_dictation_selection")) {
            showTour()
        }
    }


    /**
     * The dialog cannot be cancelled; its OK button stores feature_one_time_dictation, so onCreate
     * skips this dialog afterwards, and then begins the permission check.
     */
    fun showFeatureExplanationDictationDialog(){
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_rrbt_screen)
        val header = dialog.findViewById(R.id.smarter) as TextView
        header.text = getString(R.string.dictation)

        val message = dialog.findViewById(R.id.smarter_msg) as TextView
        message.text=getString(R.string.Transcriberdialog)

        val imageView = dialog.findViewById(R.id.smarter_img) as ImageView
        imageView.setImageResource(R.drawable.vc_mic_blue)

        dialog.setTitle("")
        val okButton = dialog.findViewById<View>(R.id.smarter_ok)
        okButton.setOnClickListener {
            AccountPreferenceUtils.newInstance(applicationContext).set("feature_one_time_dictation", true)
            checkRequiredPermission()

            dialog.cancel()
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * A zero delay makes the first tick run as soon as the handler processes it.
     */
    private fun startTimer() {
        customHandler.postDelayed(updateTimerThread, 0)
    }

    /**
     * Removing the pending callback ends the chain, because each tick schedules the following one.
     */
    private fun stopTimer() {
        customHandler.removeCallbacks(updateTimerThread)
    }

    /**
     * Only one callback is pending at a time, because a new one is posted only from the tick that
     * just ran.
     */
    private fun repeat() {
        incrementTime += 1000
        customHandler.postDelayed(updateTimerThread, 1000)
    }

    /**
     * Creates the platform recognizer with this activity as its listener, fills the spinner from
     * namedLocationList and wires the record button, the translate label and the share speed dial.
     */
    fun initView() {
        dictationLay = findViewById(R.id.dictation_lay)
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this@DictationActivity)
        speechRecognizer.setRecognitionListener(this)
        dictationDescription = findViewById(R.id.description_dic_et)
        dictationSpinner = findViewById<MaterialSpinner>(R.id.dictation_spinner)
        dictationSpinner.setOnItemSelectedListener(this)



        // The spinner's own item list: it keeps the positions onItemSelected gets in step with
        // namedLocationList.
        dictationSpinner.setItems(namedLocationList)

        dictationSpinner.setOnItemSelectedListener(this)
        findViewById<FloatingActionButton>(R.id.record).setOnClickListener(this)
        findViewById<TextView>(R.id.translate_lable_tv).setOnClickListener(this)
        // The translation dial's share item sends the translation; its button only opens the menu.
        findViewById<FabSpeedDial>(R.id.share_translation).setMenuListener(object : SimpleMenuListenerAdapter() {
            override fun onMenuItemSelected(menuItem: MenuItem?): Boolean {
                if (menuItem?.itemId == R.id.share) shareTraslation()
                return false
            }
        })
        // The share speed dial is handled by menuListener, not by onClick.
        findViewById<FabSpeedDial>(R.id.share_dictation).setMenuListener(menuListener)
    }

    /**
     * Builds a new free-form recognition intent with partial results turned on, which is what
     * drives onPartialResults; the code is set as both the language and the language preference.
     */
    fun setLanguageCodeToRecognitionIntent(languageCode: String) {
        mRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.packageName)
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, languageCode)
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode)
    }

    /**
     * The position indexes namedLocationList, matching the adapter's order. While recording, the
     * new code only affects the next startListening call, and start also opens a cloud stream.
     */
    override fun onItemSelected(view: MaterialSpinner?, position: Int, l: Long, item: String?) {
        LogUtils.log("Selected Language: position: $position Language: ${LanguageSupport.supportedCode(namedLocationList[position])} ")
        setLanguageCodeToRecognitionIntent(LanguageSupport.supportedCode(namedLocationList[position]))


        if (isNeedToStop) {
            start()
        }
    }

    /**
     * Finds the action by comparing the clicked view with the views looked up by id.
     */
    override fun onClick(view: View?) {

        if (view == null) {
            return
        }

        if (view == findViewById<View>(R.id.record)) {
            record()
        } else if (view == findViewById<View>(R.id.share_translation)) {
            shareTraslation()
        } else if (view == findViewById<View>(R.id.translate_lable_tv)) {
            LogUtils.log("translate")
            // Translation runs only above Nougat and only when the dictation field has text; on
            // older devices the translate area is hidden instead.
            if (DeviceUtils.greaterThanNougat()) {
                if (!TextUtils.isEmpty(dictationDescription.text)) {
                    findViewById<LinearLayout>(R.id.translate).visibility = View.VISIBLE
                    findViewById<FabSpeedDial>(R.id.share_translation).visibility = View.VISIBLE
                    translateText(dictationDescription.text.toString())
                }
            }else{
                findViewById<LinearLayout>(R.id.translate).visibility = View.GONE
            }
        }
    }

    /**
     * Sends the translation field's text as plain text with ACTION_SEND, started directly without a
     * chooser.
     */
    fun shareTraslation() {
        var i = Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, findViewById<EditText>(R.id.translation_et).text.toString());
        i.setType("text/plain");
        startActivity(i);
    }

    /**
     * Updates the UI, then the engine, then flips the flag. Trace from idle (false):
     * toggleUiVisible(false) shows the stop icon and hides sharing, start_record runs and the flag
     * becomes true; the next tap reverses all three.
     */
    fun record() {
        toggleUiVisible(isNeedToStop)
        if (isNeedToStop)
            stop_record()
        else
            start_record()

        isNeedToStop = !isNeedToStop

    }

    fun start_record() {
        startTimer()
        // The timer starts on both branches; a fresh recognizer, since stop_record and onPause
        // destroy the old one, gets the listener before each startListening call.
        if (isSupportLanguage) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
            speechRecognizer.setRecognitionListener(this)
            LogUtils.log(" LAN " + mRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE))
            speechRecognizer.startListening(mRecognizerIntent)
        } else {
            start()
        }
    }

    fun stop_record() {
        stopTimer()
        // Stops the timer together with whichever engine start_record used.
        if (isSupportLanguage) {
            speechRecognizer.stopListening()
            speechRecognizer.destroy()
        } else {
            if (mAudioEmitter != null) {
                mAudioEmitter!!.stop()
            }


        }
    }

    private fun showTour() {

        // Runs only above Nougat; dismissing it chains to showPlayPauseGuide, which stores the
        // flag, so on older devices the flag is never set and showGuide keeps calling this.
        if (DeviceUtils.greaterThanNougat()) {
            GuideView.Builder(this)
                    .setTitle(getString(R.string.guide_language_selection))
                    .setTargetView(dictationLay)
                    .setGravity(Gravity.center)
                    .setDismissType(DismissType.anywhere)
                    .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                    .setGuideListener(object : GuideListener {
                        override fun onDismiss(view: View) {
                            showPlayPauseGuide()
                        }
                    })
                    .build()
                    .show()
        }

    }

    /**
     * Called from the speed dial's share item; it sends the dictation field's text as plain text.
     */
    fun shareText() {

        var i = Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, dictationDescription.text.toString());
        i.setType("text/plain");
        startActivity(i);
    }


    /**
     * Second step of the tour, pointing at the record button; dismissing it stores
     * demo_dictation_selection, so showGuide skips the tour afterwards.
     */
    private fun showPlayPauseGuide() {
        GuideView.Builder(this)
                .setTitle(getString(R.string.guide_start_speech))
                .setTargetView(findViewById<FloatingActionButton>(R.id.record))
                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener(object : GuideListener {
                    override fun onDismiss(view: View?) {
                        AccountPreferenceUtils.newInstance(this@DictationActivity).set("demo_dictation_selection", true)
                    }
                })
                .build()
                .show()
    }


    /**
     * True means idle: the spinner is enabled, the play icon shows and the share dial is visible;
     * false locks the language choice during recording.
     */
    fun toggleUiVisible(isVisible: Boolean) {
        dictationSpinner.isEnabled = isVisible
        if (isVisible) {
            findViewById<FloatingActionButton>(R.id.record).setImageResource(R.drawable.ic_play_button)
            findViewById<FabSpeedDial>(R.id.share_dictation).visibility = View.VISIBLE
        } else {
            findViewById<FloatingActionButton>(R.id.record).setImageResource(R.drawable.ic_stop_button)
            findViewById<FabSpeedDial>(R.id.share_dictation).visibility = View.GONE
        }

    }

    val menuListener: SimpleMenuListenerAdapter = object : SimpleMenuListenerAdapter() {
        override fun onMenuItemSelected(menuItem: MenuItem?): Boolean {
            // Every menu action gets the current dictation text under DATA, so a new task or
            // appointment starts with it.
            val bundle = Bundle()
            bundle.putString(DATA, dictationDescription.text.toString())
            when (menuItem!!.itemId) {
                R.id.share -> {
                    shareText()
                }
                R.id.task -> {

                    NewTaskActivity.start(this@DictationActivity, bundle)
                }
                R.id.appoinment -> {
                    NewAppointmentActivity.start(this@DictationActivity, bundle)
                }
            }
            return false
        }


    }

    fun checkRequiredPermission() {
        // Below Marshmallow nothing happens, since checkPermissions treats every permission as
        // granted there. Otherwise it shows the settings dialog once the system will no longer
        // ask, and asks directly in every other case.
        if (DeviceUtils.hasMarshmallow() && !checkPermissions(permissions)) {
            if (checkRational(permissions)) {
                explainPermission(true)
            } else {
                askPermissions(permissions)
            }
        }
    }



    /**
     * Returns true on devices below Marshmallow without checking; otherwise it returns false at
     * the first permission that is not granted.
     */
    fun checkPermissions(permissions: Array<String>): Boolean {
        if (DeviceUtils.hasMarshmallow()) {
            for (permission in permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun explainPermission(goToSetting: Boolean) {
        val dialog = Dialog(this@DictationActivity)
        dialog.setContentView(R.layout.dialog_permission_required)
        val message = dialog.findViewById(R.id.dialog_alert_tv_title) as TextView
        message.text = getString(R.string.permission_required)

        val messageTv = dialog.findViewById(R.id.dialog_alert_tv_message) as TextView
        messageTv.text = PermissionUtility.getPermissionDeclinedMessage(this, Manifest.permission.RECORD_AUDIO)

        dialog.setCancelable(false)
        val okButon = dialog.findViewById(R.id.dialog_alert_btn_1) as Button
        okButon.text = if (goToSetting) "Settings" else "Enable"
        okButon.setOnClickListener {
            if (goToSetting) {
                PermissionUtility.showSettingsPage(this@DictationActivity)
            } else {
                askPermissions(permissions)
            }
            dialog.cancel()
        }
        val titileNegative = dialog.findViewById(R.id.dialog_alert_btn_2) as Button
        titileNegative.setOnClickListener {
            dialog.cancel()
            finish()
        }
        dialog.show()
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    fun askPermissions(permissions: Array<String>) {
        requestPermissions(permissions, PERMISSION_REQUEST_CODE)
    }


    // true when any permission not yet granted can no longer be requested
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun checkRational(permissions: Array<String>): Boolean {
        var rational = false
        for (permission in permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && accountPreferenceUtils.getBooleanPrefs(permission) && !shouldShowRequestPermissionRationale(permission)) {
                rational = true
            }
        }
        return rational
    }


    /**
     * Stores every permission as asked, which checkRational depends on later. Any denial opens the
     * explanation dialog, offering Settings when checkRational says the system will not ask again;
     * if all are granted, showTour runs directly without the flag check in showGuide.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        for (permission in permissions) {
            accountPreferenceUtils.set(permission, true)
        }

        if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            explainPermission(checkRational(permissions))
        } else {
            showTour()
        }
    }

    /**
     * Only a result under request code 2 on Marshmallow or later repeats the permission check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (DeviceUtils.hasMarshmallow()) {
            if (requestCode == PermissionUtility.REQUEST_CODE_SETTINGS) {
                checkRequiredPermission()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation behaves like the back button, and the item is still passed to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            this.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears the cloud transcript and leaves the bus before the superclass teardown.
     */
    override fun onDestroy() {
        stopTimer()
        if (mSpeechClientLazy.isInitialized()) {
            mSpeechClient.shutdown()
        }
        result = ""
        ObdeTiaApplication.getBus().unregister(this)
        super.onDestroy()
    }

    /**
     * Stops both engines whenever the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        mAudioEmitter?.stop()
        speechRecognizer.destroy()
    }

    /**
     * Opens a bidirectional cloud stream. Responses arrive through the observer callbacks, and UI
     * changes from them are posted with runOnUiThread.
     */
    fun start() {
        val responseObserver = mSpeechClient.streamingRecognizeCallable().bidiStreamingCall(object : ApiStreamObserver<StreamingRecognizeResponse> {
            override fun onNext(value: StreamingRecognizeResponse) {
                // Only the first result of each response is read.
                (if (value.resultsCount > 0) value.getResults(0) else null)?.let { results ->
                    if (results.isFinal) {
                        if (results.alternativesCount > 0) {


                            temp = value.getResults(0).getAlternatives(0)
                                    .getTranscript()
                            result += temp
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    if (value.resultsCount > 0) {
                                        if (!Utils.isEmptyString(result)) {
                                            val firstLetter = result!!.substring(0, 1).toUpperCase()
                                            if (result!!.length > 1)
                                                dictationDescription.setText("$firstLetter${result!!.substring(1)}")
                                            else
                                                dictationDescription.setText(firstLetter)
                                            Utils.isEmptyString(temp)
                                        }
                                    } else run {


                                        dictationDescription.setText(getString(R.string.api_error))
                                    }
                                }
                            })
                        } else {

                            runOnUiThread { dictationDescription.setText(getString(R.string.api_error)) }
                        }
                    } else if (results.getAlternatives(0) != null) {


                        runOnUiThread(object : Runnable {
                            override fun run() {
                                if (value.resultsCount > 0) {

                                    val textView = findViewById<TextView>(R.id.alternative_description_tv)
                                    textView.text = value.getResults(0).getAlternatives(0).getTranscript()

                                }
                            }
                        })
                    }
                }
            }

            // Stops the audio source and returns the screen to the idle recording state.
            override fun onError(t: Throwable) {
                if (mAudioEmitter != null) {
                    mAudioEmitter!!.stop()
                }
                LogUtils.logException(t)
                runOnUiThread {
                    if (isNeedToStop) {
                        record()
                    }
                }
            }

            override fun onCompleted() {

            }
        })

        mPermissionToRecord = checkPermissions(PERMISSIONS)
        if (mPermissionToRecord) {
            // getAndSet returns true only once, so only the first audio chunk's request gets the
            // config; an atomic flag is used because the chunks arrive through the audio callback.
            val isFirstRequest = AtomicBoolean(true)
            mAudioEmitter!!.start { bytes ->
                val builder = StreamingRecognizeRequest.newBuilder()
                        .setAudioContent(bytes)
                if (isFirstRequest.getAndSet(false)) {
                    // the first request also carries the streaming config
                    builder.setStreamingConfig(
                            StreamingRecognitionConfig.newBuilder()
                                    .setConfig(
                                            RecognitionConfig.newBuilder()
                                                    .setLanguageCode(languageCode)
                                                    .setEncoding(RecognitionConfig.AudioEncoding.LINEAR16)
                                                    .setSampleRateHertz(48000)
                                                    .build()).setInterimResults(true).setSingleUtterance(false)
                                    .build())
                }
                responseObserver.onNext(builder.build())
            }
        } else {
            Log.e("VVSpeech", "No permission to record! Please allow and then relaunch the app!")

        }
    }

    /**
     * Runs the Translate call on the io scheduler and delivers the text on the main thread; the
     * target language is always English, the result is appended to translatedResult, and errors
     * are only logged.
     */
    fun translateText(text: String) {
        Observable.create(Observable.OnSubscribe<String> { sub ->
            val translate = TranslateOptions.newBuilder()
                    .setApiKey(API_KEY).build().service
            val translation = translate.translate(
                    text,
                    Translate.TranslateOption.targetLanguage("en"))
            sub.onNext(translation.translatedText)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<String> { translated ->
                    translatedResult += translated
                    findViewById<EditText>(R.id.translation_et).setText(translatedResult)
                }, Action1<Throwable> { throwable -> LogUtils.logException(throwable) })

    }

    @SuppressLint("SetTextI18n")
    override fun onPartialResults(bundle: Bundle?) {
        // The bundle is asserted non-null and the first candidate is used. The field shows
        // mSpeechString with the partial phrase appended, and the cursor moves to the end.
        val strWord: ArrayList<String> = bundle!!.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        dictationDescription.setText("" + mSpeechString + strWord[0])
        if (!TextUtils.isEmpty(dictationDescription.text)) {
            dictationDescription.setSelection(dictationDescription.text.length)
        }
    }

    override fun onReadyForSpeech(bundle: Bundle?) {

    }

    override fun onRmsChanged(v: Float) {
    }

    override fun onBufferReceived(bytes: ByteArray?) {
    }

    override fun onBeginningOfSpeech() {
        // Recorded so that the recognizer's onError does not restart listening while speech is in
        // progress.
        mSpeechStarted = true
    }

    override fun onEndOfSpeech() {
        mSpeechStarted = false
    }

    override fun onError(i: Int) { // the recognizer stops on an error, so listening is started again
        if (!mSpeechStarted) {
            speechRecognizer.startListening(mRecognizerIntent)
        }
    }

    override fun onResults(bundle: Bundle?) {
        // Appends the best candidate after a period and a space. Example: with an empty
        // mSpeechString, "hello" gives ". hello", and then "world" gives ". hello. world".
        val strWord = bundle!!.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        mSpeechString = "$mSpeechString. ${strWord[0]}"
        // Listening restarts once the results are in, so dictation continues across pauses until
        // stop_record.
        if (isNeedToStop) {
            speechRecognizer.startListening(mRecognizerIntent)
        }
    }

    override fun onEvent(i: Int, bundle: Bundle?) {
    }
}
