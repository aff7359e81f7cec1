package org.zendeto.schoolapp.module.task.model;

import java.util.List;

import org.zendeto.schoolapp.module.task.vo.InsertCommentVo;

public class CommentModel {
    /**
     * A static mutable list shared across the process. It is null until some code assigns it.
     */
    public static List<InsertCommentVo> comment;
}
