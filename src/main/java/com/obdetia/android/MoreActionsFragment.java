/*
 * Shows a menu of action buttons and turns each tap into a screen launch, a web page, a share
 * intent or a first-use explanation dialog. The injected preference helper must be set in
 * onViewCreated before initViews runs, because initViews reads the "is_client" flag to hide six
 * client-restricted buttons. All taps go through the single onClick switch, which logs some of
 * them with GAManager before starting the target. The My Team path shows its explanation dialog
 * only until the "feature_one_time_dialog" preference has been written by the dialog's Done
 * button; after that it opens the team screen directly.
 */
package com.obdetia.android;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.team.MyTeamActivity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;

import javax.inject.Inject;

public class MoreActionsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by the app component inside onViewCreated, so it is null during onCreate and
     * onCreateView.
     */
    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_more_actions, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to come before initViews, which reads mAccountPreferenceUtils at the is_client check
        // and would fail on a null field.
        ObdeTiaApplication.getAppComponent().inject(this);
        initViews(view);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Looks up the ten action buttons in the inflated layout, wires them to this fragment, and
     * hides the restricted ones for client accounts.
     */
    private void initViews(View view) {

        View news = view.findViewById(R.id.news_btn);
        View dash_board = view.findViewById(R.id.dash_board_btn);
        View share = view.findViewById(R.id.share_btn);
        Button myTeam = (Button) view.findViewById(R.id.my_team_btn);
        Button dictation = (Button) view.findViewById(R.id.dictation_btn);
        Button scan = (Button) view.findViewById(R.id.scan_btn);
        Button translate = (Button) view.findViewById(R.id.translate_btn);
        Button dictionary = (Button) view.findViewById(R.id.dictionary_btn);
        Button smartAssist = (Button) view.findViewById(R.id.smart_assist_btn);
        Button reader = (Button) view.findViewById(R.id.reader_btn);

        // Every button shares this fragment as its listener, so a new button needs both a
        // registration here and a matching id case in onClick.
        news.setOnClickListener(this);
        dash_board.setOnClickListener(this);
        share.setOnClickListener(this);
        dictation.setOnClickListener(this);
        scan.setOnClickListener(this);
        translate.setOnClickListener(this);
        dictionary.setOnClickListener(this);
        smartAssist.setOnClickListener(this);
        myTeam.setOnClickListener(this);
        reader.setOnClickListener(this);

        // With the default false, all ten buttons stay visible. When is_client is true, only news,
        // dashboard, share and translate remain, because the other six are set to GONE and so
        // receive no taps.
        if (mAccountPreferenceUtils.getBooleanPrefs("is_client", false)) {
            dictation.setVisibility(View.GONE);
            dictionary.setVisibility(View.GONE);
            scan.setVisibility(View.GONE);
            reader.setVisibility(View.GONE);
            smartAssist.setVisibility(View.GONE);
            myTeam.setVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; an id with no case falls out of the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.news_btn:
                GAManager.getInstance(getActivity()).predefinedEvent("hamburger_newsfeed");

                WebviewActivity.start(getActivity(), "https://www.appsite.example/cb/news?mobile_render=true", getString(R.string.news_feed));
                break;
            case R.id.dash_board_btn:
                GAManager.getInstance(getActivity()).predefinedEvent("hamburger_dashboard");
                String url = "https://www.appsite.example/cb/data_dashboard?mobile_render=true";
                // The url is a literal set just above, so this check only matters if the value is
                // later computed.
                if (!Utils.isEmptyString(url))
                    WebviewActivity.start(getActivity(), url, getString(R.string.dash_board));
                break;

            case R.id.share_btn:
                GAManager.getInstance(getActivity()).predefinedEvent("hamburger_share");
                // Implicit ACTION_SEND with a text/plain type, so the system chooses the receiving
                // app from those that accept plain text.
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.putExtra(Intent.EXTRA_TEXT, "Good Day!\nI found this software & app to be useful for our Law profession. Click http://legalsuite.example/get");
                share_intent.setType("text/plain");
                startActivity(share_intent);
                break;
            case R.id.my_team_btn:


                GAManager.getInstance(getActivity()).predefinedEvent("hamburger_my_team");
                // Reads through a new AccountPreferenceUtils built from the activity rather than
                // the injected field; the key must match the one written by the Done button in
                // showFeatureExplanationDialog.
                boolean isFeatureDialogSeen = AccountPreferenceUtils.newInstance(getActivity()).getBooleanPrefs
                        ("feature_one_time_dialog");
                if (!isFeatureDialogSeen) {
                    // if the dialog is never seen show the dialog
                    showFeatureExplanationDialog();
                } else {
                    // If the dialog is seen start the my team directly
                    MyTeamActivity.startForResult(getActivity(), null);
                }
                break;
            // Dictation, scan, translate, smart assist and reader start their screens without
            // logging an event, unlike the other five buttons.
            case R.id.dictation_btn:
                Intent intent = new Intent(getContext(), DictationActivity.class);
                // HomeActivity.state is a static value read at tap time and passed under the same
                // "extra_data" key that the translate case uses.
                intent.putExtra("extra_data", HomeActivity.state);
                startActivity(intent);
                break;
            case R.id.scan_btn:
                startActivity(new Intent(getContext(), ScanActivity.class));
                break;
            case R.id.translate_btn:
                Intent intentState = new Intent(getContext(), TranscriberActivity.class);
                intentState.putExtra("extra_data", HomeActivity.state);
                startActivity(intentState);
                break;
            case R.id.dictionary_btn:

                GAManager.getInstance(getActivity()).predefinedEvent("hamburger_dictionary");
                WebviewActivity.start(getActivity(), "https://www.appsite.example/cb/dictionary?mobile_render=true", getString(R.string.Dictionary));
                break;

            case R.id.smart_assist_btn:
                startActivity(new Intent(getContext(), SmartAssistActivity.class));
                break;
            case R.id.reader_btn:
                startActivity(new Intent(getContext(), ReaderActivity.class));
                break;
        }

    }

    /*
    * This method will display the alert dialog when the my team feature is used for the first time
    * */
    public void showFeatureExplanationDialog() {

        // Fills the dialog_task_flow layout's title, description, three points and three
        // explanations from the team string resources.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_task_flow);

        ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.team_title));
        ((TextView) dialog.findViewById(R.id.title_desc)).setText(getString(R.string.team_title_decs));
        ((TextView) dialog.findViewById(R.id.point1)).setText(getString(R.string.team_point1));
        ((TextView) dialog.findViewById(R.id.point2)).setText(getString(R.string.team_point2));
        ((TextView) dialog.findViewById(R.id.point3)).setText(getString(R.string.team_point3));
        ((TextView) dialog.findViewById(R.id.exp1)).setText(getString(R.string.team_desc1));
        ((TextView) dialog.findViewById(R.id.exp2)).setText(getString(R.string.team_desc2));
        ((TextView) dialog.findViewById(R.id.exp3)).setText(getString(R.string.team_desc3));
        dialog.setTitle("");
        View btnDone = dialog.findViewById(R.id.done);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the team screen opens, so any later tap on My Team
                // skips this dialog and goes straight to MyTeamActivity.
                AccountPreferenceUtils.newInstance(getContext()).set("feature_one_time_dialog", true);
                MyTeamActivity.startForResult(getActivity(), null);
                dialog.cancel();
            }
        });

        // The dialog cannot be dismissed with back, so the Done button is the only way out, and it
        // is also the only place the seen-flag is set.
        dialog.setCancelable(false);
        dialog.show();
    }
}
