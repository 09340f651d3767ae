/*
 * Lets the user photograph or pick an image, runs on-device Firebase ML Kit text recognition on
 * it, and puts the recognised text into an editable field. A speed-dial menu then forwards that
 * text to the note, appointment or task screens. Before scanning, the screen walks a chain: a
 * one-time feature dialog, then a runtime permission check for camera and storage, then a one-time
 * showcase highlight of the image area. Shared preferences carry state across launches: the dialog
 * and guide flags and, per permission name, whether that permission was requested before, which
 * decides between re-asking and sending the user to system settings.
 */
package com.obdetia.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.cases.adddetail.AddNotesActivity;
import com.obdetia.android.task.NewTaskActivity;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class ScanActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Request code callers get back in onActivityResult when they open this screen through
     * startForResult; nothing in this class calls setResult.
     */
    public static final int REQUEST_CODE = 201;
    /**
     * REQUEST_GALLERY and PERMISSION_REQUEST_CODE are both 0 but never collide, because activity
     * results and permission results arrive through separate callbacks.
     */
    private static final int REQUEST_GALLERY = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Used as two different keys: the extra in which the camera app returns its thumbnail bitmap,
     * and the bundle key under which the recognised text is handed to the next screens.
     */
    public static final String DATA = "data";
    private LinearLayout mImageLay;
    /**
     * Holds the last gallery image only; camera captures go straight to recognition without being
     * stored here.
     */
    private Bitmap mBitMap;
    private EditText mDetectedTextView;
    private FabSpeedDial mCreatebtn;
    /**
     * Checked as a whole set, so checkPermissions fails if either entry is missing.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    AccountPreferenceUtils accountPreferenceUtils;

    /**
     * Extras from the bundle are copied onto the intent only when it is non-null, so callers may
     * pass null.
     */
    public static void startForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ScanActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ScanActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setToolBar(getString(R.string.Scanner), true);
        accountPreferenceUtils = AccountPreferenceUtils.newInstance(this);
        initViews();

    }

    private void initViews() {
        ImageButton mCameraBtn = findViewById(R.id.item_camera);
        ImageButton mGalleryBtn = findViewById(R.id.item_gallery);
        mCreatebtn = findViewById(R.id.create_btn);
        mImageLay = findViewById(R.id.image_lay);
        mCameraBtn.setOnClickListener(this);
        mGalleryBtn.setOnClickListener(this);
        mCreatebtn.setOnClickListener(this);
        mDetectedTextView = findViewById(R.id.description_et);
        // Each speed-dial action copies the current, possibly user-edited, field text into a fresh
        // bundle under DATA. The target screen therefore gets whatever is in the field at tap
        // time, not the raw recognition result.
        mCreatebtn.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.add_case_btn:
                        final Bundle bundle = new Bundle();
                        bundle.putString(ScanActivity.DATA, mDetectedTextView.getText().toString());
                        AddNotesActivity.start(ScanActivity.this, bundle);
                        break;
                    case R.id.add_meeting_btn:
                        final Bundle bundle1 = new Bundle();
                        bundle1.putString(ScanActivity.DATA, mDetectedTextView.getText().toString());
                        NewAppointmentActivity.start(ScanActivity.this, bundle1);
                        break;
                    case R.id.add_task_btn:

                        final Bundle bundle2 = new Bundle();
                        bundle2.putString(ScanActivity.DATA, mDetectedTextView.getText().toString());
                        NewTaskActivity.start(ScanActivity.this, bundle2);
                        break;
                }
                return false;
            }

        });
        // Startup order: on first launch the explanation dialog is shown, and its button continues
        // into the permission check. Later launches go straight to the check and show the guide at
        // once if both permissions are already held.
        if (!AccountPreferenceUtils.newInstance(this).getBooleanPrefs("feature_one_time_scan")) {
            showFeatureExplanationiScanDialog();

        } else {
            if (checkPermissions(permissions)) {
                userGuide();
            } else {
                checkRequiredPermission();
            }

        }
    }


    /**
     * Below Marshmallow, permissions are granted at install, so the loop is skipped and true is
     * returned. Otherwise the first missing permission ends the scan with false.
     */
    private boolean checkPermissions(@NonNull String[] permissions) {

        if (DeviceUtils.hasMarshmallow()) {
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Does nothing when all permissions are held; in particular userGuide is not called from here,
     * so returning from settings with permissions granted does not show the guide.
     */
    private void checkRequiredPermission() {
        if (!DeviceUtils.hasMarshmallow()) {
            return;
        }
        if (!checkPermissions(permissions)) { //ask permission
            // A permission that was requested before and for which the system no longer offers a
            // rationale is treated as permanently denied. The user is then sent to the settings
            // dialog instead of a prompt the system would refuse without showing it.
            if (checkRational(permissions)) {
                explainPermission(true);
            } else {
                askPermission(permissions);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void askPermission(String[] permissions) {
        // The outcome comes back through onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }


    private void requestPermissions() {
        List<String> permissions = new ArrayList<>();


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);


        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);


        }

        if (DeviceUtils.hasMarshmallow()) {
            boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            boolean isRequestCalledBefore = accountPreferenceUtils.getBooleanPrefs(Manifest.permission.WRITE_EXTERNAL_STORAGE) || accountPreferenceUtils.getBooleanPrefs(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ;
            boolean explainPermission = !showRationale && isRequestCalledBefore;

            if (!permissions.isEmpty()) {
                if (explainPermission) {
                    explainPermission(true);
                } else {
                    ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
                }
            } else {
                userGuide();
            }
        }
    }

    // True when any permission was asked before, is still denied and no rationale is shown (permanently denied)
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean checkRational(@NonNull String[] permissions) {
        boolean rational = false;
        for (String permission : permissions) {
            boolean permissionGranted = checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            boolean requestCalledBefore = accountPreferenceUtils.getBooleanPrefs(permission) || accountPreferenceUtils.getBooleanPrefs(permission) || accountPreferenceUtils.getBooleanPrefs(permission);
            rational |= requestCalledBefore && !shouldShowRequestPermissionRationale(permission) && !permissionGranted;
        }
        return rational;


    }

    /**
     * isSetting chooses what the main button does: true opens the app's system settings page,
     * false runs the runtime request again. In both cases the dialog is closed afterwards.
     */
    private void explainPermission(boolean isSetting) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_scan_permission);
        ((TextView) dialog.findViewById(R.id.headerText)).setText(getString(R.string.permission_required));
        ((TextView) dialog.findViewById(R.id.description_txt)).setText(getString(R.string.permission_denied_external_storage));
        // Not cancelable, so the only ways out are the main button or the cross. The cross also
        // finishes the activity, so there is no path into scanning without going through the
        // permission flow.
        dialog.setCancelable(false);
        String buttonTitle;
        if (isSetting) {
            buttonTitle = "Setting";
        } else {
            buttonTitle = "Enable";
        }
        Button nextButton = dialog.findViewById(R.id.next_button);
        nextButton.setText(buttonTitle);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                if (isSetting) {
                    showSettingsPage();
                } else {
                    askPermission(permissions);
                }
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.alert_cross).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.cancel();
                finish();
            }
        });

        dialog.show();
    }

    public void showSettingsPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 2 matches none of the cases in onActivityResult, so coming back from
        // settings falls into the default branch, which re-runs checkRequiredPermission.
        startActivityForResult(intent, 2);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                boolean isDenied = false;
                for (String permission : permissions) {
                    // Every permission the system reports on is recorded under its own name as
                    // requested, which is the flag checkRational reads. This must happen before
                    // the checkRational call below, or a first denial could never be recognised as
                    // permanent.
                    accountPreferenceUtils.set(permission, true);
                }
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isDenied = true;
                        break;
                    }
                }
                if (isDenied) {
                    // Example: after a plain first denial a rationale is still available, so
                    // checkRational gives false and the dialog offers Enable to ask again. After a
                    // denial with "don't ask again" the rationale is gone, so checkRational gives
                    // true and the dialog offers Settings.
                    explainPermission(checkRational(permissions));
                } else {
                    userGuide();
                }
            }
            break;
        }

    }

    private void runTextRecognition() {
        // Only the gallery path reaches this method; a null bitmap means no image was loaded, so a
        // short toast is shown instead of running recognition.
        if (mBitMap != null) {
            FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(mBitMap);
            FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance()
                    .getOnDeviceTextRecognizer();
            // Recognition is asynchronous and results arrive later on the success listener.
            // Failures are only printed, which leaves the field and button unchanged.
            detector.processImage(image)
                    .addOnSuccessListener(
                            new OnSuccessListener<FirebaseVisionText>() {
                                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                @Override
                                public void onSuccess(FirebaseVisionText texts) {
                                    processTextRecognitionResult(texts);
                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    e.printStackTrace();
                                }
                            });
        } else {
            Toast.makeText(this, "textnotrecognize", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Camera path. Unlike processTextRecognitionResult, it writes the joined blocks even when none
     * were found, so an empty result clears the field and still shows the create button.
     */
    private void runImageRecognition(Bitmap bitmap) {

        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
        FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance()
                .getOnDeviceTextRecognizer();
        detector.processImage(image)
                .addOnSuccessListener(
                        new OnSuccessListener<FirebaseVisionText>() {
                            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                            @Override
                            public void onSuccess(FirebaseVisionText texts) {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (FirebaseVisionText.TextBlock block : texts.getTextBlocks()) {
                                    // Each text block becomes one line with a trailing newline;
                                    // for example, blocks "Invoice" and "Total 40" give
                                    // "Invoice\nTotal 40\n".
                                    stringBuilder.append(block.getText()).append("\n");
                                }
                                mDetectedTextView.setText(stringBuilder.toString());
                                Log.i("vvSA", "text" + stringBuilder);
                                mCreatebtn.setVisibility(View.VISIBLE);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                e.printStackTrace();
                            }
                        });

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void processTextRecognitionResult(FirebaseVisionText texts) {
        // With zero blocks a toast is shown, and the previous field text and button state are
        // kept.
        if (texts.getTextBlocks().size() == 0) {
            Toast.makeText(this, "notext", Toast.LENGTH_SHORT).show();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (FirebaseVisionText.TextBlock block : texts.getTextBlocks()) {
                stringBuilder.append(block.getText()).append("\n");
            }
            mDetectedTextView.setText(stringBuilder.toString());
            Log.i("vvSA", "text" + stringBuilder);
            // The create menu is made visible only here and in the camera callback, so its actions
            // become reachable only after a successful recognition.
            mCreatebtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.item_camera:
                // A plain capture intent with no output URI, so the camera app returns only a
                // small thumbnail in the result extras, which is read back under DATA.
                Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(iCamera, REQUEST_CAMERA);
                break;
            case R.id.item_gallery:
                // Picks from the shared images collection, where the user's photos are; the chosen
                // item's content URI comes back as the result data.
                Intent iGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(iGallery, REQUEST_GALLERY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_GALLERY:
                // A cancelled pick returns without touching mBitMap or the field.
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    try {
                        // Decodes the full image through the content resolver; if reading fails,
                        // the error is printed and recognition is skipped.
                        mBitMap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                        runTextRecognition();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    // The thumbnail is passed directly to recognition rather than stored in
                    // mBitMap.
                    Bitmap captureImage = (Bitmap) extras.get(DATA);
                    Log.i("vvSA", "checkimage" + captureImage);
                    runImageRecognition(captureImage);
                }
                break;
            default:
                // Reached on return from the settings page, whose request code 2 matches no case
                // above, so permissions are checked again.
                checkRequiredPermission();
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar home arrow behaves like back, and the event is still passed to super
        // afterwards.
        if (i == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * First-run explanation. The dialog cannot be cancelled, so the user must press the button,
     * which stores the flag and continues into checkRequiredPermission.
     */
    public void showFeatureExplanationiScanDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_feature_scan);
        TextView header = dialog.findViewById(R.id.smarter);
        header.setText("iScan");
        TextView message = dialog.findViewById(R.id.smarter_msg);
        message.setText(getString(R.string.iScandialog));
        ImageView imageView = dialog.findViewById(R.id.smarter_img);
        imageView.setImageResource(R.drawable.vc_reader_blue);
        dialog.setTitle("");
        dialog.findViewById(R.id.got_it_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)

            {
                AccountPreferenceUtils preferenceUtils = AccountPreferenceUtils.newInstance(getApplicationContext());
                // The flag is stored before the permission check, so later launches skip this
                // dialog even if the user leaves at the permission step.
                preferenceUtils.set("feature_one_time_scan", true);
                dialog.cancel();
                checkRequiredPermission();

            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }


    private void showUserGuideDisplayView() {
        new GuideView.Builder(this)

                .setTitle("")
                .setTargetView(mImageLay)

                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere).setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        AccountPreferenceUtils preferenceUtils = AccountPreferenceUtils.newInstance(getApplicationContext()); //demo selection
                        preferenceUtils.set("demo_scan_selection", true);
                    }
                })
                .build()
                .show();
    }

    /**
     * Shows a one-time focus highlight on the image area. The flag is written only in onDismiss;
     * onSkipped is empty, so a skipped guide appears again on the next call.
     */
    public void userGuide() {

        AccountPreferenceUtils preferencelocal = AccountPreferenceUtils.newInstance(this); //Scan userguide
        if (!preferencelocal.getBooleanPrefs("scan_feature_guide")) {
            //for shape rectangle
            new FancyShowCaseView.Builder(this)
                    .focusOn(mImageLay)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE).title("")
                    .dismissListener(new DismissListener() {
                        @Override
                        public void onDismiss(String id) {
                            AccountPreferenceUtils preferenceutils = AccountPreferenceUtils.newInstance(ScanActivity.this);
                            preferenceutils.set("scan_feature_guide", true);
                        }

                        @Override
                        public void onSkipped(String id) {
                        }
                    })
                    .build()
                    .show();

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
