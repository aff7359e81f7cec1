/*
 * Field-less signal that a learning-map task has finished.
 */
package org.zendeto.schoolapp.event.mine;

public class LearnMapTaskFinish {

    public LearnMapTaskFinish() {
    }
}
