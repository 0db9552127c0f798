// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
// An app of the offer wall, as the ad server describes it.
package net.cyvenor.sdk;

import java.io.Serializable;

class DaoApp implements Serializable {
	private String appId, appName, price, img, icon, summary, outcomeCondition, intro, socialMsg, limitTime,
			remainSec, catchCopy, packageName, androidUrl, appVersion, iphoneUrl, rewardCurrency, rewardNotify, rewardSkin;
	private int appNo, point, displayOrder, rewardPoint, rewardRate, dlcount, appType, sdkFlag, maxcount;

	String getAppId() { return appId; }
	String getAppName() { return appName; }
	String getPackageName() { return packageName; }
	int getPoint() { return point; }

	void setAppId(String v) { appId = v; }
	void setAppNo(int v) { appNo = v; }
	void setAppName(String v) { appName = v; }
	void setPrice(String v) { price = v; }
	void setImg(String v) { img = v; }
	void setIcon(String v) { icon = v; }
	void setSummary(String v) { summary = v; }
	void setOutcomeCondition(String v) { outcomeCondition = v; }
	void setIntro(String v) { intro = v; }
	void setSocialMsg(String v) { socialMsg = v; }
	void setLimitTime(String v) { limitTime = v; }
	void setRemainSec(String v) { remainSec = v; }
	void setCatchCopy(String v) { catchCopy = v; }
	void setPackageName(String v) { packageName = v; }
	void setPoint(int v) { point = v; }
	void setAndroidUrl(String v) { androidUrl = v; }
	void setAppVersion(String v) { appVersion = v; }
	void setDisplayOrder(int v) { displayOrder = v; }
	void setIphoneUrl(String v) { iphoneUrl = v; }
	void setRewardCurrency(String v) { rewardCurrency = v; }
	void setRewardNotify(String v) { rewardNotify = v; }
	void setRewardPoint(int v) { rewardPoint = v; }
	void setRewardRate(int v) { rewardRate = v; }
	void setRewardSkin(String v) { rewardSkin = v; }
	void setDlcount(int v) { dlcount = v; }
	void setAppType(int v) { appType = v; }
	void setSdkFlag(int v) { sdkFlag = v; }
	void setMaxcount(int v) { maxcount = v; }
}
