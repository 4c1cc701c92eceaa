package shapes;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * An edge with a small triangular tail under one of three equal sections (1 to 3), pointing to the
 * selected one. Any other section gives a straight edge.
 */
public final class BorderWidth extends EdgeTreatment {
    private final int section;

    public BorderWidth(int section) {
        this.section = section;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        if (section >= 1 && section <= 3) {
            float middle = length * (2 * section - 1) / 6f;
            float size = length / 36f * interpolation;
            shapePath.lineTo(middle - size, 0f);
            shapePath.lineTo(middle, -size);
            shapePath.lineTo(middle + size, 0f);
        }
        shapePath.lineTo(length, 0f);
    }
}
