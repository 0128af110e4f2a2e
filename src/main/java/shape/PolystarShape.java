package shape;

import android.graphics.PointF;

/**
 * Immutable after construction: every field is final and set once, and the getters return the
 * stored references.
 */
public class PolystarShape implements o1.c_2 {

    private final String name;
    private final PolystarType type;

    private final n1.b_2 points;
    private final n1.m_2<PointF, PointF> position;
    private final n1.b_2 rotation;
    private final n1.b_2 innerRadius;
    private final n1.b_2 innerRoundedness;
    private final n1.b_2 outerRadius;
    private final n1.b_2 outerRoundedness;
    private final boolean hidden;
    private final boolean reversed;

    /**
     * Radii come before roundedness in the arguments, unlike the field order. All four share one
     * type, so swapped arguments still compile.
     */
    public PolystarShape(
            String name,
            PolystarType type,
            n1.b_2 points,
            n1.m_2<PointF, PointF> position,
            n1.b_2 rotation,
            n1.b_2 innerRadius,
            n1.b_2 outerRadius,
            n1.b_2 innerRoundedness,
            n1.b_2 outerRoundedness,
            boolean hidden,
            boolean reversed
    ) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundedness = innerRoundedness;
        this.outerRoundedness = outerRoundedness;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    @Override
    public j1.c_2 a(com.airbnb.lottie.n_2 drawable, p1.b_2 layer) {
        // Builds a new object on every call and caches nothing.
        return new j1.n_2(drawable, layer, this);
    }

    public n1.b_2 getInnerRadius() {
        return innerRadius;
    }

    public n1.b_2 getInnerRoundedness() {
        return innerRoundedness;
    }

    public String getName() {
        return name;
    }

    public n1.b_2 getOuterRadius() {
        return outerRadius;
    }

    public n1.b_2 getOuterRoundedness() {
        return outerRoundedness;
    }

    public n1.b_2 getPoints() {
        return points;
    }

    public n1.m_2<PointF, PointF> getPosition() {
        return position;
    }

    public n1.b_2 getRotation() {
        return rotation;
    }

    public PolystarType getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }

    public enum PolystarType {
        /**
         * The number is a lookup code, not a count: STAR is 1 and POLYGON is 2.
         */
        STAR(1),
        POLYGON(2);

        private final int sides;

        PolystarType(int sides) {
            this.sides = sides;
        }

        /**
         * Any code other than 1 or 2 returns null, so callers must check the result.
         */
        public static PolystarType fromSides(int sides) {
            for (PolystarType type : PolystarType.values()) {
                if (type.sides == sides) {
                    return type;
                }
            }
            return null;
        }
    }

}
