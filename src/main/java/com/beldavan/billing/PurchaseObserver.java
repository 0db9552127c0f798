/*
 * A screen subclasses this observer to hear about billing results. The package-private post
 * methods, called by ResponseHandler, wrap each result in a Runnable and post it to the handler
 * given at construction. The abstract callbacks therefore run on that handler's thread, not the
 * caller's.
 */
package com.beldavan.billing;

import android.app.Activity;
import android.os.Handler;

import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.BillingConsts.ResponseCode;
import com.beldavan.billing.BillingRequestService.RequestPurchase;
import com.beldavan.billing.BillingRequestService.RestoreTransactions;

//ストアの応答を受け取る画面側のオブザーバ。各コールバックはハンドラのスレッドで呼ばれる
//The screen's observer of the store's answers. Each callback runs on the observer's handler.
public abstract class PurchaseObserver {

	/**
	 * Set once, its Looper decides which thread runs every callback. A Handler created on the UI
	 * thread makes all callbacks run there.
	 */
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId, int quantity,
			long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(RequestPurchase request, ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(RestoreTransactions request, ResponseCode responseCode);

	/**
	 * Package-private, so only billing code can feed results in. quantity passes through
	 * unchanged.
	 */
	void postPurchaseStateChange(final PurchaseState purchaseState, final String itemId, final int quantity,
			final long purchaseTime, final String developerPayload) {
		// post returns at once, and the callback runs later, in order with other posts to the same
		// handler.
		mHandler.post(new Runnable() {
			public void run() {
				onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload);
			}
		});
	}

	void postRequestPurchaseResponse(final RequestPurchase request, final ResponseCode responseCode) {
		mHandler.post(new Runnable() {
			public void run() {
				onRequestPurchaseResponse(request, responseCode);
			}
		});
	}

	void postRestoreTransactionsResponse(final RestoreTransactions request, final ResponseCode responseCode) {
		mHandler.post(new Runnable() {
			public void run() {
				onRestoreTransactionsResponse(request, responseCode);
			}
		});
	}
}
