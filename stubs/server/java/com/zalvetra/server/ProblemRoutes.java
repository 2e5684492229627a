package com.zalvetra.server;

/**
 * 学员问答：提问、问题列表与详情、搜索的接口。
 */
class ProblemRoutes {

    static void register(StubServer server) {
    }
}
