package app.media;

import com.google.android.gms.internal.ads.t90;

import java.util.Arrays;

/**
 * A {@link Rating} given as a number of stars out of a maximum.
 */
public final class StarRating extends Rating {

  /**
   * Mode 0 of DeviceAdapter reads a StarRating back from a bundle.
   */
  public static final DeviceAdapter DEFAULT_ADAPTER = new DeviceAdapter(0);

  public final int maxStars;
  public final float starRating;

  /**
   * Creates an unset star rating with the given number of possible stars.
   */
  public StarRating(int maxStars) {
    t90.g(maxStars > 0, "maxStars must be a positive integer");
    this.maxStars = maxStars;
    // -1 marks an unset rating.
    this.starRating = -1f;
  }

  /**
   * Creates a star rating with the given number of possible stars and rating.
   *
   * @param maxStars The maximum number of stars.
   * @param starRating A rating in the range of 0 <= starRating <= maxStars.
   */
  public StarRating(int maxStars, float starRating) {
    t90.g(maxStars > 0, "maxStars must be a positive integer");
    t90.g(
        starRating >= 0f && starRating <= maxStars, "starRating is out of range [0, maxStars]");
    this.maxStars = maxStars;
    this.starRating = starRating;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof StarRating)) {
      return false;
    }
    StarRating other = (StarRating) object;
    // Plain float comparison: two unset ratings (-1) with the same maxStars are equal.
    return maxStars == other.maxStars && starRating == other.starRating;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {maxStars, starRating});
  }

  public static String intToBase36(int i) {
    // Character.MAX_RADIX is 36, giving the same keys as Integer.toString(i, 36) elsewhere.
    return Integer.toString(i, Character.MAX_RADIX);
  }
}
