// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    String userID;
    String nickName;
    String faceURL;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }
}
