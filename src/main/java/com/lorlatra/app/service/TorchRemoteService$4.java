package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.TagModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserResponseData;

import java.util.ArrayList;
import java.util.List;

class TorchRemoteService$4 extends ApiClient.CallbackDelegate {
    final TorchRemoteService outer;
    TorchRemoteService$4(TorchRemoteService service, ResponseCallback arg1) {
        service.super(arg1);
        this.outer = service;
        
    }
    
    @Override
    public void onResult(int statusCode, ResponseData data) {
        // Null data skips storage but still notifies the caller.
        if (data != null) {
            UserResponseData response = (UserResponseData) data;
            UserModel user = ((UserResponseData) data).getData();
            DBHelper.getInstance().updateUser(user);
            // Tags are rebuilt as one TagModel per name, each tied to the user id, and replace the
            // user's tags in one call; a null tag list throws.
            List<String> tags = response.getData().getTags();
            List<TagModel> modelList = new ArrayList<TagModel>();
            for (String tag : tags) {
                TagModel tagModel = new TagModel();
                tagModel.setUid(user.getId());
                tagModel.setName(tag);
                modelList.add(tagModel);
            }
            DBHelper.getInstance().updateUserTag(user.getId(), modelList);
        }
        super.onResult(statusCode, data);
    }
}
