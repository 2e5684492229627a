package com.zalvetra.server;

/**
 * 直播与选课：公开课、预约、选课列表的接口。
 */
class CourseRoutes {

    static void register(StubServer server) {
    }
}
