/*
 * Holds the policy screen's views as final fields, each assigned once in the constructor: the
 * continue button and acceptance check box, the ad placeholder and native ad frame, the toolbar
 * line, and three texts.
 */
package app.ads;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_policy. The last constructor argument is the binding's kind and is not used.
 */
public final class PolicyBinding {
    public final RelativeLayout root;
    public final MaterialButton btnContinue;
    /**
     * PolicyClickListener reads this box: continue goes on only while it is checked.
     */
    public final CheckBox chkAccepted;
    public final FrameLayout adPlaceholder;
    public final FrameLayout flNative;
    public final View toolbarLine;
    public final TextView tvAccept;
    public final TextView tvPolicy;
    /**
     * The bar's title is a plain TextView here; this screen has no nested toolbar binding, unlike
     * the language screen.
     */
    public final TextView tvBarTitle;

    public PolicyBinding(RelativeLayout root, MaterialButton btnContinue, CheckBox chkAccepted, FrameLayout adPlaceholder,
                         FrameLayout flNative, View toolbarLine, TextView tvAccept, TextView tvPolicy, TextView tvBarTitle, int kind) {
        this.root = root;
        this.btnContinue = btnContinue;
        this.chkAccepted = chkAccepted;
        this.adPlaceholder = adPlaceholder;
        this.flNative = flNative;
        this.toolbarLine = toolbarLine;
        this.tvAccept = tvAccept;
        this.tvPolicy = tvPolicy;
        this.tvBarTitle = tvBarTitle;
    }
}
