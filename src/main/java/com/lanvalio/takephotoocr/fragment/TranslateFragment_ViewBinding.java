/*
 * Binds the six annotated view fields of TranslateFragment by id from the inflated view and clears
 * them again on unbind. The constructor runs from ButterKnife.bind in onCreateView and unbind from
 * onDestroyView. Target is nulled on the first unbind, so a second call throws.
 */
package com.lanvalio.takephotoocr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalio.takephotoocr.R;

public class TranslateFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private TranslateFragment target;

    @android.support.annotation.UiThread
    public TranslateFragment_ViewBinding(TranslateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or of
        // another type, so the layout must contain all six views.
        target.rvTakephotoFortrans = Utils.findRequiredViewAsType(source, R.id.rv_takephoto_fortrans, "field 'rvTakephotoFortrans'", RelativeLayout.class);
        target.rvBendiFortrans = Utils.findRequiredViewAsType(source, R.id.rv_bendi_fortrans, "field 'rvBendiFortrans'", RelativeLayout.class);
        target.rvBendiVoice = Utils.findRequiredViewAsType(source, R.id.rv_bendi_voice, "field 'rvBendiVoice'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TranslateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed views.
        target.rvTakephotoFortrans = null;
        target.rvBendiFortrans = null;
        target.rvBendiVoice = null;
        target.banner = null;
        target.textView1 = null;
        target.textView2 = null;
    }
}
