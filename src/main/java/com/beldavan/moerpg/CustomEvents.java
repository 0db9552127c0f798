/*
 * Builds banner views for several ad networks and hands one of them to the AdWhirl layout found in
 * the given activity. The constructor looks that layout up and calls adCreate, which builds each
 * network's view only while its field is still null. Each show method resets AdWhirl's rollover,
 * schedules the next rotation and posts a ViewAdRunnable carrying the view that adPriority picks.
 * On its first call adPriority returns the requested network's view unchecked and sets mInitAd; on
 * later calls it falls through to another network when the requested one has nothing to show.
 */
package com.beldavan.moerpg;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;

import jp.Adlantis.Android.AdlantisView;
import jp.co.cyberagent.AMoAdView;
import jp.co.imobile.android.AdView;
import jp.co.microad.smartphone.sdk.MicroAdLayout;

import mediba.ad.sdk.android.openx.MasAdView;

public class CustomEvents implements AdWhirlLayout.AdWhirlInterface {
	private static final int MICROAD = 0;
	private static final int ADLANTIS = 1;
	private static final int IMOBILE = 2;
	private static final int MEDIBA = 3;
	private static final int AMOAD = 4;
	private static final int MAIST = 5;
	
	/**
	 * Both flags gate a network in adPriority and are only set here, so i-mobile and mediba stay
	 * eligible.
	 */
	private boolean mIsIMobile = true;
	private boolean mIsMasAdView = true;
	
	/**
	 * False until the first adPriority call, which flips it so that every later call runs the
	 * fallback checks.
	 */
	public boolean mInitAd = false;

	private MicroAdLayout mMicroAdView;
	private AdlantisView mAdlantisView;
	private AMoAdView mAdview;
	private AdView mIMobile;
	private MasAdView mMasAdView;
	
	private final int I_MID = 18162;//I-MOBILE媒体ID
	private final int I_ASID = 31535;//I-MOBILEメディアサイトID
	
	private Activity mActivity;
	private AdWhirlLayout mAdWhirlLayout;
	
	public CustomEvents(Activity activity) {
		Log.i("CustomEvents", "CustomEvents(Activity activity)");
		// Must be assigned before adCreate, since every view is constructed with this activity.
		mActivity = activity;

		// レイアウトを取得する
		mAdWhirlLayout = (AdWhirlLayout)activity.findViewById(R.id.AdWhirlLayout);
		// The activity's content view must already hold R.id.AdWhirlLayout, or the show methods
		// dereference a null layout.
		adCreate();
	}
	
	// adがrequestされた時に呼ばれる(処理なし)
	@Override
	public void adWhirlGeneric() {
	}
	
	public void showMicroAdBanner() {
		mAdWhirlLayout.adWhirlManager.resetRollover();
		mAdWhirlLayout.rotateThreadedDelayed();
		// adPriority runs now on the calling thread, so the view is picked before the runnable
		// reaches the layout's handler.
		mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, adPriority(MICROAD) ));
	}

	public void showAdlantisBanner() {
		mAdWhirlLayout.adWhirlManager.resetRollover();
		mAdWhirlLayout.rotateThreadedDelayed();
		mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, adPriority(ADLANTIS) ));
	}

	public void showIMobileBanner() {
		mAdWhirlLayout.adWhirlManager.resetRollover();
		mAdWhirlLayout.rotateThreadedDelayed();
		mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, adPriority(IMOBILE) ));
	}
	
	public void showMedibaBanner() {
		mAdWhirlLayout.adWhirlManager.resetRollover();
		mAdWhirlLayout.rotateThreadedDelayed();
		mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, adPriority(MEDIBA) ));
	}
	
	public void showAmoadBanner() {
		mAdWhirlLayout.adWhirlManager.resetRollover();
		mAdWhirlLayout.rotateThreadedDelayed();
		mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, adPriority(AMOAD) ));
	}
	
	public void showMaistBanner() {
		mAdWhirlLayout.adWhirlManager.resetRollover();
		mAdWhirlLayout.rotateThreadedDelayed();
		mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, adPriority(MAIST) ));
	}
	
	/**
	 * The null checks let this run again without recreating views.
	 */
	public void adCreate() {
		if (mMicroAdView == null) {
			mMicroAdView = new MicroAdLayout(mActivity);
			mMicroAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT, 1f));
			// SDKの初期化
			mMicroAdView.init(mActivity);
			// 広告の取得
			mMicroAdView.reload();
		}
		if (mAdlantisView == null) {
			mAdlantisView = new AdlantisView(mActivity);
			mAdlantisView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT, 1f));
		}
		if (mIMobile == null) {
			mIMobile = new AdView(mActivity);
			mIMobile.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT, 1f));
		}
		if (mMasAdView == null) {
			mMasAdView = new MasAdView(mActivity);
			mMasAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT, 1f));
		}
		if (mAdview == null) {
			mAdview = new AMoAdView(mActivity);
			mAdview.setInterval(120000);
			mAdview.setSid("YOUR_AMOAD_SID");
			// Asks for the first ad right away; later refreshes follow the interval set above.
			mAdview.requestFreshAd();
			mAdview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT, 1f));
		}
	}
	
	public ViewGroup adPriority(int adPriority) {
		ViewGroup view = null;

		if (mInitAd) {
			// 初期化済みの場合
			for (int i = 0; i < 2; i++) {// 一周したら終わり
				boolean result = true;
				switch ( adPriority ) {
				case MICROAD:// MicroAD
					view = mMicroAdView;
					// A missing redirect URL is taken to mean no ad was loaded; after one reload
					// the check is repeated before falling through.
					if (mMicroAdView.mad.getRedirectUrl() == null) {
						mMicroAdView.reload();
					}
					if(mMicroAdView.mad.getRedirectUrl() != null) {
						Log.i("ad", "MicroAd");
						result = false;
						break;
					}
					// 取得できなければAdlantisへ
				case ADLANTIS:// Adlantis
					view = mAdlantisView;
					Log.i("ad", "Adlantis");
					result = false;
					break;
				case IMOBILE:// I-MOBILE
					// i-mobile is used only when the device locale's country is JP; otherwise the
					// case falls through to AMoAd.
					if( mIsIMobile && mActivity.getResources().getConfiguration().locale.getCountry().equalsIgnoreCase("JP") ){
						view = mIMobile;
						Log.i("ad", "imobile");
						result = false;
						break;
					}
					// 対象外ならAMoAdへ
				case AMOAD:// AMoAd
					view = mAdview;
					Log.i("ad", "Amoad");
					result = false;
				break;
				case MEDIBA:// MEDIBA
				if ( mIsMasAdView )
				{
					view = mMasAdView;
					Log.i("ad", "mediba");
					result = false;
				}
				// With mIsMasAdView false, result stays true and the loop retries from MICROAD,
				// for example MEDIBA ends with the MicroAd or Adlantis view.
				break;
				// MAIST lands here and leaves result true, so adPriority(MAIST) also ends with the
				// MicroAd or Adlantis view.
				default:
				break;
				}

				if (result) {
					// 失敗したから最初から
					adPriority = MICROAD;
				}
				else {
					break;
				}
			}
		}
		else {
			// The first request skips the availability checks and returns the requested view as
			// is.
			mInitAd = true;
			switch ( adPriority ) {
			case MICROAD:// MicroAD
				view = mMicroAdView;
				break;
			case ADLANTIS:
				view = mAdlantisView;
				break;
			case IMOBILE:// I-MOBILE
				view = mIMobile;
				break;
			case AMOAD:// AMoAD
				view = mAdview;
				break;
			case MEDIBA:
			{
				view = mMasAdView;
			}
				break;
			default:
				// Unknown values, including MAIST, start with the MicroAd view.
				view = mMicroAdView;
				break;
			}
		}
		return view;
	}
}
