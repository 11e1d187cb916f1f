package time;

import java.time.Period;

/** An ISO-8601 period of the store ("P1M", "P1Y", "P3D"), read through java.time.Period. */
public final class IsoPeriod {
    private final Period period;

    private IsoPeriod(Period period) {
        this.period = period;
    }

    /** Throws java.time.format.DateTimeParseException for text that is not an ISO period (e.g. ""). */
    public static IsoPeriod parse(CharSequence text) {
        return new IsoPeriod(Period.parse(text));
    }

    public int getYears() {
        return period.getYears();
    }

    public int getMonths() {
        return period.getMonths();
    }

    public int getDays() {
        return period.getDays();
    }
}
