/*
 * Saves two texts through LitePal and opens the history list. It checks that tapping a row opens
 * the result screen with that row's text, and that deleting a row removes it from both the list
 * and the database. No server is started here.
 */
package com.lanvalio.takephotoocr.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;
import com.lanvalio.takephotoocr.bean.WordsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Clicks a child view inside the given row, then idles once so the click's posted work runs.
     */
    private static void tap(RecyclerView list, int row, int id) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        TestSupport.waitFor(() -> true);
    }

    /**
     * Consumes the next started intent, checks that it opens history content, and builds the
     * result screen only to read its shown text, destroying it afterwards.
     */
    private static String opened(HistoryActivity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("history", intent.getStringExtra("contentType"));
        ActivityController<DiscernResultActivity> c = Robolectric.buildActivity(DiscernResultActivity.class, intent).setup();
        String text = ((EditText) c.get().findViewById(R.id.edit_content)).getText().toString();
        c.destroy();
        return text;
    }

    @Test
    public void listsOpensAndDeletesSavedTexts() {
        for (String text : new String[]{"第一条记录", "第二条记录"}) {
            WordsBean bean = new WordsBean();
            bean.setContent(text);
            bean.save();
        }
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.slide_recy);
        // Row 1 opens the second saved text, so rows here follow save order.
        assertEquals(2, list.getAdapter().getItemCount());

        tap(list, 1, R.id.content);
        assertEquals("　　第二条记录", opened(a));

        // Deleting row 0 removes 第一条记录, and the former row 1 moves up to row 0.
        tap(list, 0, R.id.img_delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> left = new ArrayList<>();
        for (WordsBean bean : DataSupport.findAll(WordsBean.class)) {
            left.add(bean.getContent());
        }
        assertEquals(Collections.singletonList("第二条记录"), left);

        tap(list, 0, R.id.content);
        assertEquals("　　第二条记录", opened(a));
    }
}
