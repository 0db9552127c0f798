/*
 * Handles reward callbacks from the SDK's Receiver interface. retrieve logs the tap details and
 * adds the granted points to the stored total through the stage-select activity's adapter.
 * finalizeOnError only logs.
 */
package com.beldavan.stage;

import android.util.Log;

import com.beldavan.moerpg.Global;

import net.cyvenor.sdk.Receiver;
import net.cyvenor.sdk.TapHistory;

/**
* レコメンドプラグインのアクションが発生したときにポイントを加算するリスナクラスです。
*/
public class RewardReceiver implements Receiver
{
 @Override
 public boolean retrieve(int point, TapHistory tap) {
     Log.i("RewardReceiver", "RewardReceiver:retrieve(point:"+point+")");
     Log.i("RewardReceiver", "RewardReceiver:tap.getAppName():"+tap.getAppName());
     Log.i("RewardReceiver", "RewardReceiver:tap.getId():"+tap.getAppId());
     Log.i("RewardReceiver", "RewardReceiver:tap.getErrorCode():"+tap.getErrorCode());
     Log.i("RewardReceiver", "RewardReceiver:tap.getPackageName():"+tap.getPackageName());
     Log.i("RewardReceiver", "RewardReceiver:tap.getScenario():"+tap.getScenario());

     // Reads the stored total and writes back total plus point, so a stored 120 with point 30
     // becomes 150. Global.stageSelectActivity and its adapter must be set and open.
     Global.stageSelectActivity.dbAdapter.pointUpdate(Global.stageSelectActivity.dbAdapter.getPoint()+point);
     return true;
 }
 @Override
 public boolean finalizeOnError(TapHistory recommend) {
     Log.i("RewardReceiver", "RewardReceiver:finalizeOnError()");
     // Returns true without changing points.
     return true;
 }
}
