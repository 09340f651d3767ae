package com.obdetia.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.obdetia.android.util.Constants;

/**
 * Customer care screen opened from every "contact us" link. It offers the support phone number,
 * the support mail address, the support chat page and the support WhatsApp number from
 * Constants.WebUrls; each row hands over to the app that handles it.
 */
public class SupportActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Any bundle passed in is copied into the intent extras; the screen itself reads none.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, SupportActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        setToolBar(getString(R.string.menu_contact_us), Boolean.TRUE);
        findViewById(R.id.support_call_lay).setOnClickListener(this);
        findViewById(R.id.support_email_lay).setOnClickListener(this);
        findViewById(R.id.support_chat_lay).setOnClickListener(this);
        findViewById(R.id.support_whatsapp_lay).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.support_call_lay:
                // The dialer opens with the number filled in; the user places the call.
                openExternal(new Intent(Intent.ACTION_DIAL, Uri.parse(Constants.WebUrls.SUPPORT_NO)));
                break;
            case R.id.support_email_lay:
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Constants.WebUrls.SUPPORT_EMAIL));
                mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Constants.WebUrls.SUPPORT_EMAIL});
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_mail_subject, getString(R.string.app_name)));
                openExternal(mailIntent);
                break;
            case R.id.support_chat_lay:
                WebviewActivity.start(this, Constants.WebUrls.SUPPORT_CHAT, getString(R.string.support_chat));
                break;
            case R.id.support_whatsapp_lay:
                openExternal(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.WebUrls.SUPPORT_WHATSAPP)));
                break;
        }
    }

    /**
     * Starts the given intent, or tells the user that no installed app can handle it.
     */
    private void openExternal(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showSnackBar(getString(R.string.support_no_app));
        }
    }
}
