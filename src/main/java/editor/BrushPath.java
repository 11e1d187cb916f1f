package editor;

/**
 * Geometry of a brush stroke as one of two shapes defined here: a Line segment between two points
 * and a Point with a radius. Both are value classes whose equals, hashCode and toString cover
 * every coordinate, which lets BrushAction compare its path lists by content.
 */
public abstract class BrushPath {

    /**
     * Straight segment from (startX, startY) to (endX, endY); no unit or coordinate space is fixed
     * here.
     */
    public static final class Line extends BrushPath {
        public final float startX;
        public final float startY;
        public final float endX;
        public final float endY;

        public Line(float startX, float startY, float endX, float endY) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Line)) {
                return false;
            }
            Line line = (Line) other;
            // Compared with Float.compare rather than ==, so NaN coordinates equal each other and
            // 0.0f differs from -0.0f, keeping equals consistent with Float.hashCode.
            return Float.compare(this.startX, line.startX) == 0 && Float.compare(this.startY, line.startY) == 0 && Float.compare(this.endX, line.endX) == 0 && Float.compare(this.endY, line.endY) == 0;
        }

        @Override
        public final int hashCode() {
            // Folds the four coordinates in declaration order with multiplier 31; for example,
            // all-zero coordinates give 0 because Float.hashCode(0f) is 0.
            return Float.hashCode(this.endY) + ((Float.hashCode(this.endX) + ((Float.hashCode(this.startY) + (Float.hashCode(this.startX) * 31)) * 31)) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Line(startX=");
            sb.append(this.startX);
            sb.append(", startY=");
            sb.append(this.startY);
            sb.append(", endX=");
            sb.append(this.endX);
            sb.append(", endY=");
            sb.append(this.endY);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Single dab centred at (startX, startY) with the given radius.
     */
    public static final class Point extends BrushPath {
        public final float startX;
        public final float startY;
        public final float radius;

        public Point(float startX, float startY, float radius) {
            this.startX = startX;
            this.startY = startY;
            this.radius = radius;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Point)) {
                return false;
            }
            Point point = (Point) other;
            return Float.compare(this.startX, point.startX) == 0 && Float.compare(this.startY, point.startY) == 0 && Float.compare(this.radius, point.radius) == 0;
        }

        @Override
        public final int hashCode() {
            // Same 31-multiplier scheme as Line, over startX, startY and radius in that order.
            return Float.hashCode(this.radius) + ((Float.hashCode(this.startY) + (Float.hashCode(this.startX) * 31)) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Point(startX=");
            sb.append(this.startX);
            sb.append(", startY=");
            sb.append(this.startY);
            sb.append(", radius=");
            sb.append(this.radius);
            sb.append(')');
            return sb.toString();
        }
    }
}
