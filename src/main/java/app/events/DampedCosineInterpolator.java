/*
 * An animation interpolator that maps input time t to 1 - e^(-t/decay) * cos(frequency * t), a
 * cosine swing that shrinks as t grows; at t = 0 both factors are 1, so the output starts at 0.
 */
package app.events;

import android.view.animation.Interpolator;

public final class DampedCosineInterpolator implements Interpolator {
    public double decay;
    public double frequency;
    public final int kind;

    public DampedCosineInterpolator(int i) {
        this.kind = i;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        switch (this.kind) {
        }
        double d = (double) f;
        return (float) ((Math.pow(2.718281828459045d, (-d) / this.decay) * -1.0d * Math.cos(this.frequency * d)) + 1.0d);
    }
}
