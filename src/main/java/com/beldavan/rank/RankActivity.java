/*
 * Shows a ranking fetched from the server for one area, a country code or WORLD. onCreate and
 * buttonWorld set area and call load, which updates the label and starts a thread that executes
 * run. run sends a GET with the area and device id, then posts either show, which fills the rank
 * text and list, or a failure dialog back to the UI thread. The area field is read by these worker
 * threads while the UI thread may change it.
 */
package com.beldavan.rank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavan.android.customads.MediationAdManager;
import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.moerpg.Global;
import com.beldavan.moerpg.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

//コロシアム連勝数のランキング（自分の国／世界）
//The ranking of the colosseum streaks, for the player's country or for the world
public class RankActivity extends Activity implements Runnable {

	/**
	 * The area sent as country_code for the whole-world ranking, and the marker that load and
	 * buttonWorld test for.
	 */
	public static final String WORLD = "ALL";

	private String area;
	private String deviceId;
	private TextView textArea;
	private TextView textCurrentRank;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// A flag value of 1 picks the layout without an ad container. Any other value uses the ad
		// layout and starts mediation on its AdWhirlLayout view.
		if (Global.kakin_Ad_flg == 1) {
			setContentView(R.layout.rank_perfect);
		} else {
			setContentView(R.layout.rank);
			MediationAdManager.createAd(this, (LinearLayout) findViewById(R.id.AdWhirlLayout), "YOUR_MEDIATION_AD_ID");
		}
		textArea = (TextView) findViewById(R.id.textView_area);
		textCurrentRank = (TextView) findViewById(R.id.textView_currentRank);
		listView = (ListView) findViewById(R.id.listView);

		TelephonyManager tel = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Read once and sent with every ranking request.
		deviceId = tel.getDeviceId();
		// The locale's country code, for example "JP", is the starting area.
		area = getResources().getConfiguration().locale.getCountry();
		load();
	}

	//自分の国と世界を切り替える
	//Switches between the player's country and the world
	public void buttonWorld(View v) {
		Global.sp.play(Global.soundId[0], 2, 2, 0, 0, 1);
		// Toggles between the two areas: from WORLD back to the locale's country, from anything
		// else to WORLD, so "JP" goes to "ALL" and back to "JP".
		area = WORLD.equals(area) ? getResources().getConfiguration().locale.getCountry() : WORLD;
		load();
	}

	private void load() {
		textArea.setText(WORLD.equals(area) ? "World" : area);
		// Each call starts a new thread, which keeps the network call off the UI thread.
		new Thread(this).start();
	}

	public void run() {
		// Reads area once, so the request uses one value even if buttonWorld changes the field
		// while this thread runs.
		final String shownArea = area;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("country_code", shownArea));
			params.add(new BasicNameValuePair("device_id", deviceId));
			final JSONObject ranking = new JSONObject(
					new RestWebServiceClient(Global.serverUrl()).webGet("ranking.rs", params));
			// Views may only be changed on the UI thread, so both outcomes are posted there.
			runOnUiThread(new Runnable() {
				public void run() {
					show(ranking);
				}
			});
		} catch (Exception e) {
			// Any failure, whether network, a non-2xx status or unparsable JSON, ends in this
			// dialog, and the list shown before stays.
			runOnUiThread(new Runnable() {
				public void run() {
					showDialog("Failure", "Transmission failure");
				}
			});
		}
	}

	private void show(JSONObject ranking) {
		// A missing or non-positive rank shows "-": rank 0 gives "Your rank: -" and rank 7 gives
		// "Your rank: 7".
		int rank = ranking.optInt("rank", 0);
		textCurrentRank.setText(rank > 0 ? "Your rank: " + rank : "Your rank: -");
		JSONArray rows = ranking.optJSONArray("list");
		List<JSONObject> list = new ArrayList<JSONObject>();
		// A missing "list" gives an empty adapter, and an entry that is not an object is added as
		// null.
		for (int i = 0; rows != null && i < rows.length(); i++) {
			list.add(rows.optJSONObject(i));
		}
		listView.setAdapter(new RankAdapter(this, list));
	}

	private class RankAdapter extends ArrayAdapter<JSONObject> {

		RankAdapter(Context context, List<JSONObject> rows) {
			super(context, R.layout.rank_list, rows);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is given, inflating rank_list only for new rows.
			View row = convertView != null ? convertView
					: LayoutInflater.from(getContext()).inflate(R.layout.rank_list, parent, false);
			// position + 1 becomes the rank number, so rows must arrive in rank order.
			JSONObject item = getItem(position);
			// optString gives "" for a missing key, so a row with no country still renders.
			String country = item.optString("country");
			((TextView) row.findViewById(R.id.textView_number)).setText(String.valueOf(position + 1));
			((TextView) row.findViewById(R.id.textView_score)).setText(String.valueOf(item.optInt("score")));
			((TextView) row.findViewById(R.id.textView_name)).setText(item.optString("name"));
			((TextView) row.findViewById(R.id.textView_country)).setText(country);
			((TextView) row.findViewById(R.id.textView_level)).setText("Lv." + item.optInt("level"));
			((TextView) row.findViewById(R.id.textView_date)).setText(item.optString("date"));
			//国旗は国コードの小文字名（doはJavaの予約語なのでdoe）
			//The flag is the drawable named by the lower-case country code (do is a Java keyword: doe)
			String flag = country.toLowerCase();
			// getIdentifier returns 0 when no drawable has the name, for example for an empty
			// country.
			int flagId = getResources().getIdentifier(flag.equals("do") ? "doe" : flag, "drawable", getPackageName());
			((ImageView) row.findViewById(R.id.imageView_country)).setImageResource(flagId);
			return row;
		}
	}

	public void showDialog(String title, String text) {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(title);
		ad.setMessage(text);
		ad.setPositiveButton("OK", null);
		ad.show();
	}

	//戻るボタンでステージセレクトへ
	//Back returns to stage select
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of Back is caught. Global.scene is set before finish so that what
		// resumes underneath opens stage select.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			Global.scene = Global.STAGE;
			finish();
			// Returns false, so the event counts as unhandled even though the screen finishes.
			return false;
		}
		return super.dispatchKeyEvent(event);
	}
}
