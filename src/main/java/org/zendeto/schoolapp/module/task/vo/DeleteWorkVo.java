/*
 * Request body naming a submitted work to delete and an offType; the constructor takes offType
 * first.
 */
package org.zendeto.schoolapp.module.task.vo;

public class DeleteWorkVo {

    private String memberSubmitWorkId;
    private String offType;

    public DeleteWorkVo(String offType,String memberSubmitWorkId) {
        this.memberSubmitWorkId = memberSubmitWorkId;
        this.offType = offType;
    }
}
