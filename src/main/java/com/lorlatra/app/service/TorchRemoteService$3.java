package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserHttpModel;
import com.lorlatra.app.service.model.UserResponseData;

class TorchRemoteService$3 extends ApiClient.CallbackDelegate {
    final TorchRemoteService outer;
    TorchRemoteService$3(TorchRemoteService service, ResponseCallback arg1) {
        service.super(arg1);
        this.outer = service;
        
    }
    
    @Override
    public void onResult(int statusCode, ResponseData data) {
        // Same as the other user handlers: null data throws before the caller is notified.
        UserHttpModel user = ((UserResponseData) data).getData();
        DBHelper.getInstance().updateUser(user);
        super.onResult(statusCode, data);
    }
}
