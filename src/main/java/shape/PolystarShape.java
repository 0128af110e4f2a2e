/*
 * Immutable Lottie content model for a star or polygon shape. It stores the animatable values that
 * describe the shape and, through toContent, passes itself to a new PolystarContent, which reads
 * them back through the getters. PolystarType maps an integer code to one of the two shape kinds.
 */
package shape;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.PolystarContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class PolystarShape implements ContentModel {

    private final String name;
    private final PolystarType type;

    /**
     * Each animatable value is kept as passed, including any null, and its getter returns it
     * unchanged.
     */
    private final AnimatableFloatValue points;
    private final AnimatableValue<PointF, PointF> position;
    private final AnimatableFloatValue rotation;
    private final AnimatableFloatValue innerRadius;
    private final AnimatableFloatValue innerRoundedness;
    private final AnimatableFloatValue outerRadius;
    private final AnimatableFloatValue outerRoundedness;
    private final boolean hidden;
    private final boolean reversed;

    /**
     * The parameters come in a different order from the field declarations (outerRadius before
     * innerRoundedness), so callers must follow this signature and not the field list.
     */
    public PolystarShape(
            String name,
            PolystarType type,
            AnimatableFloatValue points,
            AnimatableValue<PointF, PointF> position,
            AnimatableFloatValue rotation,
            AnimatableFloatValue innerRadius,
            AnimatableFloatValue outerRadius,
            AnimatableFloatValue innerRoundedness,
            AnimatableFloatValue outerRoundedness,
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
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new PolystarContent(drawable, layer, this);
    }

    public AnimatableFloatValue getInnerRadius() {
        return innerRadius;
    }

    public AnimatableFloatValue getInnerRoundedness() {
        return innerRoundedness;
    }

    public String getName() {
        return name;
    }

    public AnimatableFloatValue getOuterRadius() {
        return outerRadius;
    }

    public AnimatableFloatValue getOuterRoundedness() {
        return outerRoundedness;
    }

    public AnimatableFloatValue getPoints() {
        return points;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableFloatValue getRotation() {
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

    /**
     * The two shape kinds, each tagged with an integer code that fromSides looks up.
     */
    public enum PolystarType {
        STAR(1),
        POLYGON(2);

        /**
         * Set for each constant: 1 for STAR, 2 for POLYGON.
         */
        private final int sides;

        PolystarType(int sides) {
            this.sides = sides;
        }

        /**
         * Scans the constants for a matching code, so fromSides(2) returns POLYGON, while an
         * unknown code such as 3 returns null and the caller gets no default.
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
