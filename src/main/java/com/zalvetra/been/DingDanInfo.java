/*
 * Order list response: inherits the BaseResult status fields and adds an OrderList of orders with
 * name, state, cash, id, time, courier status and expiry flag.
 */
package com.zalvetra.been;

import java.util.List;

public class DingDanInfo extends BaseResult {
    public List<OrderList> OrderList;

    public class OrderList {

        public String ClassName;
        public String State;
        public String Cash;
        public String OrderId;
        public String Time;
        /**
         * 按 int 解析，1：有物流可查
         */
        public String KuaiDiStatus;
        /**
         * 已过期
         */
        public boolean IsExpire;
    }
}
