/*
 * Exercises the feedback screens against the local AppServer, with native graphics so that a real
 * PNG decodes. setUp writes a 40×30 grey PNG into the cache directory and keeps its file URI for
 * image picking and for the pager. Tests follow each started-for-result intent by building the
 * next activity from it, and pass results back by hand with receiveResult. They cover sending,
 * listing and replying, refresh replacing the list versus load-more appending to it, and where the
 * image pager starts.
 */
package com.lanvalio.takephotoocr.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;
import com.moli68.library.beans.MoBugsResultBean;
import com.moli68.library.callback.SimpleCallback;
import com.moli68.library.http.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {
    private AppServer server;
    private String image;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        server.useForApp();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_BYTE_GRAY), "png", png);
        image = Uri.fromFile(png).toString();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Peeks without consuming, so the same intent is still queued when
     * getNextStartedActivityForResult later takes it to return a result.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void feedbackIsSentListedAndAnswered() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SuggestListActivity list = Robolectric.buildActivity(SuggestListActivity.class).setup().get();
        // A fresh server has no feedback, so the list announces that it is empty.
        TestSupport.waitForToast("当前没有反馈");
        list.findViewById(R.id.bt_bottom).performClick();
        SuAddActivity add = follow(list, SuAddActivity.class);
        ((EditText) add.findViewById(R.id.et_title)).setText("13800138000");
        // Only the contact field is filled, so submitting stops at the empty-content toast.
        add.findViewById(R.id.bt_bottom).performClick();
        assertEquals("反馈内容不能为空哦", ShadowToast.getTextOfLatestToast());

        RecyclerView images = add.findViewById(R.id.rc_imag);
        // Position 0 opens the image chooser. Returning the PNG's URI brings the adapter to 2
        // items.
        click(images, 0);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(image)));
        assertEquals(2, images.getAdapter().getItemCount());
        ((EditText) add.findViewById(R.id.et_content)).setText("名片识别漏了电话");
        add.findViewById(R.id.bt_bottom).performClick();
        // Submitting posts asynchronously; the screen finishes with RESULT_OK once the post
        // succeeds.
        TestSupport.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Hands the add screen's result to the list by hand, which shows the thank-you dialog and
        // reloads.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) thanks.findViewById(android.R.id.message)).getText().toString().startsWith("感谢您的反馈"));
        RecyclerView rc = list.findViewById(R.id.rc);
        // Waits for both the count and a bound holder, since the row is laid out after the data
        // arrives.
        TestSupport.waitFor(() -> rc.getAdapter().getItemCount() == 1 && rc.findViewHolderForAdapterPosition(0) != null);
        assertEquals("待客服回复", ((TextView) rc.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state)).getText().toString());

        click(rc, 0);
        SuDetailsActivity details = follow(list, SuDetailsActivity.class);
        assertEquals("名片识别漏了电话", text(details, R.id.tv_content));
        // No reply has been given yet, so the reply field is empty.
        assertEquals("", text(details, R.id.tv_reback));
        details.findViewById(R.id.bt_bottom).performClick();
        SuRebackActivity reply = follow(details, SuRebackActivity.class);
        ((EditText) reply.findViewById(R.id.et_content)).setText("补充：是座机号");
        reply.findViewById(R.id.bt_bottom).performClick();
        TestSupport.waitFor(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
    }

    @Test
    public void refreshReplacesAndLoadMoreAppends() throws Exception {
        SuggestListActivity list = Robolectric.buildActivity(SuggestListActivity.class).setup().get();
        RecyclerView rc = list.findViewById(R.id.rc);
        TestSupport.waitForToast("当前没有反馈");
        // Updata is private, so it is called by reflection. With false, it acts as load-more here:
        // on an empty list it reports no more data, and later it raises 2 items to 4.
        Method update = SuggestListActivity.class.getDeclaredMethod("Updata", boolean.class);
        update.setAccessible(true);
        update.invoke(list, false);
        TestSupport.waitForToast("没有更多数据了");

        // Each round posts one more feedback and then pulls down. The count equals n (1, then 2),
        // so a refresh replaces the list rather than adding to it.
        for (int n = 1; n <= 2; n++) {
            post("翻译慢" + n);
            pullDown(list.findViewById(R.id.pr_su_list));
            int items = n;
            TestSupport.waitFor(() -> rc.getAdapter().getItemCount() == items);
        }
        update.invoke(list, false);
        TestSupport.waitFor(() -> rc.getAdapter().getItemCount() == 4);

        // Points moli.server at port 1 on loopback so the next refresh fails. The pulled content
        // springs back to zero offset and the 4 items stay.
        System.setProperty("moli.server", "http://127.0.0.1:1");
        ViewGroup layout = list.findViewById(R.id.pr_su_list);
        // The refresh layout's last child is the content view that the pull moves.
        View content = layout.getChildAt(layout.getChildCount() - 1);
        pullDown(layout);
        assertTrue(content.getTranslationY() > 0);
        TestSupport.waitFor(() -> content.getTranslationY() == 0);
        assertEquals(4, rc.getAdapter().getItemCount());
    }

    private static void post(String msg) {
        boolean[] sent = new boolean[1];
        // Posts directly through HttpUtils and waits for onSucceed, so the following refresh
        // already sees the new entry.
        HttpUtils.getInstance().postMsgBug(msg, "qq 10001", "", new SimpleCallback<MoBugsResultBean>() {
            @Override
            public void onSucceed(MoBugsResultBean r) {
                sent[0] = true;
            }

            @Override
            public void onFailed(Exception e, String msg) {
            }
        });
        TestSupport.waitFor(() -> sent[0]);
    }

    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // A synthetic pull at x 50: down at y 10, moves to 100 and then 400, and up at 400, a
        // 390-pixel drag.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
    }

    @Test
    public void imagesPagerStartsAtGivenImage() {
        // Two entries that point at the same picture.
        String json = "[{\"url\":\"" + image + "\"},{\"url\":\"" + image + "\"}]";
        ImagesVIewActivity pager = Robolectric.buildActivity(ImagesVIewActivity.class,
                new Intent().putExtra("datas", json).putExtra("pos", 1)).setup().get();
        // pos 1 opens the second page, shown as 2/2. Tapping a page closes the pager.
        assertEquals("2/2", text(pager, R.id.tv_image_page));
        ViewPager vp = pager.findViewById(R.id.vp_images);
        assertEquals(1, vp.getCurrentItem());
        vp.getChildAt(0).performClick();
        assertTrue(pager.isFinishing());

        // pos 5 is past the end, and the pager falls back to the first page, 1/2.
        ImagesVIewActivity past = Robolectric.buildActivity(ImagesVIewActivity.class,
                new Intent().putExtra("datas", json).putExtra("pos", 5)).setup().get();
        assertEquals("1/2", text(past, R.id.tv_image_page));
        assertEquals(0, ((ViewPager) past.findViewById(R.id.vp_images)).getCurrentItem());

        // An empty list with no pos shows 参数错误 and finishes.
        ImagesVIewActivity bad = Robolectric.buildActivity(ImagesVIewActivity.class,
                new Intent().putExtra("datas", "[]")).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(bad.isFinishing());
    }
}
