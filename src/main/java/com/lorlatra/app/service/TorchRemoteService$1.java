package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserHttpModel;
import com.lorlatra.app.service.model.UserResponseData;

/**
 * Stores the returned user before passing the result on, so the caller sees an updated database.
 */
class TorchRemoteService$1 extends ApiClient.CallbackDelegate {
    final TorchRemoteService outer;
    TorchRemoteService$1(TorchRemoteService service, ResponseCallback arg1) {
        service.super(arg1);
        this.outer = service;
        
    }
    
    @Override
    public void onResult(int statusCode, ResponseData data) {
        // No null check: a null data throws here and the caller's callback is never reached.
        UserHttpModel user = ((UserResponseData) data).getData();
        DBHelper.getInstance().updateUser(user);
        super.onResult(statusCode, data);
    }
}
