package com.zalvetra.server;

/**
 * 报告、解析、模考、纠错、错题与收藏的接口。
 */
class ReportRoutes {

    static void register(StubServer server) {
    }
}
