/*
 * A centred dialog built from a caller-chosen layout: onCreate inflates the layout, sizes the
 * window to four fifths of the screen width and wires every listed view id to onClick, which
 * reports the tapped view to the registered listener and then dismisses. initListView attaches an
 * adapter and forwards row taps by position and id.
 */
package com.lanvalio.takephotoocr.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;

public class CenterDialog extends AlertDialog implements View.OnClickListener{
    private OnCenterItemClickListener listener;
    private Context context;
    private int layoutResID; //布局文件id
    private int[] listenedItems; //监听的控件id
    public CenterDialog(@NonNull Context context) {
        super(context);
    }

    public CenterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor stores the layout id, listened ids and context that onCreate needs;
     * the context must be an Activity because onCreate casts it to one.
     */
    public CenterDialog(Context context,  int layoutResID, int[] listenedItems) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }


    /**
     * Looks the list up in the content view, so call it after the dialog has been created; row
     * taps go to itemClickListener, which must not be null.
     */
    public <T extends BaseAdapter>void initListView(int resId,T adapter,final OnDialogItemClickListener itemClickListener){
        ListView listView = findViewById(resId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickListener.onItemClick(position,id);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(listener!=null){
            listener.OnCenterItemClick(this,view);
        }
        // Dismisses after any listened view is tapped, whether or not a listener is set.
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //置为居中
        Window w = this.getWindow();
        w.setGravity(Gravity.CENTER);
        this.setContentView(layoutResID);
        //设置宽度为屏幕的80%
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // Integer math, e.g. a 1080-pixel-wide display gives 1080 * 4 / 5 = 864.
        p.width = d.getWidth() * 4 / 5;
        this.getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(true);

        //设置点击事件监听
        if(listenedItems!=null){
            // Each id must exist in the layout, or findViewById returns null here.
            for(int i :listenedItems){
                findViewById(i).setOnClickListener(this);
            }
        }
    }

    public interface OnCenterItemClickListener{
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener){
        this.listener = listener;
    }

    public interface OnDialogItemClickListener{
        void onItemClick(int position,long id);
    }

    /**
     * Does nothing when no TextView has this id.
     */
    public void setText(int id,String text){
        TextView tv = findViewById(id);
        if(tv!=null){
            tv.setText(text);
        }
    }

    @Override
    public void show(){
        super.show();
    }


}
