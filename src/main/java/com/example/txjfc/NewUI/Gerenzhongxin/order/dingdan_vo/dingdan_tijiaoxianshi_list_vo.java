package com.example.txjfc.NewUI.Gerenzhongxin.order.dingdan_vo;

import java.io.Serializable;

/**
 * One goods line of dingdan_tijiaoxianshi_vo; nothing reads its fields.
 */
public class dingdan_tijiaoxianshi_list_vo implements Serializable {
}
