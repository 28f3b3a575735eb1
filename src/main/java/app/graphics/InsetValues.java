/*
 * Immutable four-side inset value whose equals and hashCode cover every side, so equal insets
 * compare and hash alike. EMPTY is the all-zero value.
 */
package app.graphics;

/** The four inset sizes of a rectangle, compared by value. */
public final class InsetValues {
    public static final InsetValues EMPTY = new InsetValues(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object obj) {
        // A null or an object of another type is never equal.
        if (!(obj instanceof InsetValues)) {
            return false;
        }
        InsetValues other = (InsetValues) obj;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        // Folds the sides with multiplier 31. For example, (1,2,3,4) gives ((1*31+2)*31+3)*31+4 =
        // 31810.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
