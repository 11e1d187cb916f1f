package com.google.android.gms.internal.ads;

import android.content.res.Resources;

import ixvelio.app.remove.R;

/**
 * App helpers merged by R8 under this name (not AdMob): the localized text of a store billing
 * period (ISO-8601, "P1M", "P1Y", "P3D", "P2W").
 */
public final class uk0 {
    private uk0() {
    }

    /** One period: "month" for P1M, "3 days" for P3D ("" for an empty or unreadable period). */
    public static String e(String isoPeriod, Resources resources) {
        int[] parts = parse(isoPeriod);
        if (parts == null) {
            return "";
        }
        if (parts[0] == 1) {
            return resources.getString(UNIT_NAMES[parts[1]]);
        }
        return resources.getQuantityString(UNIT_PLURALS[parts[1]], parts[0], parts[0]);
    }

    /** count periods together: "3 months" for (P1M, 3), "2 years" for (P1Y, 2). */
    public static String b(Resources resources, String isoPeriod, int count) {
        int[] parts = parse(isoPeriod);
        if (parts == null) {
            return "";
        }
        int total = parts[0] * Math.max(count, 1);
        return resources.getQuantityString(UNIT_PLURALS[parts[1]], total, total);
    }

    private static final int[] UNIT_NAMES = {
            R.string.premium_period_day, R.string.premium_period_week, R.string.premium_period_month, R.string.premium_period_year};
    private static final int[] UNIT_PLURALS = {
            R.plurals.premium_period_days, R.plurals.premium_period_weeks, R.plurals.premium_period_months, R.plurals.premium_period_years};

    /** {amount, unit index (0 day, 1 week, 2 month, 3 year)} of the period's largest unit, or null. */
    private static int[] parse(String isoPeriod) {
        if (isoPeriod == null || isoPeriod.length() < 3 || isoPeriod.charAt(0) != 'P') {
            return null;
        }
        String units = "DWMY";
        int number = 0;
        int[] best = null;
        for (int i = 1; i < isoPeriod.length(); i++) {
            char c = isoPeriod.charAt(i);
            if (Character.isDigit(c)) {
                number = number * 10 + (c - '0');
            } else {
                int unit = units.indexOf(c);
                if (unit < 0) {
                    return null;
                }
                if (number > 0 && (best == null || unit > best[1])) {
                    best = new int[]{number, unit};
                }
                number = 0;
            }
        }
        return best;
    }
}
