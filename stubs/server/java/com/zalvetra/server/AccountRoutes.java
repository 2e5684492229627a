package com.zalvetra.server;

/**
 * 账号：注册、找回/重设密码、协议的接口。
 */
class AccountRoutes {

    static void register(StubServer server) {
    }
}
