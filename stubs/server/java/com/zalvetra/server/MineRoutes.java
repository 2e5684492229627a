package com.zalvetra.server;

/**
 * “我的”：个人资料、头像、昵称、设置、意见反馈的接口。
 */
class MineRoutes {

    static void register(StubServer server) {
    }
}
