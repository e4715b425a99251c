// Stand-in for androidx appcompat's AlertDialog.Builder as the menu code reaches it (its params);
// create() hands the params on to the real AlertDialog.Builder.
package app.ads;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class DialogBuilder {
    public final AlertDialog.Builder builder;
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
        // The params carry the builder's themed context, so views made for the dialog match it.
        this.params = new DialogParams(builder.getContext());
    }

    public AlertDialog create() {
        builder.setAdapter(params.adapter, params.onClickListener);
        if (params.customTitleView != null) {
            builder.setCustomTitle(params.customTitleView);
        } else {
            builder.setIcon(params.icon);
            builder.setTitle(params.title);
        }
        builder.setOnKeyListener(params.onKeyListener);
        return builder.create();
    }
}
