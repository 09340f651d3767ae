/*
 * Runs a three-page onboarding pager and, on the last page's button, stores the detected state,
 * logs completion and hands over to SignInFromCallActivity. Between onCreate and onDestroy it is
 * registered on the app bus, where it receives location results, location-settings responses and
 * error events. Location handling reverse-geocodes a fix into an address and keeps its admin area
 * in mState plus preferences, restarting updates until an address is found. Permission results
 * either continue the location check or, for the contact/phone group, make sure a support contact
 * exists before finishing.
 */
package com.obdetia.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obdetia.android.account.SignInFromCallActivity;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.PermissionUtility;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.views.AutoPager;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class OnBoardingActivity extends BaseAppCompatActivity {

    private AutoPager mViewPager;

    private Button mNext;

    private ImageView mDot1, mDot2, mDot3;

    private String mState;

    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;

    /**
     * Name, number and email of the support contact that checkContact looks for and
     * saveContactInfo inserts.
     */
    private static final String DisplayName = "Legal Suite Support";

    private static final String MobileNumber = "+91 0000000000";

    private static final String emailID = "support@legalsuite.example";

    /**
     * A single column, so checkContact reads the display name through PROJECTION[0].
     */
    static final String[] PROJECTION = new String[]{
            ContactsContract.Contacts.DISPLAY_NAME,};

    /**
     * Used as a preference key and as the group name when the contact/phone group is requested
     * again after a denial.
     */
    private String group;
    private String[] contactPermissions;
    /**
     * Built with high-accuracy priority; supplies last location, geocoding and the start and stop
     * of updates used below.
     */
    private LocationController locationController;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OnBoardingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        // Injection comes before anything reads mAccountPreferenceUtils, and bus registration lets
        // the @Subscribe methods receive events until onDestroy unregisters.
        ObdeTiaApplication.getAppComponent().inject(this);
        ObdeTiaApplication.getBus().register(this);
        locationController = new LocationController(this, this, LocationRequest.PRIORITY_HIGH_ACCURACY);

        mDot1 = (ImageView) findViewById(R.id.dot1);
        mDot2 = (ImageView) findViewById(R.id.dot2);
        mDot3 = (ImageView) findViewById(R.id.dot3);

        mNext = (Button) findViewById(R.id.next);
        // The pager opens on page 0 without reporting a selection, so the first dot is selected
        // here by hand.
        mDot1.setSelected(true);


        mViewPager = (AutoPager) findViewById(R.id.pager);
        FragmentStatePagerAdapter adapterViewPager = new OnBoardingAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapterViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions must stay in step with getCount() of 3; only the last page, 2, changes
                // the button label to get_in.
                switch (position) {

                    case 0:
                        mDot1.setSelected(true);
                        mDot2.setSelected(false);
                        mDot3.setSelected(false);

                        mNext.setText(getString(R.string.next_label));
                        break;
                    case 1:
                        mDot1.setSelected(false);
                        mDot2.setSelected(true);
                        mDot3.setSelected(false);
                        mNext.setText(getString(R.string.next_label));
                        break;

                    case 2:
                        mDot1.setSelected(false);
                        mDot2.setSelected(false);
                        mDot3.setSelected(true);
                        mNext.setText(getString(R.string.get_in));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on page 1 the index becomes 2 and the pager moves on; on page 2
                // onDonePressed runs. The literal 2 has to equal the last page index.
                int position = mViewPager.getCurrentItem();

                if (position < 2) {
                    mViewPager.setCurrentItem(++position);
                } else {
                    onDonePressed();
                }


            }
        });


    }

    /*
       * This method will be invoked after the onboarding is seen
       * */
    public void onDonePressed() {
        updateService();
    }


    /*
    * This method will store the state information, log it and finish on boarding
    * */
    private void updateService() {
        // mState holds whatever the latest location handling set, and it is null when no address
        // has been resolved yet.
        mAccountPreferenceUtils.set("register_location", mState);
        Bundle bundle = new Bundle();
        bundle.putString("state", mState);
        GAManager.getInstance(this).customEvent("on_boarding_done", bundle);
        finishOnBoarding();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * Also reached directly from the "dismiss_dialog" error event, which skips storing the state;
     * going through updateService logs both a custom and a predefined event of the same name.
     */
    private void finishOnBoarding() {
        GAManager.getInstance(this).predefinedEvent("on_boarding_done");
        SignInFromCallActivity.start(OnBoardingActivity.this, new Bundle());
        finish();
    }


    /**
     * Supplies the three onboarding pages by position, creating each page fragment from its index.
     */
    class OnBoardingAdapter extends FragmentStatePagerAdapter {
        OnBoardingAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return OnBoardingFragment.Companion.newInstance(position);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }


    /**
     * Scans every contact's display name, skips null names and stops at the first case-insensitive
     * match with the support name. It returns false when the cursor is reported empty, and the
     * cursor is closed before returning.
     */
    private boolean checkContact() {

        Uri lookUpUri;
        Cursor personCursor;
        boolean found = false;

        lookUpUri = ContactsContract.Contacts.CONTENT_URI;
        personCursor = getContentResolver().query(lookUpUri, PROJECTION, null, null, null);
        if (!CursorUtils.isCursorEmpty(personCursor)) {
            while (personCursor.moveToNext()) {


                String personName = personCursor.getString(personCursor.getColumnIndex(PROJECTION[0]));

                if (personName == null) {
                    continue;
                }

                if (DisplayName.equalsIgnoreCase(personName)) {
                    found = true;
                    break;
                }

            }
        }

        CursorUtils.closeCursor(personCursor);

        return found;
    }


    /**
     * Builds a batch of four inserts: one raw contact with no account, then name, mobile number
     * and work email rows. Each data row uses back-reference 0 to take the raw contact id produced
     * by the first operation, so that insert must stay first. A failing batch is only printed, and
     * updateService still runs, so onboarding finishes either way.
     */
    private void saveContactInfo() {

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(
                ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        //------------------------------------------------------ Names
        ops.add(ContentProviderOperation.newInsert(
                ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                        0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        DisplayName).build());

        //------------------------------------------------------ Mobile Number
        ops.add(ContentProviderOperation.
                newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                        0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, MobileNumber)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());


        //------------------------------------------------------ Email
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
                        0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Email.DATA, emailID)
                .withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .build());


        try {
            getContentResolver().applyBatch(ContactsContract.AUTHORITY,
                    ops);
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateService();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permission results only apply from Android 6.0; an empty grantResults means the
        // request was interrupted and is ignored.
        if (DeviceUtils.hasMarshmallow()) {
            if (grantResults.length > 0) {
                boolean result;
                switch (requestCode) {
                    // This is the location request. The preference keyed by the
                    // permission name is set whether it is granted or denied.
                    case PermissionUtility.REQUEST_ACCESS_FINE_LOCATION:
                        // If the result granted we will try to check whether we can get the location or not
                        result = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                        mAccountPreferenceUtils.set(Manifest.permission.ACCESS_FINE_LOCATION, true);
                        if (result) {
                            locationController.checkLocationRequirement();
                        } else {
                            // A denial goes back to the permission check for fine location.
                            PermissionUtility.Companion.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                        }

                        break;


                    // The group request expects at least two results, contact first and phone
                    // second; only length > 0 is checked above, so a single result would throw.
                    case PermissionUtility.REQUEST_CODE_GROUP_PERMISSION:
                        // If the result granted we will try to create  the contact or  update the service
                        boolean contact = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                        boolean phone = (grantResults[1] == PackageManager.PERMISSION_GRANTED);

                        // Both branches end in updateService, because saveContactInfo calls it
                        // after the insert; the contact is added only when checkContact finds no
                        // match.
                        if (contact && phone) {
                            boolean contactAdded = checkContact();
                            if (!contactAdded) {
                                saveContactInfo();
                            } else {
                                updateService();
                            }
                        } else {
                            // After a denial the group key is marked in preferences and the group
                            // is requested again.
                            mAccountPreferenceUtils.set(group, true);
                            PermissionUtility.Companion.requestSingleGroupPermission(OnBoardingActivity.this, contactPermissions, group);

                        }

                        break;

                }

            }


        }
    }

    /**
     * Offers a contact_us action that opens SupportActivity; outside taps do not close the dialog,
     * and the tap handler leaves it showing.
     */
    private void showServiceDialog() {

        Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_service_location);
        View contactUs = dialog.findViewById(R.id.contact_us);
        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportActivity.start(OnBoardingActivity.this, new Bundle());

            }
        });


        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location settings resolution's result: any result other than OK offers a
        // retry dialog.
        if (requestCode == LocationController.REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                handleLocation();
            } else {
                // Any result other than OK shows a retry dialog: the first listener runs the
                // location requirement check again and hides it, the second only hides it.
                showCustomDialog(getString(R.string.permission_required), getString(R.string.fine_location), getString(R.string.enable), null, false, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        locationController.checkLocationRequirement();
                        hideCustomDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideCustomDialog();
                    }
                });
            }
        }
    }


    // This method will be invoked when the location option is turned on
    // and when the permissions is given to access the fine location
    public void handleLocation() {
        // Uses the last known location if there is one, geocodes it, and takes the first address.
        // Its admin area becomes mState and "state_lan", and the whole address is saved as Gson
        // JSON under "sub_admin_area". If there is no location or no usable address, location
        // updates start and their results arrive in onEvent(LocationResult).
        Location mCurrentLocation = locationController.getLastLocation();

        // If last known location is not available, in that case we will
        // start the location updates
        ArrayList<Address> addressList = null;

        Address address = null;
        if (mCurrentLocation != null) {

            addressList = (ArrayList<Address>) locationController.getAddressFromLocation(mCurrentLocation);
            if (!Utils.isEmptyList(addressList)) {
                address = addressList.get(0);
                if (address != null) {
                    mState = address.getAdminArea();
                    mAccountPreferenceUtils.set("state_lan", mState);

                    Gson gson = new Gson();
                    String json = gson.toJson(address);
                    mAccountPreferenceUtils.set("sub_admin_area", json);
                }
            }

        }

        if (mCurrentLocation == null || address == null) {
            locationController.startLocationUpdates();
        }
    }

    // Location Call Back
    @Subscribe
    public void onEvent(LocationResult locationResult) {
        // Updates stop at the first non-empty batch, so only one fix per batch is geocoded; when
        // geocoding yields nothing, updates are started again, repeating until an address appears.
        if (locationResult != null) {
            Location mCurrentLocation;
            List<Location> locations = locationResult.getLocations();
            if (locations.size() > 0) {
                locationController.stopLocationUpdates();
                mCurrentLocation = locations.get(0); // Pulling out the first location

                Address address = null;
                List<Address> addressList = null;
                addressList = locationController.getAddressFromLocation(mCurrentLocation);
                if (!Utils.isEmptyList((ArrayList<Address>) addressList)) {
                    address = addressList.get(0);
                    // If the first address is null, mState keeps its earlier value and Gson writes
                    // the text "null" as the stored JSON.
                    if (address != null) {
                        mState = address.getAdminArea();

                    }

                    Gson gson = new Gson();
                    String json = gson.toJson(address);
                    mAccountPreferenceUtils.set("sub_admin_area", json);

                    mAccountPreferenceUtils.set("state_lan", mState);

                }

                // If the address is not available and the list does not have any
                // item we will call the start location updates
                if (Utils.isEmptyList((ArrayList<Address>) addressList) || null == address) {
                    locationController.startLocationUpdates();
                }

            }
        }
    }


    @Subscribe
    public void onEvent(ErrorResponseEvent errorResponseEvent) {
        // Objects.equals tolerates a null error type, which simply does not match.
        if (Objects.equals(errorResponseEvent.getErrorType(), "dismiss_dialog")) {
            finishOnBoarding();
        }
    }

    @Subscribe
    public void onEvent(LocationSettingsResponse locationSettingsResponse) {
        LocationSettingsStates locationSettingsStates = locationSettingsResponse.getLocationSettingsStates();
        // Only a usable GPS triggers handleLocation; any other settings state is left alone here.
        if (locationSettingsStates.isGpsUsable()) {
            handleLocation();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus stops delivering events to this
        // activity after it is destroyed.
        ObdeTiaApplication.getBus().unregister(this);
    }

}
