package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGTiKuKaoShiModel;
import com.zalvetra.utils.TGConfig;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 学习记录（QuestionsActivity）：学员交过卷的试卷一行一份，点一行打开它的报告。
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /** 交一份只答了一题的卷，答复 ExtData 为报告ID */
    static String handIn(int paperId, int sbjId, String reply) throws Exception {
        UserAnswer.LstTExamSubjectsBean answer = new UserAnswer.LstTExamSubjectsBean();
        answer.setSbjId(sbjId);
        answer.setDefineNO("1");
        answer.setReplyAnswer(reply);
        AtomicReference<TiKuResult> done = new AtomicReference<>();
        new TGTiKuKaoShiModel().AddExamPaperReport("0", paperId, TGConfig.getUserTableId(), "30", 1,
                Collections.singletonList(answer), new TGOnHttpCallBack<TiKuResult>() {
                    @Override
                    public void onSuccessful(TiKuResult result) {
                        done.set(result);
                    }

                    @Override
                    public void onFaild(String info) {
                    }
                });
        TestServer.await(() -> done.get() != null);
        return done.get().getExtData();
    }

    @Test
    public void listsHandedInPapersAndOpensTheReportOfARow() throws Exception {
        Screens.login("10171");
        handIn(1201, 2101, "B");
        String second = handIn(1202, 2111, "C");
        Intent intent = new Intent().putExtra("SubjectID", "-20").putExtra("PaperType", "7");
        QuestionsActivity activity = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        assertEquals("学习记录", ((TextView) activity.findViewById(R.id.tv_datika_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.x_recyclerview);
        TestServer.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return Screens.withText(list, "2026年第一次阶段测评") != null;
        });
        assertTrue(Screens.texts(list).contains("2026年第二次阶段测评"));

        Screens.row(list, "2026年第二次阶段测评").performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(TiKuKaoShiReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(second, report.getStringExtra("reportID"));
        assertEquals("study_record", report.getStringExtra("tag"));
    }
}
