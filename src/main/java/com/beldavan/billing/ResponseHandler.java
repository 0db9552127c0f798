/*
 * Holds one process-wide observer and forwards each store result to it. A later register replaces
 * the earlier observer, and results that arrive while none is registered are dropped. Every method
 * synchronizes on the class, so forwarding never overlaps a replacement.
 */
package com.beldavan.billing;

import com.beldavan.billing.BillingConsts.PurchaseState;
import com.beldavan.billing.BillingConsts.ResponseCode;
import com.beldavan.billing.BillingRequestService.RequestPurchase;
import com.beldavan.billing.BillingRequestService.RestoreTransactions;

//ストアの応答を登録された画面のオブザーバへ渡す
//Passes the store's answers on to the observer of the screen that registered last
public class ResponseHandler {

	/**
	 * Null until the first register; register(null) stops forwarding again.
	 */
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	public static synchronized void purchaseResponse(PurchaseState purchaseState, String productId,
			long purchaseTime, String developerPayload) {
		if (sPurchaseObserver != null) {
			// Every purchase is passed on with quantity 1.
			sPurchaseObserver.postPurchaseStateChange(purchaseState, productId, 1, purchaseTime, developerPayload);
		}
	}

	public static synchronized void responseCodeReceived(RequestPurchase request, ResponseCode responseCode) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.postRequestPurchaseResponse(request, responseCode);
		}
	}

	public static synchronized void responseCodeReceived(RestoreTransactions request, ResponseCode responseCode) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.postRestoreTransactionsResponse(request, responseCode);
		}
	}
}
