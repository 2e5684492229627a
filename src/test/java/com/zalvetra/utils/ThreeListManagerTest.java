/*
 * Checks that the ThreeListManager singleton flattens a topic tree into list rows. Children appear
 * only under rows it remembers as expanded, and that state carries over when fresh data is loaded,
 * until deleteAll clears it. The singleton is shared, so the test clears it first.
 */
package com.zalvetra.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zalvetra.been.ItemData;
import com.zalvetra.been.ThreeBean;

import org.junit.Test;

import java.util.List;

public class ThreeListManagerTest {

    /**
     * Two roots; the first has children 11 and 12, and 11 has child 111, making five nodes in all.
     */
    private static final String TREE = "{\"MsgCode\":\"001\",\"Info\":["
            + "{\"SpecialID\":1,\"SpecialName\":\"言语理解\",\"SubjectsCount\":30,\"Childs\":["
            + "{\"SpecialID\":11,\"SpecialName\":\"逻辑填空\",\"SubjectsCount\":20,\"Childs\":["
            + "{\"SpecialID\":111,\"SpecialName\":\"实词辨析\",\"SubjectsCount\":12}]},"
            + "{\"SpecialID\":12,\"SpecialName\":\"片段阅读\",\"SubjectsCount\":10}]},"
            + "{\"SpecialID\":2,\"SpecialName\":\"数量关系\",\"SubjectsCount\":8}]}";

    private static List<ThreeBean.InfoBean> tree() {
        return new Gson().fromJson(TREE, ThreeBean.class).getInfo();
    }

    @Test
    public void treeReloadsAsTheUserLeftItUntilCleared() {
        ThreeListManager manager = ThreeListManager.getSingleton();
        manager.deleteAll();

        List<ItemData> rows = manager.changeData(tree());
        assertEquals(2, rows.size());
        assertEquals("言语理解", rows.get(0).getSpecialName());
        assertEquals(2, rows.get(0).getChildren().size());
        assertEquals(2, rows.get(0).getChildren().get(0).getChildren().get(0).getLevel());

        // the list opens the first two levels, then the data is reloaded (back from a practice)
        rows.get(0).setExpand(true);
        rows.get(0).getChildren().get(0).setExpand(true);
        rows = manager.changeData(tree());
        // With 1 and 11 expanded, the rows come out in tree order: 1, 11, 111, 12, 2.
        assertEquals(5, rows.size());
        assertEquals("逻辑填空", rows.get(1).getSpecialName());
        assertEquals("实词辨析", rows.get(2).getSpecialName());
        assertEquals("片段阅读", rows.get(3).getSpecialName());

        // the other lists keep their own state; clearing starts collapsed again
        assertEquals(2, manager.changeWrongData(tree()).size());
        manager.deleteAll();
        assertEquals(2, manager.changeData(tree()).size());
    }
}
