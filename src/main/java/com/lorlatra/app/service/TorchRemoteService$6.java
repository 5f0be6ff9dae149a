package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserHttpModel;
import com.lorlatra.app.service.model.UserResponseData;

class TorchRemoteService$6 extends ApiClient.CallbackDelegate {
    final TorchRemoteService outer;
    TorchRemoteService$6(TorchRemoteService service, ResponseCallback arg1) {
        service.super(arg1);
        this.outer = service;
        
    }
    
    @Override
    public void onResult(int statusCode, ResponseData data) {
        // Null data throws before the caller is notified.
        UserHttpModel user = ((UserResponseData) data).getData();
        DBHelper.getInstance().updateUser(user);
        super.onResult(statusCode, data);
    }
}
