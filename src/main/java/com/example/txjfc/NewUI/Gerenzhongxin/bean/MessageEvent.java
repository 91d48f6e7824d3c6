/*
 * Holds a list position together with an order status string, a delete flag, a right-top text and
 * an is_qid flag, and is Serializable so it can be passed as one object. It has a full constructor
 * and a position-only one.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.bean;

import java.io.Serializable;

public class MessageEvent implements Serializable {
private int position;
private String orderStatus;
private boolean is_delete;

    public boolean isIs_qid() {
        return is_qid;
    }

    public void setIs_qid(boolean is_qid) {
        this.is_qid = is_qid;
    }

    private String order_right_top;
    private boolean is_qid;

    /**
     * Sets all five fields; the arguments are stored as given.
     */
    public MessageEvent(int position, String orderStatus,boolean is_delete,String order_right_top,boolean is_qid) {
        this.position = position;
        this.orderStatus = orderStatus;
        this.is_delete=is_delete;
        this.order_right_top=order_right_top;
        this.is_qid=is_qid;
    }

    public boolean isIs_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public String getOrder_right_top() {
        return order_right_top;
    }

    public void setOrder_right_top(String order_right_top) {
        this.order_right_top = order_right_top;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }


    /**
     * Sets only position, so orderStatus and order_right_top stay null and both flags stay false.
     */
    public MessageEvent(int position) {
        this.position=position;
    }
}
