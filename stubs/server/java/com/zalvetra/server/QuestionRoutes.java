package com.zalvetra.server;

/**
 * 题库：栏目、做题记录、真题、推荐、考试题目与交卷的接口。
 */
class QuestionRoutes {

    static void register(StubServer server) {
    }
}
