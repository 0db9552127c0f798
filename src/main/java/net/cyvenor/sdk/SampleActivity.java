/*
 * Demo screen that places two full-width buttons at the bottom of the screen: one opens the offer
 * wall through CyvenorFactory.getIntent and the other calls confirmOfferResultAll. Each onResume
 * registers User's singleton with the device id as end user id, a test scenario and a 30,000 ms
 * notifier wait, then confirms results. Any failure is logged and shown as a centered toast.
 */
package net.cyvenor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public class SampleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //オリジナルのボタンを作成します。
        Button adsButton = new Button(this);
        adsButton.setText("Launch offer wall");
        // The listener fields are set by instance initializers, so they already exist when
        // onCreate runs.
        adsButton.setOnClickListener(listenerGoCyvenor);
        adsButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        Button confirmButton = new Button(this);
        confirmButton.setText("Confirm soon!");
        confirmButton.setOnClickListener(listenerConfirmResults);
        confirmButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.BOTTOM);
        layout.addView(adsButton);
        layout.addView(confirmButton);

        // The layout is added directly to android.R.id.content because setContentView is never
        // called.
        ViewGroup contentRoot = (ViewGroup) findViewById(android.R.id.content);
        contentRoot.addView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        try {

            // Runs on every resume, so setup and confirmation repeat each time the screen comes
            // back.
            CyvenorFactory.startReward(this, User.getInstance(), tm.getDeviceId(), "TestScenario",true, 30000);
            CyvenorFactory.confirmOfferResultAll();

        } catch (Exception e) {
            // String.valueOf turns a null message into the text null for the log.
            Log.e("WatchDog", String.valueOf(e.getMessage()));
            Toast toast = Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * アプリ内に表示されるボタンをクリックすると呼ばれます。<br>
     * CyvenorFactory.getIntent()で取得したIntentでオファーウォールを起動します。
     *
     * @param v
     */
    public void goCyvenorOfferWall(View v) {

        try {

            Intent intent = CyvenorFactory.getIntent(this);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void confirmResults(View v) {

        try {
            CyvenorFactory.confirmOfferResultAll();

        } catch (Exception e) {
            Log.e("WatchDog", String.valueOf(e.getMessage()));
            Toast toast = Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    public OnClickListener listenerGoCyvenor = new OnClickListener() {

        @Override
        public void onClick(View v) {
            goCyvenorOfferWall(v);
        }

    };

    public OnClickListener listenerConfirmResults = new OnClickListener() {

        @Override
        public void onClick(View v) {
            confirmResults(v);
        }

    };

}
