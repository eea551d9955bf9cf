package sk.minotra.gigajump.util;

/**
 * A helper class which supports basic manipulation of a rectangle (x, y, width and height).
 *
 * A visibility flag is added, which can be used to exclude the rectangle
 * from collision checks.
 */
public class RectangleFloat {

    /**
     * Position in screen
     */
    public float x = 0, y = 0;

    /**
     * Size of rectangle
     */
    public float width = 0, height = 0;

    /**Visibility flag*/
    private boolean visibility = true;

    /**
     * Creates new Rectangle in the reset state
     */
    public RectangleFloat() {
        // Fields start at 0 and are then overwritten by reset()'s sentinel values.
        reset();
    }

    /**
     * Creates a new rectangle filled by specified values.
     *
     * @param x x coordinate of a rectangle
     * @param y y coordinate of a rectangle
     * @param width width of a rectangle
     * @param height height of a rectangle
     */
    public RectangleFloat(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Creates a duplicate instance of a given rectangle
     *
     * @param src source rectangle to be cloned
     */
    public RectangleFloat(RectangleFloat src) {
        // Copies visibility too, unlike the offset constructor, which leaves it true.
        copyFrom(src);
    }

    /**
     * Creates a new Rectangle instance, which represents the source rectangle moved by given offset
     *
     * @param src source Rectangle used to create new instamce
     * @param offsetX x delta in screen to the source
     * @param offsetY y delta in screen to the source
     */
    public RectangleFloat(RectangleFloat src, float offsetX, float offsetY) {
        // Visibility is not taken from src, so the new rectangle is visible.
        x       = src.x + offsetX;
        y       = src.y + offsetY;
        width   = src.width;
        height  = src.height;
    }

    /**
     * Sets all values of this Rectangle by given source rectangle.
     *
     * @param src sourcevalues for recangle size and position
     */
    public void copyFrom(RectangleFloat src) {
        x = src.x;
        y = src.y;
        width = src.width;
        height = src.height;
        visibility = src.visibility;
    }

    /**
     * Merges this Rectangle with same other one. This means that position is
     * filled by minimum x y values and size is chosen as maximum possibe width
     * or height value.
     *
     * @param merged marged rectangle
     */
    public void merge(RectangleFloat merged) {
        if (merged != null) {
            // Far edges are taken before x and y move, since getRight and getBottom depend on
            // them. For example, (0,0,10,10) merged with (5,5,10,10) gives (0,0,15,15). A reset
            // rectangle pulls x and y to -999999. Visibility is unchanged.
            float right = Math.max(getRight(), merged.getRight());
            float bottom = Math.max(getBottom(), merged.getBottom());

            x = Math.min(x, merged.x);
            y = Math.min(y, merged.y);

            width = right  - x;
            height = bottom - y;
        }
    }

    /**
     * Gets the x position of the rightmost edge of the rectangle
     *
     * @return float The right edge of the rectangle
     */
    public float getRight() {
        return x + width;
    }

    /**
     * Gets the y position of the bottom edge of the rectangle
     *
     * @return float The bottom edge of the rectangle
     */
    public float getBottom() {
        return y + height;
    }

    /**
     * Gets the x position of the rectangle center
     *
     * @return float The center position of the rectangle
     */
    public float getCenterX() {
        // Float division keeps the half exactly, so width 5 adds 2.5, where the int version adds
        // 2.
        return x + (width / 2);
    }

    /**
     * Gets the y position of the rectangle center
     *
     * @return float The center position of the rectangle
     */
    public float getCenterY() {
        return y + (height / 2);
    }

    /**
     * Tests if a specified coordinate is inside the rectangle
     *
     * @param targetX The x coordinate to be tested
     * @param targetY The y coordinate to be tested
     * @return boolean True if the point is inside the rectangle
     */
    public boolean contains(float targetX, float targetY) {
        // Both edges are inclusive. Any NaN coordinate makes every comparison false, so the point
        // is outside.
        return ((targetX >= x && targetX <= getRight()) && (targetY >= y && targetY <= getBottom()));
    }

    /**
     * Checks if two rectangles intersect
     *
     * @param r2 The second rectangle to be tested for intersection
     * @return boolean True if the rectangles intersect
     */
    public boolean intersects(RectangleFloat r2) {
        // Edges that only touch do not count. For example, (0,0,10,10) and (10,0,5,5) give false.
        // A null r2 gives false, and visibility is ignored.
        return !(r2 == null || getBottom() <= r2.y || y >= r2.getBottom() ||
            getRight() <= r2.x || x >= r2.getRight());
    }

    /**
     * Test if specified other rectangle intersects this one and if so
     * returns a rectangle which represents just part of specified other
     * rectangle which is contained in this one.
     *
     * @param testedRect tested rectangle
     *
     * @return null if the rectangles do not intersect, otherwise a new RectangleFloat
     *   instance with position and size of the intersection of two rectangles.
     */
    public RectangleFloat getIntersectsRectangle(RectangleFloat testedRect) {
        RectangleFloat resultQuad;

        // A null testedRect yields null, because intersects rejects it first.
        if(!intersects(testedRect)) {
            resultQuad = null;
        } else {
            resultQuad = new RectangleFloat();
            resultQuad.x = Math.max(x, testedRect.x);
            resultQuad.y = Math.max(y, testedRect.y);

            // Positive, because intersects has already ruled out touching or separated edges. For
            // example, (0,0,10,10) and (5,5,10,10) give (5,5,5,5).
            resultQuad.width = Math.min(getRight(), testedRect.getRight()) - resultQuad.x;
            resultQuad.height = Math.min(getBottom(), testedRect.getBottom()) - resultQuad.y;
        }

        return resultQuad;
    }


    /**
     * This overloads rather than overrides Object.equals. Fields are compared with exact float ==,
     * so 0.0F equals -0.0F, NaN never matches, and visibility is ignored.
     */
    public boolean equals(RectangleFloat targetRect) {
        return targetRect != null ?
            x == targetRect.x && y == targetRect.y &&
            width == targetRect.width && height == targetRect.height
        : false;
    }

    /**
     * Sets position and size of rectangle to an unset value.
     */
    public void reset() {
        // Sentinel values with negative size: getRight() then returns -1999998.0F.
        x=-999999.0F;
        y=-999999.0F;
        width=-999999.0F;
        height=-999999.0F;
        visibility = true;
    }

    /**
     * Sets this rectangle to visible for checkCollisions.
     */
    public void setVisible() {
        visibility = true;
    }

    /**
     * Sets this rectangle to be invisible for checkCollisions().
     */
    public void setInvisible() {
        visibility = false;
    }

    /**
     * Gets current Rectangle visibility status
     *
     * @return visibility status of this rectangle
     */
    public boolean  getVisibility() {
        return visibility;
    }
} // class RectangleFloat
