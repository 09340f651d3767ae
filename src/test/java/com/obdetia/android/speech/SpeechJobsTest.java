package com.obdetia.android.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obdetia.android.Host;
import com.obdetia.android.DictationActivity;
import com.obdetia.android.R;
import com.obdetia.android.ScanActivity;
import com.obdetia.android.TranscriberActivity;
import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.cases.adddetail.AddNotesActivity;
import com.obdetia.android.task.NewTaskActivity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.GoogleTranslateStandIn;

/**
 * Dictation, live transcription, dictation with both engines and scan, each started with the intent its
 * caller sends. The platform recogniser is Robolectric's; the microphone is Robolectric's AudioRecord (silence); the
 * cloud speech client and the text recogniser are the stand-ins in stubs/ (they recognise nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechJobsTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void dictationFillsTheFieldFromTheRecogniserAndHandsItToANewTask() {
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        prefs().set("feature_one_time_dictation", true);
        Activity dictation = open(withStates(DictationActivity.class, "TN"));

        pickOther(dictation.findViewById(R.id.dictation_spinner), "Tamil");
        dictation.findViewById(R.id.record).performClick();
        ShadowSpeechRecognizer recogniser = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("ta-IN", recogniser.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        recogniser.triggerOnPartialResults(heard("vanakkam"));
        recogniser.triggerOnResults(heard("vanakkam"));
        recogniser.triggerOnPartialResults(heard("nanri"));
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        EditText field = dictation.findViewById(R.id.description_dic_et);
        assertEquals(". vanakkamnanri", field.getText().toString());
        assertEquals("00:02", ((TextView) dictation.findViewById(R.id.dic_timer)).getText().toString());

        dictation.findViewById(R.id.record).performClick();
        pickFromSpeedDial(dictation.findViewById(R.id.share_dictation), app.getString(R.string.new_task));
        assertHandedOn(NewTaskActivity.class, ". vanakkamnanri");
    }

    @Test
    @Config(shadows = GoogleTranslateStandIn.class)
    public void transcriberStreamsTheMicrophoneInTheChosenLanguageAndHandsTheTextOn() throws Exception {
        grant(Manifest.permission.RECORD_AUDIO);
        prefs().set("feature_one_time_translation", true);
        Activity transcriber = open(withStates(TranscriberActivity.class, "TN", "KA"));

        // The spinner shows Kannada first; recording without a pick streams in the language shown.
        View record = transcriber.findViewById(R.id.record_translation);
        record.performClick();
        assertTrue(streamOpenedIn("kn-IN"));
        record.performClick();

        pickOther(transcriber.findViewById(R.id.spinner_et), "Tamil");
        record.performClick();
        assertTrue(streamOpenedIn("ta-IN"));
        record.performClick();

        // Each final piece is translated and shown once, after the pieces before it.
        GoogleTranslateStandIn.glossary.put("vazhakku", "Hearing");
        GoogleTranslateStandIn.glossary.put("thingal", "on Monday");
        EditText field = transcriber.findViewById(R.id.description_et);
        ((TranscriberActivity) transcriber).translateText("vazhakku");
        assertTrue(Host.until(() -> field.getText().toString().equals(" Hearing")));
        ((TranscriberActivity) transcriber).translateText("thingal");
        assertTrue(Host.until(() -> field.getText().toString().equals(" Hearing on Monday")));
        pickFromSpeedDial(transcriber.findViewById(R.id.share_translation), app.getString(R.string.new_appointment));
        assertHandedOn(NewAppointmentActivity.class, " Hearing on Monday");
    }

    @Test
    @Config(shadows = GoogleTranslateStandIn.class)
    public void speechScreenUsesThePlatformForEnglishAndTheStreamForTamil() throws Exception {
        Activity speech = open(withStates(SpeechActivity.class, "TN"));
        grant(Manifest.permission.RECORD_AUDIO);
        speech.onRequestPermissionsResult(200, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();

        View pause = speech.findViewById(R.id.pause);
        pause.performClick();
        ShadowSpeechRecognizer recogniser = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recogniser.triggerOnPartialResults(heard("file the petition"));
        pause.performClick();
        speech.findViewById(R.id.add_task_btn).performClick();
        assertHandedOn(NewTaskActivity.class, "file the petition");

        Spinner spinner = speech.findViewById(R.id.spinner_et);
        spinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Tamil", spinner.getSelectedItem());
        assertTrue(speech.findViewById(R.id.switch_smarter).isEnabled());
        pause.performClick();
        assertTrue(streamOpenedIn("ta-IN"));
        pause.performClick();

        // With the switch on, each final piece is translated and shown once, after the text before it.
        GoogleTranslateStandIn.glossary.put("vazhakku", "Hearing");
        GoogleTranslateStandIn.glossary.put("thingal", "on Monday");
        EditText field = speech.findViewById(R.id.description_et);
        ((SpeechActivity) speech).translateText("vazhakku");
        assertTrue(Host.until(() -> field.getText().toString().equals("file the petition" + "Hearing")));
        ((SpeechActivity) speech).translateText("thingal");
        assertTrue(Host.until(() -> field.getText().toString().equals("file the petition" + "Hearing" + "on Monday")));
    }

    @Test
    public void speechScreenKeepsTheWordsWhenTranslationFails() throws Exception {
        // Without the glossary stand-in the translation service refuses every text.
        Activity speech = open(withStates(SpeechActivity.class, "TN"));
        ((SpeechActivity) speech).translateText("vazhakku");
        EditText field = speech.findViewById(R.id.description_et);
        assertTrue(Host.until(() -> field.getText().toString().equals("vazhakku")));
    }

    @Test
    public void scanRunsAPhotoThroughTheRecogniserAndHandsTheTextToANote() {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        prefs().set("feature_one_time_scan", true);
        Activity scan = open(new Intent(app, ScanActivity.class));
        View create = scan.findViewById(R.id.create_btn);
        assertFalse(create.isShown());

        scan.findViewById(R.id.item_gallery).performClick();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(scan).getNextStartedActivityForResult().intent.getData());
        scan.findViewById(R.id.item_camera).performClick();
        Intent capture = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, photo);
        ShadowLooper.idleMainLooper();
        // The text recogniser is a stand-in that finds no text: the field is emptied and the actions appear.
        assertEquals("", ((EditText) scan.findViewById(R.id.description_et)).getText().toString());
        assertTrue(create.isShown());

        ((EditText) scan.findViewById(R.id.description_et)).setText("Invoice 40");
        pickFromSpeedDial(scan.findViewById(R.id.create_btn), app.getString(R.string.add_note));
        assertHandedOn(AddNotesActivity.class, "Invoice 40");
    }

    @Test
    public void scanWithTheCameraRefusedForGoodButStorageHeldOffersTheSettings() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        prefs().set("feature_one_time_scan", true);
        prefs().set(Manifest.permission.CAMERA, true);
        open(new Intent(app, ScanActivity.class));
        assertEquals("Setting", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.next_button)).getText().toString());
    }

    @Test
    public void languageListsComeFromTheStates() {
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        prefs().set("feature_one_time_dictation", true);
        prefs().set("feature_one_time_translation", true);

        // A state with no language of its own adds nothing.
        Activity dictation = open(withStates(DictationActivity.class, "DL", "KA"));
        assertEquals(Arrays.asList("English", "Kannada"),
                ((MaterialSpinner) dictation.findViewById(R.id.dictation_spinner)).getItems());

        Activity transcriber = open(withStates(TranscriberActivity.class, "DL", "TN"));
        assertEquals(Arrays.asList("Tamil"),
                ((MaterialSpinner) transcriber.findViewById(R.id.spinner_et)).getItems());

        Spinner spinner = open(withStates(SpeechActivity.class, "KA", "DL")).findViewById(R.id.spinner_et);
        assertEquals(2, spinner.getCount());
        assertEquals("English", spinner.getItemAtPosition(0));
        assertEquals("Kannada", spinner.getItemAtPosition(1));
    }

    @Test
    public void finalsAreKeptAndEachPartialIsShownAfterThem() {
        Activity speech = open(withStates(SpeechActivity.class));
        speech.onRequestPermissionsResult(200, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        speech.findViewById(R.id.pause).performClick();
        ShadowSpeechRecognizer recogniser = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recogniser.triggerOnResults(heard("the court"));
        recogniser.triggerOnResults(heard("is adjourned"));
        recogniser.triggerOnPartialResults(heard(" till noon"));
        assertEquals(". the court. is adjourned till noon",
                ((EditText) speech.findViewById(R.id.description_et)).getText().toString());
    }

    @Test
    public void recordingWithoutTheMicrophoneAsksForIt() {
        prefs().set("feature_one_time_dictation", true);
        Activity dictation = open(withStates(DictationActivity.class, "TN"));
        assertTrue(Arrays.asList(shadowOf(dictation).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));

        // A refusal the system may still ask about offers to ask again; Enable asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        dictation.onRequestPermissionsResult(1001, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog explanation = ShadowDialog.getLatestDialog();
        Button enable = explanation.findViewById(R.id.dialog_alert_btn_1);
        assertEquals("Enable", enable.getText().toString());
        enable.performClick();
        assertEquals(1001, shadowOf(dictation).getLastRequestedPermission().requestCode);

        // The speech screen without the microphone closes.
        Activity speech = open(withStates(SpeechActivity.class, "TN"));
        speech.onRequestPermissionsResult(200, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(speech.isFinishing());
    }

    private static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Intent withStates(Class<? extends Activity> screen, String... states) {
        return new Intent(app, screen).putExtra("extra_data", new HashSet<>(Arrays.asList(states)));
    }

    private AccountPreferenceUtils prefs() {
        return AccountPreferenceUtils.newInstance(app);
    }

    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    private static Bundle heard(String words) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        return bundle;
    }

    /** Opens the spinner and picks the named language; the spinner lists every item but the one it shows. */
    private static void pickOther(MaterialSpinner spinner, String language) {
        int shown = spinner.getSelectedIndex();
        int index = spinner.getItems().indexOf(language);
        spinner.getListView().performItemClick(null, index > shown ? index - 1 : index, 0);
    }

    /** Opens the speed dial and taps the action with the given title. */
    private static void pickFromSpeedDial(ViewGroup dial, String title) {
        for (int i = 0; i < dial.getChildCount(); i++) {
            if (dial.getChildAt(i) instanceof FloatingActionButton) {
                dial.getChildAt(i).performClick();
            }
        }
        ArrayList<View> found = new ArrayList<>();
        dial.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private void assertHandedOn(Class<? extends Activity> screen, String text) {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next.getComponent() == null) { // the system's permission requests
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(text, next.getStringExtra("data"));
    }

    /** Waits a little for the microphone thread to send the first request of a stream. */
    private static boolean streamOpenedIn(String language) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechClient")) {
                if (item.msg.contains("language=" + language)) {
                    return true;
                }
            }
            Thread.sleep(20);
        }
        return false;
    }
}
