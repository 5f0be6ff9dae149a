package com.lorlatra.app.service;

import com.lorlatra.app.service.model.ResponseData;

class TorchRemoteService$8 extends ApiClient.CallbackDelegate {
    final TorchRemoteService outer;
    TorchRemoteService$8(TorchRemoteService service, ResponseCallback arg1) {
        service.super(arg1);
        this.outer = service;
        
    }
    
    @Override
    public void onResult(int statusCode, ResponseData data) {
        
        // Adds no work; forwards straight to the caller's callback.
        super.onResult(statusCode, data);
    }
}
