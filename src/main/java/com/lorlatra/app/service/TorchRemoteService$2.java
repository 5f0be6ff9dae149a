package com.lorlatra.app.service;

import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.UserInformationModel;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserInformationResponseData;

class TorchRemoteService$2 extends ApiClient.CallbackDelegate {
    final TorchRemoteService outer;
    TorchRemoteService$2(TorchRemoteService service, ResponseCallback arg1) {
        service.super(arg1);
        this.outer = service;
        
    }
    
    @Override
    public void onResult(int statusCode, ResponseData data) {
        // Null data or null model skips the database write but still reaches the caller.
        if (data != null) {
            UserInformationModel model = ((UserInformationResponseData) data)
                    .getData();
            if (model != null) {
                // The uid comes from the logged-in user, not the response, so the stored record
                // always belongs to the current user.
                model.setUid(UserManager.getInstance().getUserId());
                DBHelper.getInstance().updateUserInformation(model);
            }
        }
        super.onResult(statusCode, data);
    }
}
