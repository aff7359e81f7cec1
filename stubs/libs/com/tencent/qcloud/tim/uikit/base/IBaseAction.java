// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.base;

public interface IBaseAction {
}
