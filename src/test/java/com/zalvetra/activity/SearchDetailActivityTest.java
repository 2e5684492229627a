/*
 * Checks which question page SearchDetailActivity puts into fl_search_detail for a searched
 * question. open builds the question from JSON with Gson, passes it as the "question" extra and
 * returns the fragment in that container, so each call starts a fresh activity. SbjType 2 must
 * give a MultiselectFragment tagged "2", and type 3 a SingleFragment tagged "1".
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.fragment.questionFragments.MultiselectFragment;
import com.zalvetra.fragment.questionFragments.SingleFragment;
import com.zalvetra.utils.TGConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 搜索到的题的详情：多选题放多选的题目页，单选以外的其余题型按单选。
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailActivityTest {

    private static Fragment open(int sbjType) {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10001");
        // Only SbjType changes between calls; the rest of the JSON fills the fields the page
        // shows, including a two-letter right answer.
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = new Gson().fromJson(
                "{\"SbjId\":3,\"SbjType\":" + sbjType + ",\"SpecialName\":\"言语理解专项练习\",\"SbjContent\":\"下列属于近义词的有\","
                        + "\"LstSubjectOptions\":[\"A. 美丽—漂亮\",\"B. 高兴—愉快\",\"C. 黑—白\",\"D. 长—短\"],"
                        + "\"RightAnswer\":\"AB\",\"ReplyAnswer\":\"\",\"Explain\":\"C、D 为反义词。\",\"IsCollect\":\"0\",\"LstImg\":[]}",
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class);
        intent.putExtra("question", question);
        SearchDetailActivity activity = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(com.zalvetra.R.id.fl_search_detail);
    }

    @Test
    public void showsThePageOfTheQuestionsType() {
        Fragment multi = open(2);
        assertTrue(multi instanceof MultiselectFragment);
        // The tag follows the kind of page, not the SbjType: type 3 gets tag "1", the same as a
        // single-choice page.
        assertEquals("2", multi.getTag());
        Fragment other = open(3);
        assertTrue(other instanceof SingleFragment);
        assertEquals("1", other.getTag());
    }
}
