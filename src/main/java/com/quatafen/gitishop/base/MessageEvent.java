/*
 * Carries one of two outcomes, a user record or an error string; the constructor used decides
 * which field is filled, and the other stays null.
 */
package com.quatafen.gitishop.base;

import com.quatafen.gitishop.bean.personal.UserInfoEntity;

public class MessageEvent {

    private UserInfoEntity userEntity;
    private String error;

    public MessageEvent(UserInfoEntity userEntity) {
        this.userEntity = userEntity;
    }

    public MessageEvent(String error) {
        this.error = error;
    }

    public UserInfoEntity getUserEntity() {
        return this.userEntity;
    }

    public String getError(){
        return this.error;
    }
}
