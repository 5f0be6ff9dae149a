/*
 * Lazily created singleton Observable that wraps contract requests to TorchRemoteService and
 * broadcasts type-coded change events. Each request method checks its arguments first. If they
 * fail, it sends nothing and never calls its listener. Otherwise it relays onResult and
 * onResultWithMessage to a per-call listener. Of these methods, only a confirmed signing also
 * notifies observers, with an ObserverTypeModel of type 8.
 */
package com.lorlatra.app.app;

import android.text.TextUtils;

import com.lorlatra.app.database.ContractDetail;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.service.ResponseCallback;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.ContractDetailResponseData;
import com.lorlatra.app.service.model.ResponseData;

import java.util.Observable;

public class ContractObservable extends Observable {
    private static ContractObservable instance;

    public static ContractObservable getInstance() {
        if (instance == null) {
            instance = new ContractObservable();
        }
        return instance;
    }

    public void notifyTypeChanged(int type) {
        // Observable.notifyObservers does nothing unless setChanged was called first, so this
        // order is required.
        setChanged();
        notifyObservers(new ObserverTypeModel(type));
    }

    public void loadContractDetail(final int contractId, final ContractDetailListener listener) {
        // An id of 0 sends no request and leaves the listener uncalled.
        if (contractId != 0) {
            TorchRemoteService.initHttpClient().getContractDetail(contractId, new ResponseCallback() {
                @Override
                public void onResult(int errorCode, ResponseData data) {
                    // A null response skips the listener entirely; a response without a payload is
                    // reported as a failure with the same error code.
                    if (listener != null && data != null) {
                        ContractDetailResponseData respData = (ContractDetailResponseData) data;
                        if (respData.getData() != null) {
                            listener.onSuccess(errorCode, respData.getData());
                        } else {
                            listener.onFailure(errorCode, "未获取到数据");
                        }
                    }
                    super.onResult(errorCode, data);
                }

                @Override
                public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                    if (listener != null) {
                        listener.onFailure(errorCode, message);
                    }
                    super.onResultWithMessage(errorCode, message, data);
                }
            });
        }
    }

    public void submitContractInfo(final int contractId, final String phone, final String investigation, final ActionListener listener) {
        // All three arguments must be present; a zero id or an empty phone or investigation sends
        // nothing.
        if (contractId != 0 && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(investigation)) {
            TorchRemoteService.initHttpClient().sendContract(contractId, phone, investigation, new ResponseCallback() {
                @Override
                public void onResult(int errorCode, ResponseData data) {
                    if (listener != null) {
                        listener.onSuccess(errorCode);
                    }
                    super.onResult(errorCode, data);
                }

                @Override
                public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                    if (listener != null) {
                        listener.onFailure(errorCode, message);
                    }
                    super.onResultWithMessage(errorCode, message, data);
                }
            });
        }
    }

    public void requestContractAction(final int contractId, final String phone, final SubmitListener listener) {
        if (contractId != 0 && !TextUtils.isEmpty(phone)) {
            TorchRemoteService.initHttpClient().confirmSign(contractId, phone, new ResponseCallback() {
                @Override
                public void onResult(int errorCode, ResponseData data) {
                    // The type-8 notice is sent only when a listener was given, and observers hear
                    // it before the listener's onSuccess runs.
                    if (listener != null) {
                        notifyTypeChanged(8);
                        listener.onSuccess(errorCode);
                    }
                    super.onResult(errorCode, data);
                }

                @Override
                public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                    if (listener != null) {
                        listener.onFailure(errorCode, message);
                    }
                    super.onResultWithMessage(errorCode, message, data);
                }
            });
        }
    }

    /**
     * Sends the id to getPdfContract and reports only the error code; the response data is not
     * passed on.
     */
    public void refreshContract(final int contractId, final ResultListener listener) {
        if (contractId != 0) {
            TorchRemoteService.initHttpClient().getPdfContract(contractId, new ResponseCallback() {
                @Override
                public void onResult(int errorCode, ResponseData data) {
                    if (listener != null) {
                        listener.onSuccess(errorCode);
                    }
                    super.onResult(errorCode, data);
                }

                @Override
                public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                    if (listener != null) {
                        listener.onFailure(errorCode, message);
                    }
                    super.onResultWithMessage(errorCode, message, data);
                }
            });
        }
    }

    /**
     * The only listener here that receives a payload, a ContractDetail, on success.
     */
    public interface ContractDetailListener {
        void onSuccess(int errorCode, ContractDetail detail);

        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * ActionListener, SubmitListener and ResultListener have the same two methods and differ only
     * by name.
     */
    public interface ActionListener {
        void onSuccess(int errorCode);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface SubmitListener {
        void onSuccess(int errorCode);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface ResultListener {
        void onSuccess(int errorCode);

        void onFailure(int errorCode, String errorMessage);
    }
}
