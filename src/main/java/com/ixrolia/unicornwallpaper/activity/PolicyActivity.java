/*
 * Shows a policy screen: the layout's eight required views are found in a fixed order, and the
 * first one missing stops onCreate with an exception that names it. Once the binding is built, a
 * native ad is requested through RemoteConfig, and the asset policy.txt is read line by line and
 * rendered as HTML into tvPolicy with tappable links. The accept text and the continue button
 * share PolicyClickListener, distinguished by the codes 0 and 1.
 */
package com.ixrolia.unicornwallpaper.activity;

import app.ads.ActivityHelper;
import app.ads.RemoteConfig;
import app.ads.BindingUtils;
import app.ads.HtmlUtils;
import app.ads.PolicyBinding;
import app.ads.PolicyClickListener;
import app.ads.ToolbarActivity;
import app.ads.WindowUtils;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.ixrolia.unicornwallpaper.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PolicyActivity extends ToolbarActivity {
    public ActivityHelper activityHelper;
    public PolicyBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_policy, null, false);
        // Tracks the ID being looked up, so the exception at the end names whichever view returned
        // null; if tvPolicy is absent it reads R.id.tvPolicy.
        int missingId = R.id.btnContinue;
        MaterialButton btnContinue = (MaterialButton) BindingUtils.findChildViewById(view, R.id.btnContinue);
        if (btnContinue != null) {
            missingId = R.id.chkAcceptd;
            CheckBox chkAccepted = (CheckBox) BindingUtils.findChildViewById(view, R.id.chkAcceptd);
            if (chkAccepted != null) {
                missingId = R.id.fl_admob_native_adplaceholder;
                FrameLayout adPlaceholder = (FrameLayout) BindingUtils.findChildViewById(view, R.id.fl_admob_native_adplaceholder);
                if (adPlaceholder != null) {
                    missingId = R.id.fl_native;
                    FrameLayout flNative = (FrameLayout) BindingUtils.findChildViewById(view, R.id.fl_native);
                    if (flNative != null) {
                        missingId = R.id.toolbarLine;
                        View toolbarLine = BindingUtils.findChildViewById(view, R.id.toolbarLine);
                        if (toolbarLine != null) {
                            missingId = R.id.tvAccept;
                            TextView tvAccept = (TextView) BindingUtils.findChildViewById(view, R.id.tvAccept);
                            if (tvAccept != null) {
                                missingId = R.id.tvPolicy;
                                TextView tvPolicy = (TextView) BindingUtils.findChildViewById(view, R.id.tvPolicy);
                                if (tvPolicy != null) {
                                    missingId = R.id.tvbarTitle;
                                    TextView tvBarTitle = (TextView) BindingUtils.findChildViewById(view, R.id.tvbarTitle);
                                    if (tvBarTitle != null) {
                                        // Built only after all eight lookups succeed; the root is
                                        // the inflated view cast to RelativeLayout.
                                        this.binding = new PolicyBinding((RelativeLayout) view, btnContinue, chkAccepted,
                                                adPlaceholder, flNative, toolbarLine, tvAccept, tvPolicy, tvBarTitle, 8);
                                        setContentView(this.binding.root);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            WindowUtils.applyWindowFlags(this, getWindow(), false);
                                        }
                                        // Mode 2 is passed to showNative, the same value
                                        // LanguageActivity uses outside first run.
                                        RemoteConfig.getInstance(this).showNative(this.binding.flNative,
                                                this.binding.adPlaceholder, 2);
                                        this.activityHelper = new ActivityHelper(this);
                                        AssetManager assetManager = getAssets();
                                        StringBuilder htmlContentBuilder = new StringBuilder();
                                        // try-with-resources closes both the reader and the asset
                                        // stream, even when reading fails; the reader uses the
                                        // platform default charset.
                                        try (InputStream is = assetManager.open("policy.txt");
                                             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                                            while (true) {
                                                String line = reader.readLine();
                                                if (line == null) {
                                                    break;
                                                }
                                                // readLine strips line terminators, so a newline is
                                                // appended to keep the text's lines apart; HTML
                                                // rendering treats it as whitespace, so visible
                                                // breaks must come from tags.
                                                htmlContentBuilder.append(line).append("\n");
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        String htmlContent = htmlContentBuilder.toString();
                                        // Android N and later go through HtmlUtils.fromHtml; older
                                        // releases use the single-argument Html.fromHtml.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            this.binding.tvPolicy.setText(HtmlUtils.fromHtml(htmlContent));
                                        } else {
                                            this.binding.tvPolicy.setText(Html.fromHtml(htmlContent));
                                        }
                                        // Without a LinkMovementMethod, links in the rendered HTML
                                        // are drawn but do not respond to taps.
                                        this.binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                                        // Both listeners get this activity, so their handlers can
                                        // reach the binding and the checkbox state.
                                        this.binding.tvAccept.setOnClickListener(new PolicyClickListener(this, 0));
                                        this.binding.btnContinue.setOnClickListener(new PolicyClickListener(this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; getResourceName turns the ID
        // into a readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
