package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.TagModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserResponseData;

import java.util.ArrayList;
import java.util.List;

class TorchRemoteService$7 extends ApiClient.CallbackDelegate {
    final TorchRemoteService outer;
    TorchRemoteService$7(TorchRemoteService service, ResponseCallback arg1) {
        service.super(arg1);
        this.outer = service;
        
    }
    
    @Override
    public void onResult(int statusCode, ResponseData data) {
        // No null check on data here, unlike the similar handlers, so a null result throws before
        // the caller hears of it.
        UserResponseData response = (UserResponseData) data;
        UserModel user = ((UserResponseData) data).getData();
        DBHelper.getInstance().updateUser(user);
        // One TagModel per tag name, all replaced for the user at once.
        List<String> tags = response.getData().getTags();
        List<TagModel> modelList = new ArrayList<TagModel>();
        for (String tag : tags) {
            TagModel tagModel = new TagModel();
            tagModel.setUid(user.getId());
            tagModel.setName(tag);
            modelList.add(tagModel);
        }
        DBHelper.getInstance().updateUserTag(user.getId(), modelList);
        super.onResult(statusCode, data);
    }
}
