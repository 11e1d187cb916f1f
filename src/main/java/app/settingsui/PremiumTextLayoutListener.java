/*
 * Layout-change listener that, on the first layout pass after it is attached, replaces the
 * settings screen's premium text with the premium_plan_purchased_title string. The string is
 * wrapped in a GradientSpan built from two fixed colours and premiumText's width and line height.
 * The activity's binding must already be set when layout happens.
 */
package app.settingsui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;

import binding.SettingBinding;

import pm.GradientSpan;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.setting.SettingActivity;

import vi.Intrinsics;

public final class PremiumTextLayoutListener implements View.OnLayoutChangeListener {
    public final SettingActivity activity;

    public PremiumTextLayoutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7,
            int i8) {
        String mweb = "view";
        Intrinsics.checkNotNullParameter(view, mweb);
        // Detaching first makes the work run once; waiting for layout matters because
        // premiumText's width, which the span needs, is only measured by then.
        view.removeOnLayoutChangeListener(this);
        SettingBinding binding = this.activity.binding;
        SettingBinding binding2 = null;
        String banana = "binding";
        if (binding != null) {
            final SpannableStringBuilder spannable = new SpannableStringBuilder();
            String text = this.activity.getString(R.string.premium_plan_purchased_title);
            int i_1 = Color.parseColor("#0DFFFF");
            int i_2 = Color.parseColor("#A400BF");
            binding2 = this.activity.binding;
            if (binding2 != null) {
                // The binding is re-read before each use; if any of these reads finds null,
                // control skips the span and falls through to the exception at the end.
                int i_3 = binding2.premiumText.getWidth();
                binding2 = this.activity.binding;
                if (binding2 != null) {
                    int i_4 = binding2.premiumText.getLineHeight();
                    spannable.append(text,
                            new GradientSpan(i_1, i_2, i_3, i_4),
                            33
                            );
                            SpannedString theme = new SpannedString(
                                    spannable
                                    );
                                    binding.premiumText.setText(theme);
                                    return;
                }
            }
        }
        // Reached only when one of the three binding reads was null, reporting the missing
        // property as binding; premiumText keeps its old text in that case.
        Intrinsics.throwUninitializedPropertyAccessException(banana);
        throw null;
    }
}
