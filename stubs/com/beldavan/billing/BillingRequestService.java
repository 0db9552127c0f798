// Stand-in for the store's in-app billing service. There is no store here: every purchase
// request is answered unpaid (RESULT_USER_CANCELED, no purchase state), and a restore finds
// nothing owned. The answers go to the registered observer through ResponseHandler. The product
// ids the store received are kept in order.
package com.beldavan.billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.beldavan.billing.BillingConsts.ResponseCode;

public class BillingRequestService {

	public class RequestPurchase {
		public final String mProductId;
		public final String mDeveloperPayload;

		public RequestPurchase(String productId, String developerPayload) {
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}
	}

	public class RestoreTransactions {
	}

	public static final List<String> received = new ArrayList<String>();

	public void setContext(Context context) {
	}

	public boolean doRequestPurchase(String productId, String developerPayload) {
		received.add(productId);
		ResponseHandler.responseCodeReceived(new RequestPurchase(productId, developerPayload),
				ResponseCode.RESULT_USER_CANCELED);
		return true;
	}

	public boolean doRestoreTransactions() {
		ResponseHandler.responseCodeReceived(new RestoreTransactions(), ResponseCode.RESULT_OK);
		return true;
	}
}
