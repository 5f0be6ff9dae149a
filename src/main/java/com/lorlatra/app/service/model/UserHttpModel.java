package com.lorlatra.app.service.model;

import com.lorlatra.app.database.UserModel;

import java.util.List;

/**
 * The user as the user actions return it: the stored user plus the tag names, which are kept
 * apart as TagModel rows, and the session token that login replies carry.
 */
public class UserHttpModel extends UserModel {
    private List<String> tags;
    /**
     * Null on user replies other than login, so don't overwrite a saved token with it.
     */
    private String user_token;

    public List<String> getTags() {
        return tags;
    }

    public String getUser_token() {
        return user_token;
    }
}
