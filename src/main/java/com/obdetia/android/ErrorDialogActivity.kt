/*
 * Shows a dialog-styled screen whose title, message and button labels come from intent extras. It
 * also maps request failures to a follow-up screen. checkError reads the HTTP status: 401 opens
 * this screen asking for a new login, 403 opens a payment page, and anything else is only logged.
 * The first button clears local login state and opens sign-in, and the second closes the app's
 * activity stack.
 */
package com.obdetia.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.obdetia.android.account.SignInFromCallActivity
import com.obdetia.android.payment.PaymentBrowserActivity
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils
import com.obdetia.android.util.Utils

import retrofit2.HttpException

import java.net.HttpURLConnection

class ErrorDialogActivity : BaseAppCompatActivity() {
    companion object {
        const val TAG = "vvEDA"
        /**
         * Bundle keys read in onCreate: a missing title hides the title view, and a missing or
         * empty button text keeps the layout's label.
         */
        const val TITLE = "title"
        const val CONTECT = "content"
        const val POSITIVE_BTN_TEXT = "positive_btn_text"
        const val NEGATIVE_BTN_TEXT = "negative_btn_text"

        /**
         * Both overloads set NEW_TASK, so the Context version also works when the caller is not an
         * activity.
         */
        fun start(activity: Activity, bundle : Bundle) {
            val intent = Intent(activity, ErrorDialogActivity::class.java)
            intent.putExtras(bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
        fun start(context: Context, bundle : Bundle) {
            val intent = Intent(context, ErrorDialogActivity::class.java)
            intent.putExtras(bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun checkError(e: Throwable, context: Context){
            // -1 stands for any throwable that is not an HttpException, so it always falls to the
            // else branch and is logged.
            var code = -1
            if (e is HttpException) {
                code = e.code()
            }

            when (code) {
                // Example: an HttpException with code 401 builds a bundle with the "Security"
                // title and a "Login" button, then starts this activity.
                HttpURLConnection.HTTP_UNAUTHORIZED -> {

                    //Invalid access token
                    val bundle = Bundle()
                    bundle.putString(TITLE, "Security")
                    bundle.putString(CONTECT, context.getString(R.string.invalid_user))
                    bundle.putString(POSITIVE_BTN_TEXT, "Login")
                    ErrorDialogActivity.start(context, bundle)
                }
                // A 403 skips this dialog entirely and opens the payment page in
                // PaymentBrowserActivity.
                HttpURLConnection.HTTP_FORBIDDEN -> {

                    // User need to verify payment
                    PaymentBrowserActivity.start(context, "https://www.payments-host.example/cb//users/verifications_payments?mobile_render=true",
                        context.getString(R.string.payment))
                }
                else -> {
                    LogUtils.logException(e)
                }
            }
        }
    }

    /**
     * Assigned in onCreate before the first button's listener can run, since that listener writes
     * login state through it.
     */
    lateinit var mAccountPreferenceUtils : AccountPreferenceUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_error_dialog)

        mAccountPreferenceUtils = AccountPreferenceUtils(this)

        // The empty-string defaults survive only when intent is null; otherwise each becomes the
        // extra's value, or null if the key is absent.
        var title: String? = ""
        var content: String? = ""
        var pbtn: String? = ""
        var nbtn: String? = ""

        if (intent != null){
            title = intent.extras!!.getString(TITLE)
            content = intent.extras!!.getString(CONTECT)
            pbtn = intent.extras!!.getString(POSITIVE_BTN_TEXT)
            nbtn = intent.extras!!.getString(NEGATIVE_BTN_TEXT)
        }
        else{
            showSnackBar("Something went wrong")
        }

        // Only a null title hides the view, so an empty title still leaves it visible.
        if (title == null){
            findViewById<TextView>(R.id.dialog_alert_tv_title).visibility = View.GONE
        }

        // The label is replaced only when non-empty text was passed.
        if (pbtn != null && !Utils.isEmptyString(pbtn)) {
            findViewById<Button>(R.id.dialog_alert_btn_1).text = pbtn
        }

        if (nbtn != null && !Utils.isEmptyString(nbtn)) {
            findViewById<Button>(R.id.dialog_alert_btn_2).text = nbtn
        }

        findViewById<TextView>(R.id.dialog_alert_tv_title).text = title
        findViewById<TextView>(R.id.dialog_alert_tv_message).text = content

        // Whatever label it shows, this button sets logged_in to false, clears security_pin, then
        // opens sign-in with no extras.
        findViewById<Button>(R.id.dialog_alert_btn_1).setOnClickListener {
            mAccountPreferenceUtils.set("logged_in", false)
            mAccountPreferenceUtils.set("security_pin", "")

            // As user is invalid with access token user needs to re-login. Pass empty bundle to redirect user to sign-in page
            SignInFromCallActivity.start(this, Bundle())
        }

        findViewById<Button>(R.id.dialog_alert_btn_2).setOnClickListener {
            // Finishes this activity and all activities below it in the task that share its
            // affinity.
            finishAffinity()
        }
    }
}
