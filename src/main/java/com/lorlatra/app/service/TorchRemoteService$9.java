package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.IndustryModel;
import com.lorlatra.app.service.model.IndustryResponseData;
import com.lorlatra.app.service.model.ResponseData;

import java.util.List;

class TorchRemoteService$9 extends ApiClient.CallbackDelegate {
    final TorchRemoteService outer;
    TorchRemoteService$9(TorchRemoteService service, ResponseCallback arg1) {
        service.super(arg1);
        this.outer = service;
        
    }
    
    @Override
    public void onResult(int statusCode, ResponseData data) {
        // A null result leaves the stored industry list as it was.
        if (data != null) {
            List<IndustryModel> modelList = ((IndustryResponseData) data)
                    .getData();
            DBHelper.getInstance().updateIndustry(modelList);
        }
        super.onResult(statusCode, data);
    }
}
