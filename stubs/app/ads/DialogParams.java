// Stand-in for androidx appcompat's AlertController.AlertParams: what the dialog is built from.
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

public final class DialogParams {
    public final Context context;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    public View customTitleView;
    public Drawable icon;
    public CharSequence title;
    public DialogInterface.OnKeyListener onKeyListener;

    /**
     * Keeps only the context, while AlertParams also takes a LayoutInflater from it here.
     */
    public DialogParams(Context context) {
        this.context = context;
    }
}
