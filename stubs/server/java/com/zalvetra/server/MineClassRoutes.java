package com.zalvetra.server;

/**
 * “我的”里的订单、红包、学习记录、班主任、重读申请、我的课程的接口。
 */
class MineClassRoutes {

    static void register(StubServer server) {
    }
}
