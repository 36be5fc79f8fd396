// Stand-in for the Klevin ad SDK (com.tencent.klevin): a row of the full-link log table.
package com.tencent.klevin.db;

import com.tencent.klevin.protocol.logreport.nano.Logreport;

public class FullLinkRecord {
    private int id;
    private Logreport.MsgItem msgItem;
    private String nanoTime;
    private boolean reported;

    public void setId(int id) {
        this.id = id;
    }

    public Logreport.MsgItem getMsgItem() {
        return msgItem;
    }

    public void setMsgItem(Logreport.MsgItem msgItem) {
        this.msgItem = msgItem;
    }

    public String getNanoTime() {
        return nanoTime;
    }

    public void setNanoTime(String nanoTime) {
        this.nanoTime = nanoTime;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
