/*
 * RecyclerView adapter with one row per ProductItem in products. Each bind works out a discount
 * label, a title that may include a free trial, and an optional bold per-month price, then sets
 * the visibility and selected state of every row view. Tapping a row goes through
 * ProductClickListener to ProductSelectLambda, which sets selectedProduct, rebinds all rows and
 * calls onSelected. Assigning products, selectedIds or selectedProduct directly does not refresh
 * rows on its own.
 */
package app.premium;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import billing.PlanProductWrapper;

import binding.ViewSubscriptionItemBinding;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.ads.uk0;
import com.google.protobuf.j1_2;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger;

import product.ProductItem;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.PremiumPlan;

import time.IsoPeriod;

import util.BooleanUtils;

public final class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {
    /**
     * Called with the tapped product and TRUE after each row tap; it comes from the constructor.
     */
    public final Function2<ProductItem, Boolean, Unit> onSelected;
    /**
     * Ids of rows that show the tvPromoted label; when this is null, no row shows it.
     */
    public List<String> selectedIds;
    /**
     * Matched against each row by id, not by reference; null leaves rows unhighlighted unless a
     * row's id is null too.
     */
    public ProductItem selectedProduct;
    /**
     * Starts as an empty list, so getItemCount is 0 until a caller assigns products.
     */
    public List<ProductItem> products = java.util.Collections.emptyList();

    /**
     * Keeps the row binding so binds reach all child views without looking them up again.
     */
    public static final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public final ViewSubscriptionItemBinding binding;

        public SubscriptionViewHolder(ViewSubscriptionItemBinding viewSubscriptionItemBinding) {
            super(viewSubscriptionItemBinding.root);
            this.binding = viewSubscriptionItemBinding;
        }
    }

    /**
     * The parameter is typed as PlanSelectionLambda but is stored and called as a general
     * Function2.
     */
    public SubscriptionAdapter(PlanSelectionLambda planSelectionLambda) {
        this.onSelected = planSelectionLambda;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.products.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(SubscriptionViewHolder subscriptionViewHolder, int position) {
        SubscriptionViewHolder holder = subscriptionViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ProductItem productItem = this.products.get(position);
        ProductItem selected = this.selectedProduct;
        boolean isSelected = Intrinsics.areEqual(this.products.get(position).getId(), selected != null ? selected.getId() : null);
        List<String> list = this.selectedIds;
        // A null selectedIds passes null rather than a Boolean to BooleanUtils.isTrue.
        boolean isPromoted = BooleanUtils.isTrue(list != null ? Boolean.valueOf(list.contains(this.products.get(position).getId())) : null);
        // A new callback per bind, bound to this adapter, is handed to the row's click listener at
        // the end.
        ProductSelectLambda productSelectLambda = new ProductSelectLambda(this);
        Intrinsics.checkNotNullParameter(productItem, "product");
        boolean isDiscounted = productItem.isDiscounted();
        boolean isOneTimePurchase = productItem.isOneTimePurchase();
        SkuDetails skuDetails = productItem.skuDetails;
        String discountLabel;
        // One-time purchases take their discount from the plan's discount string, read as a
        // fraction. For example, "0.3" becomes 30 and the label "30%". A missing plan, a null
        // string or unparseable text leaves 0 and gives "0%".
        if (isOneTimePurchase) {
            PremiumPlan premiumPlan = productItem.plan;
            float discountFraction = 0.0f;
            if (premiumPlan != null) {
                String discount = premiumPlan.getDiscount();
                if (discount != null) {
                    Float parsedDiscount = null;
                    try {
                        // toFloatOrNull filters out text that parseFloat would reject, so the
                        // catch is only a second guard.
                        if (StringsKt.toFloatOrNull(discount) != null) {
                            parsedDiscount = Float.valueOf(Float.parseFloat(discount));
                        }
                    } catch (NumberFormatException ignored) {
                    }
                    if (parsedDiscount != null) {
                        discountFraction = parsedDiscount.floatValue();
                    }
                }
            }
            StringBuilder sb = new StringBuilder();
            // The cast truncates toward zero.
            sb.append((int) (discountFraction * 100));
            sb.append('%');
            discountLabel = sb.toString();
        } else {
            StringBuilder sb2 = new StringBuilder();
            long priceMicros = productItem.getPriceMicros();
            PlanProductWrapper.PriceInfo discountPhase = productItem.getDiscountPhase();
            long discountedMicros;
            if (discountPhase != null) {
                discountedMicros = discountPhase.priceAmountMicros;
            } else {
                discountedMicros = skuDetails != null ? skuDetails.getPriceAmountMicros() : 0L;
            }
            sb2.append((int) (((float) (priceMicros - discountedMicros)) / productItem.getPriceMicros() * 100));
            sb2.append('%');
            discountLabel = sb2.toString();
        }
        ViewSubscriptionItemBinding viewSubscriptionItemBinding = holder.binding;
        // The same selected flag is pushed to the layout and to each text view, so their
        // selected-state styling follows the row.
        viewSubscriptionItemBinding.subscriptionLayout.setSelected(isSelected);
        TextView textView = viewSubscriptionItemBinding.tvPromoted;
        textView.setSelected(isSelected);
        // INVISIBLE rather than GONE keeps the label's space, so promoted and plain rows keep the
        // same layout.
        textView.setVisibility(isPromoted ? View.VISIBLE : View.INVISIBLE);
        boolean hasFreeTrial = productItem.hasFreeTrial();
        TextView textView2 = viewSubscriptionItemBinding.tvSubscriptionName;
        String title;
        // With a free trial, the trial period and resources go to uk0.e. Its result fills the
        // placeholder in the free-trial string, which is appended to the title after " + ".
        if (hasFreeTrial) {
            Resources resources = textView2.getResources();
            Object[] args = new Object[1];
            Resources resources2 = textView2.getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "resources");
            args[0] = uk0.e(productItem.getFreeTrialPeriod(), resources2);
            String freeTrial = resources.getString(R.string.premium_plan_subtitle_free_trial_first, args);
            Intrinsics.checkNotNullExpressionValue(freeTrial, "resources.getString(\n   \u2026 ),\n                    )");
            title = productItem.getTitle() + " + " + freeTrial;
        } else {
            title = productItem.getTitle();
        }
        textView2.setText(title);
        textView2.setSelected(isSelected);
        TextView textView3 = viewSubscriptionItemBinding.tvSubscriptionPrice;
        textView3.setSelected(isSelected);
        textView3.setText(productItem.getFormattedPrice());
        // Non-discounted rows show the plain price and the per-month line. Discounted rows instead
        // show the discount price, the struck original price and the save badge.
        textView3.setVisibility(!isDiscounted ? View.VISIBLE : View.GONE);
        TextView textView4 = viewSubscriptionItemBinding.tvDiscountPrice;
        textView4.setSelected(isSelected);
        textView4.setText(productItem.getFormattedDiscountPrice());
        textView4.setVisibility(isDiscounted ? View.VISIBLE : View.GONE);
        TextView textView5 = viewSubscriptionItemBinding.tvFreeTrialDuration;
        textView5.setSelected(isSelected);
        textView5.setVisibility(!isDiscounted ? View.VISIBLE : View.GONE);
        long priceMicros2 = productItem.getPriceMicros();
        PlanProductWrapper.PriceInfo basePhase = productItem.getBasePhase();
        // The billing period comes from the base phase first, then skuDetails, then falls back to
        // "". The currency code below follows the same order.
        String billingPeriod = basePhase != null ? basePhase.billingPeriod : null;
        if (billingPeriod == null) {
            if (skuDetails != null) {
                billingPeriod = skuDetails.getSubscriptionPeriod();
            } else {
                billingPeriod = null;
            }
            if (billingPeriod == null) {
                billingPeriod = "";
            }
        }
        PlanProductWrapper.PriceInfo basePhase2 = productItem.getBasePhase();
        String currencyCode = basePhase2 != null ? basePhase2.priceCurrencyCode : null;
        if (currencyCode == null) {
            currencyCode = skuDetails != null ? skuDetails.getPriceCurrencyCode() : null;
            if (currencyCode == null) {
                currencyCode = "";
            }
        }
        String monthlyPrice;
        try {
            // Years are turned into months. For example, "P1Y" gives 12 and "P3M" gives 3. A
            // period with neither years nor months gives 0, and a parse failure is logged and also
            // gives 0.
            int months;
            try {
                IsoPeriod period = IsoPeriod.parse(billingPeriod);
                months = period.getYears() > 0 ? period.getYears() * 12 : period.getMonths() > 0 ? period.getMonths() : 0;
            } catch (Exception e) {
                Logger.instance.error(e);
                months = 0;
            }
            // Only periods longer than one month get a per-month price. For example, 120,000,000
            // micros over 12 months is 10,000,000 micros after long division, then 10.0 after
            // dividing by 1,000,000.
            if (months > 1) {
                float pricePerMonth = priceMicros2 / months / 1000000.0f;
                NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
                // With zero fraction digits the amount is rounded to a whole unit, so 9.99 is
                // shown as 10 in the locale's currency format.
                currencyInstance.setMaximumFractionDigits(0);
                // An empty or unknown currency code makes Currency.getInstance throw
                // IllegalArgumentException. The outer catch turns that into no per-month line.
                currencyInstance.setCurrency(Currency.getInstance(currencyCode));
                monthlyPrice = currencyInstance.format(Float.valueOf(pricePerMonth));
            } else {
                monthlyPrice = null;
            }
        } catch (Exception e) {
            Logger.instance.error(e);
            monthlyPrice = null;
        }
        View view = viewSubscriptionItemBinding.root;
        SpannedString monthlyPriceText;
        if (monthlyPrice != null) {
            String string = view.getResources().getString(R.string.premium_plan_subtitle_monthly_price, monthlyPrice);
            Intrinsics.checkNotNullExpressionValue(string, "binding.root.resources.g\u2026cePerMonth,\n            )");
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(string);
                // indexOf finds the first place the formatted price occurs. If it is not found,
                // start is -1 and setSpan throws, which the catch turns into no text.
                int start = string.indexOf(monthlyPrice);
                int end = monthlyPrice.length() + start;
                // Style 1 is Typeface.BOLD and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so only the
                // price itself is bold.
                builder.setSpan(new StyleSpan(1), start, end, 33);
                monthlyPriceText = new SpannedString(builder);
            } catch (Exception e) {
                monthlyPriceText = null;
            }
        } else {
            monthlyPriceText = null;
        }
        // A null value clears any text left from a recycled row.
        textView5.setText(monthlyPriceText);
        TextView textView6 = viewSubscriptionItemBinding.tvOriginalPrice;
        // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG. OR keeps the existing flags, and setting it
        // again on a recycled view changes nothing.
        textView6.setPaintFlags(textView6.getPaintFlags() | 16);
        textView6.setVisibility(isDiscounted ? View.VISIBLE : View.GONE);
        textView6.setText(productItem.getFormattedPrice());
        TextView textView7 = viewSubscriptionItemBinding.tvDiscountPercent;
        textView7.setVisibility(isDiscounted ? View.VISIBLE : View.GONE);
        textView7.setSelected(isSelected);
        // The label is computed for every row but is visible only when the product is discounted.
        textView7.setText(textView7.getResources().getString(R.string.premium_plan_save_label, discountLabel));
        TextView textView8 = viewSubscriptionItemBinding.tvDescription;
        // The description shows only on the selected row, and only when that product is
        // discounted.
        textView8.setVisibility(isSelected && isDiscounted ? View.VISIBLE : View.GONE);
        boolean isDiscounted2 = productItem.isDiscounted();
        String description = "";
        // Non-discounted products keep an empty description. One-time purchases get fixed text.
        // Subscriptions with more than one discount cycle pass resources, period and cycle count
        // to uk0.b; otherwise the text combines the discount price with the period text from
        // uk0.e.
        if (isDiscounted2) {
            Resources resources3 = view.getResources();
            if (productItem.isOneTimePurchase()) {
                description = resources3.getString(R.string.premium_plan_subtitle_one_time_purchase);
                Intrinsics.checkNotNullExpressionValue(description, "resources.getString(R.st\u2026btitle_one_time_purchase)");
            } else {
                int cycles = productItem.getDiscountCycles();
                String discountPeriod = productItem.getDiscountPeriod();
                if (cycles > 1) {
                    Intrinsics.checkNotNullExpressionValue(resources3, "resources");
                    description = resources3.getString(R.string.premium_plan_subtitle_pay_as_you_go_first, uk0.b(resources3, discountPeriod, cycles));
                    Intrinsics.checkNotNullExpressionValue(description, "{\n                // Pay\u2026          )\n            }");
                } else {
                    Intrinsics.checkNotNullExpressionValue(resources3, "resources");
                    String periodText = uk0.e(discountPeriod, resources3);
                    description = resources3.getString(R.string.premium_plan_subtitle_pay_upfront_first, productItem.getFormattedDiscountPrice(), periodText);
                    Intrinsics.checkNotNullExpressionValue(description, "{\n                // Pay\u2026          )\n            }");
                }
            }
        }
        textView8.setText(description);
        // The listener is replaced on each bind so it always carries this row's current product.
        view.setOnClickListener(new ProductClickListener(productSelectLambda, productItem));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_subscription_item, parent, false);
        int missingId = R.id.subscriptionLayout;
        ConstraintLayout subscriptionLayout = (ConstraintLayout) j1_2.f(R.id.subscriptionLayout, viewInflate);
        if (subscriptionLayout != null) {
            missingId = R.id.subscriptionPrice;
            FrameLayout subscriptionPrice = (FrameLayout) j1_2.f(R.id.subscriptionPrice, viewInflate);
            if (subscriptionPrice != null) {
                missingId = R.id.tvDescription;
                TextView textView = (TextView) j1_2.f(R.id.tvDescription, viewInflate);
                if (textView != null) {
                    missingId = R.id.tvDiscountPercent;
                    TextView textView2 = (TextView) j1_2.f(R.id.tvDiscountPercent, viewInflate);
                    if (textView2 != null) {
                        missingId = R.id.tvDiscountPrice;
                        TextView textView3 = (TextView) j1_2.f(R.id.tvDiscountPrice, viewInflate);
                        if (textView3 != null) {
                            missingId = R.id.tvFreeTrialDuration;
                            TextView textView4 = (TextView) j1_2.f(R.id.tvFreeTrialDuration, viewInflate);
                            if (textView4 != null) {
                                missingId = R.id.tvOriginalPrice;
                                TextView textView5 = (TextView) j1_2.f(R.id.tvOriginalPrice, viewInflate);
                                if (textView5 != null) {
                                    missingId = R.id.tvPromoted;
                                    TextView textView6 = (TextView) j1_2.f(R.id.tvPromoted, viewInflate);
                                    if (textView6 != null) {
                                        missingId = R.id.tvSubscriptionName;
                                        TextView textView7 = (TextView) j1_2.f(R.id.tvSubscriptionName, viewInflate);
                                        if (textView7 != null) {
                                            missingId = R.id.tvSubscriptionPrice;
                                            TextView textView8 = (TextView) j1_2.f(R.id.tvSubscriptionPrice, viewInflate);
                                            if (textView8 != null) {
                                                // Built only when all ten child views are non-null;
                                                // the root is cast to FrameLayout.
                                                return new SubscriptionViewHolder(new ViewSubscriptionItemBinding((FrameLayout) viewInflate, subscriptionLayout, subscriptionPrice, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that first failing id,
        // and its resource name goes in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
