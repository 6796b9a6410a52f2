/*
 * Runnable that passes the id, class ids and teacher id stored by config to
 * MessagesSvr.pushMessageToOss; config must run first, and any exception is printed rather than
 * rethrown.
 */
package com.zenvafen.api.threads;

import com.zenvafen.api.service.common.MessagesSvr;

import java.util.List;

public class PushMessageThread implements Runnable {

    private Long teacherId;
    private List<Long> classesIds;
    private Integer id;

    public void config(Integer id, List<Long> classesIds, Long teacherId){
        this.teacherId = teacherId;
        this.classesIds = classesIds;
        this.id = id;
    }
    @Override
    public void run() {
        try{
            MessagesSvr.pushMessageToOss(id, classesIds, teacherId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
