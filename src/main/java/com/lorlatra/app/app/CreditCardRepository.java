/*
 * Lazily created singleton that forwards credit card application, status, listing and payment
 * requests to TorchRemoteService. Each method builds a ResponseCallback proxy around the caller's
 * callback. The proxy hands onResult to onSuccess and onResultWithMessage to onFailure, then lets
 * the superclass handle the result. A null caller callback is allowed and skips forwarding. The
 * callback interfaces differ only in the data type passed on success and in whether failures carry
 * the response data.
 */
package com.lorlatra.app.app;

import com.lorlatra.app.database.CreditCardOrderInfoModel;
import com.lorlatra.app.database.TorchPayRequestModel;
import com.lorlatra.app.service.ResponseCallback;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.CreditCardApplyDetailResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.TorchPayResponseData;

public class CreditCardRepository {
    /**
     * Created on the first getInstance call; the null check is not synchronized.
     */
    private static CreditCardRepository instance;

    public static CreditCardRepository getInstance() {
        if (instance == null) {
            instance = new CreditCardRepository();
        }
        return instance;
    }

    /**
     * The raw ResponseData is passed to onSuccess without inspection, so the caller reads any
     * order details from it.
     */
    public void submitOrder(CreditCardOrderInfoModel model, final OrderCallback callback) {
        ResponseCallback callbackProxy = new ResponseCallback() {
            @Override
            public void onResult(int errorCode, ResponseData data) {
                if (callback != null) {
                    callback.onSuccess(errorCode, data);
                }
                super.onResult(errorCode, data);
            }

            @Override
            public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(errorCode, message, data);
                }
                super.onResultWithMessage(errorCode, message, data);
            }
        };

        TorchRemoteService.initHttpClient().saveCreditApply(model, callbackProxy);

    }

    /**
     * Sends the order id through TorchRemoteService.cancelOrder27 and relays the raw response
     * unchanged.
     */
    public void loadCreditCardStatus(int orderId, final DataCallback callback) {
        ResponseCallback callbackProxy = new ResponseCallback() {
            @Override
            public void onResult(int errorCode, ResponseData data) {
                if (callback != null) {
                    callback.onSuccess(errorCode, data);
                }
                super.onResult(errorCode, data);
            }

            @Override
            public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(errorCode, message, data);
                }
                super.onResultWithMessage(errorCode, message, data);
            }
        };

        TorchRemoteService.initHttpClient().cancelOrder27(orderId, callbackProxy);
    }

    public void loadApplyDetail(int orderId, final ApplyDetailCallback callback) {
        ResponseCallback callbackProxy = new ResponseCallback() {
            @Override
            public void onResult(int errorCode, ResponseData data) {
                if (callback != null) {
                    // The cast throws ClassCastException if the service delivers a different
                    // ResponseData subtype.
                    CreditCardApplyDetailResponseData dataContent = (CreditCardApplyDetailResponseData) data;
                    callback.onSuccess(errorCode, dataContent);
                }
                super.onResult(errorCode, data);
            }

            @Override
            public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(errorCode, message, data);
                }
                super.onResultWithMessage(errorCode, message, data);
            }
        };

        TorchRemoteService.initHttpClient().getApplyDetail(orderId, callbackProxy);
    }

    public void loadApplyStatus(int userId, int type, final SimpleCallback callback) {
        ResponseCallback callbackProxy = new ResponseCallback() {
            @Override
            public void onResult(int errorCode, ResponseData data) {
                // This is the only method that suppresses onSuccess when the response is null; its
                // failure callback also receives no data.
                if (data != null && callback != null) {
                    callback.onSuccess(errorCode, data);
                }
                super.onResult(errorCode, data);
            }

            @Override
            public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(errorCode, message);
                }
                super.onResultWithMessage(errorCode, message, data);
            }
        };
        TorchRemoteService.initHttpClient().getApplyList(userId, type, callbackProxy);
    }

    public void submitPayment(TorchPayRequestModel model, final PayCallback callback) {
        ResponseCallback callbackProxy = new ResponseCallback() {
            @Override
            public void onResult(int errorCode, ResponseData data) {
                if (callback != null) {
                    // As with the apply detail, the cast assumes the payment response type and
                    // fails with ClassCastException on any other subtype.
                    TorchPayResponseData dataContent = (TorchPayResponseData) data;
                    callback.onSuccess(errorCode, dataContent);
                }
                super.onResult(errorCode, data);
            }

            @Override
            public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(errorCode, message, data);
                }
                super.onResultWithMessage(errorCode, message, data);
            }
        };
        TorchRemoteService.initHttpClient().payTorchWithId(model, callbackProxy);
    }

    public interface OrderCallback {
        void onSuccess(int errorCode, ResponseData data);

        void onFailure(int errorCode, String message, ResponseData data);
    }

    public interface DataCallback {
        void onSuccess(int errorCode, ResponseData data);

        void onFailure(int errorCode, String message, ResponseData data);
    }

    public interface ApplyDetailCallback {
        void onSuccess(int errorCode, CreditCardApplyDetailResponseData data);

        void onFailure(int errorCode, String message, ResponseData data);
    }

    public interface PayCallback {
        void onSuccess(int errorCode, TorchPayResponseData data);

        void onFailure(int errorCode, String message, ResponseData data);
    }

    /**
     * Unlike the other callbacks, onFailure here gets only the code and message, matching
     * loadApplyStatus.
     */
    public interface SimpleCallback {
        void onSuccess(int errorCode, ResponseData data);

        void onFailure(int errorCode, String message);
    }
}
