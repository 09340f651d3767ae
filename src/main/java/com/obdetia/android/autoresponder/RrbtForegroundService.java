/*
 * Speaks a daily summary of today's hearings, meetings and tasks through text-to-speech while
 * running as a foreground service. onStartCommand posts the notification, records two stream
 * volumes and creates the engine. A successful onInit waits 4 seconds and calls startSpeech, which
 * builds the text on an RxJava io thread and passes it to playAudio. playAudio raises the music
 * volume, speaks, and stores today's date under a preference key. The utterance listener restores
 * the recorded volumes when speech ends or fails and then stops the service, sending a local
 * "call" broadcast first only on normal completion.
 */
package com.obdetia.android.autoresponder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.cases.database.dao.HearingDao;
import com.obdetia.android.notification.BaseNotificationRequestHelper;
import com.obdetia.android.room.Daos.AppointmentDao;
import com.obdetia.android.task.database.NewTaskDao;
import com.obdetia.android.task.database.NewTaskEntity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RrbtForegroundService extends Service implements TextToSpeech.OnInitListener{
    private LocalBroadcastManager broadcastManager;
    private AudioManager   audioManager;

    /**
     * Stream levels read in onStartCommand before playAudio changes anything; resetMusic restores
     * them and increaseMusic compares them.
     */
    private int currentMusicVolume = 0,
                currentVoiceCallVolume = 0;

    /**
     * Maximum levels of the same streams; they stay 0 when no AudioManager is available.
     */
    private int maxMusicVolume = 0,
                maxVoiceCallVolume = 0;

    TextToSpeech textToSpeech;
    UtteranceProgressListener utteranceProgressListener;
    int currentVolume;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Posting the notification with id 1 keeps the service in the foreground while it waits
        // for engine init and speech.
        startForeground(1,
                BaseNotificationRequestHelper.buildNotification(this,
                        "Obdetia",
                        "Good day Advocate",
                        null,
                        null,
                        null,
                        false).build());
        broadcastManager = LocalBroadcastManager.getInstance(this);
        audioManager  = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Volumes are read only when the audio service exists, while playAudio, increaseMusic and
        // resetMusic call audioManager directly and so need it to be non-null.
        if (audioManager != null) {

            maxVoiceCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            currentVoiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }


        // Speech progress callbacks; they reach this listener because playAudio registers it and
        // passes an utterance id with the speak call.
        utteranceProgressListener = new UtteranceProgressListener() {
            @Override
            public void onStart(String s) {
                // Runs when speech begins, after playAudio has already set music to maximum and
                // voice call to 1.
                increaseMusic();
            }

            @Override
            public void onDone(String s) {
                // Restores volumes first, then releases the engine, tells local receivers through
                // the "call" action, and only then drops the notification and stops.
                resetMusic();

                textToSpeech.stop();
                textToSpeech.shutdown();

                broadcastManager.sendBroadcast(new Intent("call"));
                stopForeground(true);
                stopSelf();
            }

            @Override
            public void onError(String s) {
                // On failure the volumes are restored and the service stops without sending the
                // broadcast.
                resetMusic();
                stopForeground(true);
                stopSelf();
            }
        };
        // The engine is created only when none exists; onInit is called back on this service when
        // it is ready.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(this, this);
            textToSpeech.setSpeechRate(1.0f);
            textToSpeech.setPitch(1.0f);
        }
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service to redo the announcement.
        return Service.START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on the io thread because it queries the Room DAOs. Appointment and hearing counts come
     * from DAO queries, and the task count comes from scanning every task. The greeting is built
     * first, then the pluralised counts.
     */
    private String getDetails(){
        AppointmentDao appointmentDao   = ObdeTiaApplication.getRoomDatabase().appointmentDao();
        NewTaskDao newTaskDao           = ObdeTiaApplication.getRoomDatabase().newTaskDao();
        HearingDao hearingDao           = ObdeTiaApplication.getRoomDatabase().hearingDao();
        String today                    = TimeUtils.parseDateToPostValueYYYYMMDD(Calendar.getInstance().getTime());
        int    apptCount                = appointmentDao.getApptCount(today);
        int    taskCount                = getTaskCount(newTaskDao.allTask(),TimeUtils.getDateFromYYYYMMDD(today));
        int    hearingCount             = hearingDao.fetchHearingListCount(TimeUtils.getDateFromYYYYMMDD(today));
        StringBuilder msg = new StringBuilder();

        int     hour   = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String  time   = "";

        // Hours 4–11 give Morning, 12–15 Afternoon and 16–22 evening. At 23 and 0–3, time stays
        // empty and the greeting gets no part of day. Each value starts with a space so it can
        // follow a word in the string resource.
        if(hour >= 4 && hour < 12)
            time = " Morning";
        else if(hour >= 12 && hour < 16)
            time = " Afternoon";
        else if(hour >= 16 && hour <=22)
            time = " evening";

        msg.append(getString(R.string.lawyer_message, time));

        // " You have " is added only when at least one count is positive. Example: 2 hearings, 0
        // meetings and 1 task give the greeting, " You have ", the hearing plural for 2, then the
        // task plural for 1.
        if( apptCount >0 || taskCount > 0 || hearingCount > 0)
            msg.append(" You have ");
        if(hearingCount>0) {
            msg.append(getResources().getQuantityString(R.plurals.hearing, hearingCount, hearingCount));
            msg.append(" ");
        }

        if(apptCount > 0) {
            msg.append(getResources().getQuantityString(R.plurals.meeting, apptCount, apptCount));
            msg.append(" ");
        }

        if(taskCount > 0) {

            msg.append(getResources().getQuantityString(R.plurals.task, taskCount, taskCount));
            msg.append(" ");
        }

        // trim removes the trailing space left after the last count.
        return msg.toString().trim();

    }

    /**
     * Counts tasks whose period covers the given instant: start at or before it and due at or
     * after it. A task missing either date is skipped. For example, start yesterday and due
     * tomorrow is counted, while due yesterday is not.
     */
    private int getTaskCount(List<NewTaskEntity> newTaskEntities, Date date){
        int count = 0;
        for (NewTaskEntity newTaskEntity :newTaskEntities) {
            if(newTaskEntity.getMStartDateTime() != null
                && newTaskEntity.getMDueDateTime() != null
                &&  newTaskEntity.getMStartDateTime().getTime() <= date.getTime()
                && newTaskEntity.getMDueDateTime().getTime() >= date.getTime()
                    )
                count++;
        }
        return count;
    }



    @Override
    public void onInit(int i) {

        if( i == TextToSpeech.SUCCESS){
            // Speech starts 4000 ms after a successful init; on failure nothing is spoken and the
            // service stops itself.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    startSpeech();
                }
            }, 4000);
        } else {
            stopForeground(true);
            stopSelf();
        }
    }

    /**
     * There is no observeOn, so both getDetails and onNext run on the io scheduler thread, and
     * playAudio and speak are called from it. The source never calls onCompleted. An exception
     * thrown by getDetails reaches onError, which stops the service.
     */
    private void startSpeech(){
        if( textToSpeech != null ){

            Observable    .create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    subscriber.onNext(getDetails());
                }
            })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopForeground(true);
                        stopSelf();
                    }

                    @Override
                    public void onNext(String speech) {
                       playAudio(speech);
                    }
                });

        }
    }


    /**
     * Sets music to its maximum and voice call to 1 before speaking. QUEUE_FLUSH drops anything
     * already queued in the engine. The date saved afterwards is today's zeroed calendar day
     * formatted by TimeUtils, and it is stored right after speak is called, before the outcome is
     * known.
     */
    @SuppressWarnings("deprecation")
    private void playAudio(String speech) {
            int maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxMusicVolume, 0);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 1, 0);
            HashMap<String, String> speechParams = new HashMap<>();
            speechParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
            textToSpeech.setOnUtteranceProgressListener(utteranceProgressListener);
            textToSpeech.speak(speech, TextToSpeech.QUEUE_FLUSH, speechParams);

            Calendar cal = TimeUtils.getZeroDateCalendar(Calendar.getInstance().getTime());
            String selectedDate = TimeUtils.dateToddMMyyyyFormet(cal.getTime());
            AccountPreferenceUtils.newInstance(this).set("rrbt_last_played_time", selectedDate);
    }

    /**
     * Worked example: voice call 3 of 5 gives 60 and music 6 of 15 gives 40; since 60 ≥ 40, voice
     * call is set to 2 and music to its maximum. Integer division truncates each percentage, and
     * both use the levels saved at start.
     */
    private void increaseMusic(){
        // Each stream's current level as a percentage of its maximum.
        int
            vd = currentVoiceCallVolume * 100 / maxVoiceCallVolume,
            md = currentMusicVolume * 100 / maxMusicVolume;

        if( (float)vd >= md ) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 2, 0);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxMusicVolume, 0);
        }
    }

    /**
     * Puts both streams back to the levels recorded in onStartCommand.
     */
    private void resetMusic(){
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentMusicVolume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currentVoiceCallVolume, 0);
    }

    @Override
    public void onDestroy() {
        Log.i("vv","onDestroy: ");
        // Shuts down the engine whenever the service is destroyed, including after the stops that
        // follow errors.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
