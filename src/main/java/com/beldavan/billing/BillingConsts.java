package com.beldavan.billing;

//課金の定数
//Constants of the in-app billing
public class BillingConsts {

	//購入リクエストへのストアの応答
	//The store's answer to a request
	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED
	}

	//購入の状態
	//The state of a purchase
	public enum PurchaseState {
		PURCHASED,
		CANCELED,
		REFUNDED
	}
}
