/*
 * Static entry point that keeps one AppInformation per package name and tracks the active one
 * together with the active Activity. Most other methods read these two static fields, so
 * initialize or startReward must run first; the guarded methods throw UninitializedException
 * otherwise. startReward and confirmMembership set up the active record and may start
 * TapHistoryNotifier. sendAction, sendSession, closeSession and sendView post TrackingInfo events
 * on new threads, and getDaoApp fetches an offer's detail JSON and copies each field it finds into
 * a DaoApp. Only initialize, startReward, confirmOfferResultAll and confirmMembership serialize on
 * the shared lock object.
 */
package net.cyvenor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cyvenor.util.ServerMaintenanceException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CyvenorGiftを導入するためのメインクラスです。
 */
public final class CyvenorFactory {

    /**
     * SharedPreferences file that holds sendAction's per-application "installed" flag.
     */
    protected static final String PREFERENCE_NAME = "CYVENOR_SDK_PREFERENCE";
    public static final String SDK_VERSION = "1.0.13";

    /**
     * 現在アクティブなAppInformationの情報を保持します。
     */
    protected static AppInformation activeAppInformation = null;

    /**
     * 現在アクティブなActivityを保持します。
     */
    protected static Activity activeActivity = null;

    /**
     * パッケージ名ごとにAppInformationを保持するためのHashMapです。
     */
    private static Map<String,AppInformation> appInformationHash = new HashMap<String,AppInformation>();


    /**
     * Set once sendAction has sent in test mode. It lives only in memory, so in test mode the
     * install action is sent again once per process even when the stored flag already says
     * installed.
     */
    private static boolean testModeInstalled = false;
    /**
     * Never started and used only as the monitor for the synchronized blocks. Java monitors are
     * reentrant, so startReward can call initialize, and confirmMembership can call startReward,
     * while holding it.
     */
    private static Thread sThread = new Thread();

    /**
     * CyvenorFactoryを初期化します。
     * <p/>
     * パッケージ名に対応するAppInformationを生成（未生成の場合）し、アクティブとします。
     *
     * @param activity CyvenorGiftを利用するアプリケーションのActivity
     */
    public final static void initialize(Activity activity) throws InvalidSettingException, PackageManager.NameNotFoundException {

        synchronized (sThread) {

            //マップにインスタンスがない場合に生成
            if (appInformationHash == null) {
                appInformationHash = new HashMap<String,AppInformation>();
            }

            // Only the first call for a package name builds an AppInformation. Later calls reuse
            // it, even with a different Activity of the same package, so a receiver, user id and
            // scenario set earlier stay in place.
            if ( !appInformationHash.containsKey(activity.getPackageName())) {
                AppInformation appInformation = new AppInformation(activity);
                appInformationHash.put(activity.getPackageName(),appInformation);
            }

            activeAppInformation = appInformationHash.get(activity.getPackageName());
            // activeActivity is replaced on every call, so later calls such as sendAction use the
            // most recently initialized Activity.
            activeActivity = activity;
        }
    }

    /**
     * 初期化を行い、レシーバ・ユーザID・シナリオを設定します。
     * <p/>
     * autoNotifierがtrueの場合は、ポイント獲得履歴の通知を開始します。
     *
     * @param receiver レシーバ
     * @param endUserId ユーザID
     * @param scenario シナリオ
     * @param autoNotifier trueの場合、ポイント獲得履歴の通知を開始する
     * @param sleepMiliSec 通知処理に渡す待機時間（ミリ秒）
     * @throws InvalidSettingException 通知の開始でJSONの処理に失敗した場合にスローされます。
     */
    public final static void startReward(Activity activity, Receiver receiver, String endUserId, String scenario, boolean autoNotifier, long sleepMiliSec) throws InvalidSettingException, PackageManager.NameNotFoundException {

        synchronized (sThread) {

            initialize(activity);
            // These setters run after initialize, so they apply to the record for this activity's
            // package.
            activeAppInformation.setReceiver(receiver);
            activeAppInformation.setEndUserId(endUserId);
            activeAppInformation.setScenario(scenario);
            if (autoNotifier) {
                try {
                    // A JSONException from TapHistoryNotifier is rethrown as
                    // InvalidSettingException with the same message. By then the receiver, user id
                    // and scenario have already been stored.
                    TapHistoryNotifier.start(activity, activeAppInformation, sleepMiliSec);
                } catch (JSONException e) {
                    throw new InvalidSettingException(e.getMessage());
                }
            }
        }
    }

    /**
     * 待機時間に60000ミリ秒を指定してstartRewardを呼び出します。
     */
    public final static void startReward(Activity activity, Receiver receiver, String endUserId, String scenario, boolean autoNotifier) throws InvalidSettingException, PackageManager.NameNotFoundException {
        startReward(activity, receiver, endUserId, scenario, autoNotifier, 60 * 1000);

    }

    /**
     * autoNotifierにtrueを指定してstartRewardを呼び出します。
     *
     * @param receiver レシーバ
     * @param endUserId ユーザID
     * @param scenario シナリオ
     */
    public final static void startReward(Activity activity, Receiver receiver, String endUserId, String scenario) throws InvalidSettingException, PackageManager.NameNotFoundException {
        synchronized (sThread) {
            // Defaults autoNotifier to true, which in turn applies the 60,000 ms wait of the
            // five-argument form.
            startReward(activity, receiver, endUserId, scenario, true);
        }
    }


    /**
     * オファー結果をまとめて確認します。
     * initialize()またはstartReward()でactiveAppInformationが設定されていること
     * @throws UninitializedException 初期化されていない場合にスローされます
     * @throws Exception 上記以外の例外
     */
    public static int confirmOfferResultAll() throws UninitializedException, Exception {
        // Uses the same 60,000 ms term as the startReward default.
        return confirmOfferResultAll(60 * 1000);
    }

    /**
     * Returns whatever TapHistoryNotifier.confirmOfferResultAll returns for the stored Activity
     * and record. The null check runs inside the lock, so it cannot interleave with initialize.
     */
    public static int confirmOfferResultAll(long sleepTermMiliSec) throws UninitializedException, Exception {

        synchronized (sThread) {
            if (activeAppInformation == null ) {
                throw new UninitializedException("Call CyvenorFactory.initialize(Activity) before sendAction!");
            }
            return TapHistoryNotifier.confirmOfferResultAll(activeActivity, activeAppInformation, sleepTermMiliSec);
        }
    }

    /**
     * 会員プログラムの確認
     *
     * <p>
     *     前回の確認からtermDays日を経過し、ポイントがminimumPointsに満たない場合にダイアログを表示します。
     * </p>
     *
     * @param activity ダイアログを表示するアクティビティ
     * @param termDays 確認の間隔（日）
     * @param minimumPoints ダイアログを表示しない最低ポイント
     * @param title　ダイアログ用タイトル
     * @param message　ダイアログ用メッセージ
     * @param goLabel　ポジティブボタン文言
     * @param confirmLabel　ネガティブボタン文言
     */
    public final static void confirmMembership(Activity activity, long termDays, int minimumPoints, String endUserId, String scenario, String title, String message, String goLabel, String confirmLabel) throws InvalidSettingException, PackageManager.NameNotFoundException {
        // firstlauncher defaults to false, so the very first call only records a timestamp and
        // shows no dialog.
        confirmMembership(activity, termDays, minimumPoints, endUserId, scenario, title, message, goLabel, confirmLabel, false);
    }
    /**
     * Uses User's singleton as the receiver and goes through startReward, which starts the
     * notifier with the 60,000 ms default. The last time the dialog was shown is kept under
     * lastMembershipConfirmedTime in User's preference file.
     */
    public final static void confirmMembership(Activity activity, long termDays, int minimumPoints, String endUserId, String scenario, String title, String message, String goLabel, String confirmLabel, boolean firstlauncher) throws InvalidSettingException, PackageManager.NameNotFoundException {
        synchronized (sThread) {
            User user = User.getInstance();
            startReward(activity, user, endUserId, scenario);
            SharedPreferences pref = activeActivity.getSharedPreferences(User.PREF_NAME_USER_POINTS, Context.MODE_PRIVATE);
            long lastConfirmedTime = pref.getLong("lastMembershipConfirmedTime", 0);
            // A stored 0 means no time has been recorded yet. Unless firstlauncher is true, that
            // case only stores the current time, so the dialog can first appear termDays later.
            if (!firstlauncher && lastConfirmedTime == 0) {

                SharedPreferences.Editor editor = pref.edit();
                editor.putLong("lastMembershipConfirmedTime", System.currentTimeMillis());
                editor.commit();
                //最初の起動は、ポップは出さない

            } else if (System.currentTimeMillis() - lastConfirmedTime > termDays * 86400L * 1000L &&
                    minimumPoints > user.getPoints()
            ) {
                // Reached when more than termDays * 86,400,000 ms have passed and the user's
                // points are below minimumPoints. For example, termDays 7 needs over 604,800,000
                // ms, and minimumPoints 100 with 50 points shows the dialog. With firstlauncher
                // true and nothing stored, the elapsed time is the whole current epoch time, so
                // only the points test decides.
                MembershipDialog lDialog = new MembershipDialog(activity, title, message,  goLabel,  confirmLabel);
                lDialog.show();
                // The time is recorded only when the dialog is shown. While points stay at or
                // above the minimum, the check runs again on every call.
                SharedPreferences.Editor editor = pref.edit();
                editor.putLong("lastMembershipConfirmedTime", System.currentTimeMillis());
                editor.commit();
            }
        }
    }

    /**
     * インストールを通知し、レポート用URLを開きます。
     * <p/>
     * ネットワーク未接続の場合や、通知済みの場合は何もしません。
     *
     * @throws UninitializedException CyvenorFactory.initialize()が呼ばれていない場合にスローされます。
     */
    public final static void sendAction() throws UninitializedException {

        if (activeAppInformation == null) {
            throw new UninitializedException("Call CyvenorFactory.initialize(Activity) before sendAction!");
        }

        ConnectivityManager cm = (ConnectivityManager) activeActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // With no active network, or one that is not connected, the method returns without sending
        // or storing anything, so the install action is tried again on a later call.
        if (netInfo == null || !netInfo.isConnected()) {
            return;
        }

        SharedPreferences pref = activeActivity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The flag key is CYVENOR followed by the application id. A missing key yields an empty
        // string, which counts as not yet sent.
        String action = pref.getString("CYVENOR" + activeAppInformation.getApplicationId(), "");

        // Skips only when the stored value is installed (in any letter case) and either test mode
        // is off or testModeInstalled is set. For example, stored installed, test mode on and flag
        // false gives !(true && false), which is true, so it sends again and then sets the flag.
        if (!(action.equalsIgnoreCase("installed") && (!Const.isInTestMode() || testModeInstalled))) {
            TrackingInfo info = new TrackingInfo(activeAppInformation);
            // Event type 41 runs on its own thread, so sendAction does not wait for it.
            info.setType(41);
            (new Thread(info)).start();

            List<NameValuePair> paramList = new ArrayList<NameValuePair>();
            AppRequest appRequest = new AppRequest(activeAppInformation);
            // AppRequest builds the URL from the web report URL and an empty parameter list.
            String url = appRequest.createGetUrl(Const.getWebReportUrl(), paramList);

            Uri uri = Uri.parse(url);

            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            // Opens the URL with ACTION_VIEW from the active Activity. The flag is stored only
            // after this call returns, so if startActivity throws, nothing is recorded.
            activeActivity.startActivity(i);

            // 通知済みであることを記録し、次回以降は送信しない
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("CYVENOR" + activeAppInformation.getApplicationId(), "installed");
            // commit writes synchronously, so the flag is persisted before the method returns.
            editor.commit();

            if ( Const.isInTestMode() ) {
                testModeInstalled = true;
            }

        }

    }

    /**
     * セッション情報を送信します。
     *
     * @param analyzeStatus アナライズステータス
     * @throws UninitializedException  CyvenorFactory.initialize()が呼ばれていない場合にスローされます。
     */
    public static final void sendSession(String analyzeStatus) throws UninitializedException{
        if (activeAppInformation == null) {
            throw new UninitializedException("Call CyvenorFactory.initialize(Activity) before sendSession!");
        }

        TrackingInfo info = new TrackingInfo(activeAppInformation);
        // Type 51 carries the caller's analyzeStatus as the status parameter.
        info.setType(51);
        info.addParam("status", analyzeStatus);
        (new Thread(info)).start();
    }

    /**
     * セッションの終了を送信します。
     *
     * @throws UninitializedException  CyvenorFactory.initialize()が呼ばれていない場合にスローされます。
     */
    public static final void closeSession() throws UninitializedException{
        if (activeAppInformation == null) {
            throw new UninitializedException("Call CyvenorFactory.initialize(Activity) before closeSession!");
        }

        TrackingInfo info = new TrackingInfo(activeAppInformation);
        // Type 91 is sent with no extra parameters.
        info.setType(91);
        (new Thread(info)).start();
    }

    public static final void setListType(int type) throws UninitializedException{
        if (activeAppInformation == null) {
            throw new UninitializedException("Call CyvenorFactory.initialize(Activity) before set type!");
        }
        // The stored list type is read by getListType for the detail Intent and by getDaoApp to
        // choose its URL and max-count key.
        activeAppInformation.setListType(type);
    }

    protected static final int getListType() throws UninitializedException{
        if (activeAppInformation == null) {
            throw new UninitializedException("Call CyvenorFactory.initialize(Activity) before set type!");
        }
        return activeAppInformation.getListType();
    }

    protected static final void sendView(String targetApplicationId) throws UninitializedException {

        Log.d("CyvenorSDK","Factory sendView");

       if (activeAppInformation == null) {
            throw new UninitializedException("Call CyvenorFactory.initialize(Activity) before sendView!");
        }
        TrackingInfo info = new TrackingInfo(activeAppInformation);
        // Type 1 sends the active end user id as cuid and the target offer's id as aid.
        info.setType(1);
        info.addParam("cuid", activeAppInformation.getEndUserId());
        info.addParam("aid",targetApplicationId);
        (new Thread(info)).start();
    }


    public static void setScenario(String scenario) {
        // Unlike the guarded methods, these four accessors do no null check of their own and
        // assume initialize or startReward has set activeAppInformation.
        activeAppInformation.setScenario(scenario);
    }

    public static String getScenario() {
        return activeAppInformation.getScenario();
    }

    public static void setEndUserId(String endUserId) {
        activeAppInformation.setEndUserId(endUserId);
    }

    public static String getEndUserId() {
        return activeAppInformation.getEndUserId();
    }

    /**
     * Wallを表示するためのIntent生成
     */
    public static Intent getIntent(Activity activity) {
        // Needs no initialization; it only builds an explicit Intent for WallActivity.
        return new Intent(activity, WallActivity.class);


    }

    /**
     * 詳細画面を表示するためのIntent生成
     */
    public static Intent getDetailIntent(Activity activity, String appId) {
        Intent intent = new Intent(activity, AppDetailActivity.class);
        DaoApp daoApp = new DaoApp();
        daoApp.setAppId(appId);
        // Only the app id is set on the DaoApp passed under httpDataList; its other fields keep
        // their defaults.
        intent.putExtra("httpDataList", daoApp);
        try {
            // If the SDK is not initialized, the UninitializedException is swallowed and no
            // listType extra is added.
            intent.putExtra("listType", getListType());
        } catch (UninitializedException e) {
        }
        // With CLEAR_TOP, if AppDetailActivity is already in the task, the activities above it are
        // finished rather than a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }


    protected static final void sendDownloadTap(String targetApplicationId, String targetPackageName) throws UninitializedException {
        if (activeAppInformation == null) {

            throw new UninitializedException("Call CyvenorFactory.initialize(Activity) before sendDownloadTap!");
        }

        Log.d("CyvenorSDK","Tap Download"+targetApplicationId);


        try {
            // Passes the current scenario and the target ids to TapHistoryNotifier. A
            // JSONException is printed and swallowed, so the caller sees no failure.
            TapHistoryNotifier.start(activeActivity, activeAppInformation,targetApplicationId, getScenario(),targetPackageName);
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    protected static final void sendDownloadTap(DaoApp daoApp) throws UninitializedException {
        if (activeAppInformation == null) {
            throw new UninitializedException("Call CyvenorFactory.initialize(Activity) before sendDownloadTap!");
        }

        try {
            // This overload hands over the whole DaoApp with a fixed 60,000 ms wait and swallows
            // JSONException the same way.
            TapHistoryNotifier.start(activeActivity, activeAppInformation, daoApp ,getScenario(), 60000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected static DaoReward getRewardInfo() throws Exception {

        return DaoReward.getInstance(activeAppInformation);
    }

    protected static DaoApp getDaoApp(String applicationId) throws Exception, ServerMaintenanceException {
        Log.d("CyvenorSDK",applicationId);
        AppRequest appRequest = new AppRequest(activeAppInformation);
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        paramList.add(new BasicNameValuePair("aid",applicationId));

        String urlDetail =Const.getUrlDetail();
        // List type 11 switches to the daily detail URL. The same test near the end picks
        // max_count instead of reward_max_count.
        if(11 == activeAppInformation.getListType()){
            urlDetail =Const.getUrlDetailDaily();
        }
        String detail = appRequest.get(urlDetail,paramList);
        Log.d("CyvenorSDK",detail);

        DaoApp daoApp = new DaoApp();

        // A body that is not a JSON object throws JSONException out of this method, while the
        // per-field failures below are only logged.
        JSONObject json = new JSONObject(detail);

        // Each field is read in its own try. A missing or mistyped key leaves that field at its
        // default, and the remaining fields still load.
        daoApp.setAppId(applicationId);
        try {daoApp.setAppNo(json.getInt("app_number"));      } catch (JSONException e) { Log.d("CyvenorSDK","app_number is not set."); }
        try {daoApp.setAppName(json.getString("app_name"));   } catch (JSONException e) { Log.d("CyvenorSDK", "app_name is not set."); }

        String price = "";
        try {
            // The nested key application.price is tried first. If it holds an empty string or the
            // text null, which org.json's getString yields for a JSON null, the flat price key is
            // used. If application.price is absent, price is tried in the catch, and if both fail
            // the value stays empty.
            price = json.getString("application.price");
            if(price == null || price.length() == 0 || "null".equalsIgnoreCase(price)) {
               price = json.getString("price");
            }
        } catch (JSONException e) { Log.d("CyvenorSDK", "price is not set.");
            try {
                price = json.getString("price");
            } catch (JSONException ex) { Log.d("CyvenorSDK", "price is not set.");}
        }
        daoApp.setPrice(price);
        try {daoApp.setImg(json.getString("img_url"));        } catch (JSONException e) { Log.d("CyvenorSDK", "img_url is not set.");}
        try {daoApp.setIcon(json.getString("icon_url"));      } catch (JSONException e) { Log.d("CyvenorSDK", "icon_url is not set.");}
        try {daoApp.setSummary(json.getString("summary"));    } catch (JSONException e) { Log.d("CyvenorSDK", "summary is not set.");  }
        String outcomeCondition = "";
        try {
            // Same two-key fallback as price, applied to the outcome condition.
            outcomeCondition = json.getString("application.outcome_condition");
            if(outcomeCondition == null || outcomeCondition.length() == 0 || "null".equalsIgnoreCase(outcomeCondition)) {
                outcomeCondition = json.getString("outcome_condition");
            }
        } catch (JSONException e) { Log.d("CyvenorSDK", "outcome_condition is not set.");
            try {
                outcomeCondition = json.getString("outcome_condition");
            } catch (JSONException ex) { Log.d("CyvenorSDK", "outcome_condition is not set.");}
        }
        daoApp.setOutcomeCondition(outcomeCondition);
        try {daoApp.setIntro(json.getString("intro"));        } catch (JSONException e) { Log.d("CyvenorSDK", "intro is not set."); }
        try {daoApp.setSocialMsg(json.getString("social_msg"));    } catch (JSONException e) { Log.d("CyvenorSDK", "social_msg is not set."); }
        try {daoApp.setLimitTime(json.getString("limit_time"));    } catch (JSONException e) { Log.d("CyvenorSDK", "limit_time is not set."); }
        try {daoApp.setRemainSec(json.getString("remain_sec"));    } catch (JSONException e) { Log.d("CyvenorSDK", "remain_sec is not set."); }
        try {daoApp.setCatchCopy(json.getString("catchcopy"));     } catch (JSONException e) { Log.d("CyvenorSDK", "catchcopy is not set."); }
        try {daoApp.setPackageName(json.getString("package_name"));  } catch (JSONException e) { Log.d("CyvenorSDK", "package_name is not set.");  }
        // org.json's getInt also accepts numeric strings, so a point value sent as text still
        // loads.
        try {daoApp.setPoint(json.getInt("point"));                } catch ( JSONException e) { Log.d("CyvenorSDK", "point is not set."); }

        try {daoApp.setAndroidUrl(json.getString("android_url"));  } catch (JSONException e) { Log.d("CyvenorSDK", "android_url is not set."); }
        try {daoApp.setAppVersion(json.getString("app_version"));    } catch (JSONException e) { Log.d("CyvenorSDK", "app_version is not set."); }

        try {daoApp.setDisplayOrder(json.getInt("display_order"));     } catch (JSONException e) { Log.d("CyvenorSDK", "display_order is not set.");   }

        try {daoApp.setIphoneUrl(json.getString("iphone_url"));   } catch (JSONException e) { Log.d("CyvenorSDK", "iphone_url is not set.");  }

        try {daoApp.setRewardCurrency(json.getString("reward_currency"));  } catch ( JSONException e) { Log.d("CyvenorSDK", "reward_currency is not set."); }
        try {daoApp.setRewardNotify(json.getString("reward_notify"));  } catch ( JSONException e) { Log.d("CyvenorSDK", "reward_notify is not set."); }
        try {daoApp.setRewardPoint(json.getInt("reward_point"));  } catch ( JSONException e) { Log.d("CyvenorSDK", "reward_point is not set."); }
        try {daoApp.setRewardRate(json.getInt("reward_rate"));   } catch ( JSONException e) { Log.d("CyvenorSDK", "reward_rate is not set.");  }
        try {daoApp.setRewardSkin(json.getString("reward_skin"));    } catch ( JSONException e) { Log.d("CyvenorSDK", "reward_skin is not set.");  }

        try {daoApp.setDlcount(json.getInt("install_count"));    } catch ( JSONException e) { Log.d("CyvenorSDK", "install_count is not set.");  }
        try {daoApp.setAppType(json.getInt("app_type"));    } catch ( JSONException e) { Log.d("CyvenorSDK", "app_type is not set.");  }

        try {daoApp.setSdkFlag(json.getInt("sdk_flag"));    } catch ( JSONException e) { Log.d("CyvenorSDK", "sdk_flag is not set.");  }

        try {
            // The key depends on the list type: 11 reads max_count and any other value reads
            // reward_max_count. If the chosen key is missing, the max count is left unset.
            if(11 == activeAppInformation.getListType()){
                daoApp.setMaxcount(json.getInt("max_count"));
            }else{
                daoApp.setMaxcount(json.getInt("reward_max_count"));
            }
        } catch ( JSONException e) {
            Log.d("CyvenorSDK", "setMaxcount is not set.");  }

        return daoApp;
    }

    /**
     * アプリケーションキーを取得します。
     */
    protected static String getAppKey() {
        return activeAppInformation.getApplicationKey();
    }

    public static int confirmOfferResultAll(Activity activity) throws Exception {
        // Delegates to the no-argument form, which works on the Activity stored by initialize and
        // uses the 60,000 ms term.
        return confirmOfferResultAll();
    }

    /**
     * 独自に定義したリソースを使う場合に定義できます
     * key:リソースのキー
     * value:定義したリソースID
     */
    public static void setResouce(String key, int value){
        // Stored in Const, so the override applies to resources read through Const after this
        // call.
        Const.setResouce(key, value);
    }

    /**
     * 独自に定義したリソースを複数を一括で設定したい場合に利用します
     * resouceMap:<リソースのキー,定義したリソースID>
     */
    public static void setResouces(Map<String, Integer> resouceMap){
        Const.setResouces(resouceMap);
    }
}
