/*
 * A FlowCollector that stores each emitted value into holder.a and then throws j8.a_2 carrying
 * itself, so emit never returns normally.
 */
package flow.internal;

public final class ValueCollector implements FlowCollector {
    public final int kind;
    public final W7.q_2 holder;

    public ValueCollector(W7.q_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object emit(Object value, M7.d_2 continuation) {
        // Both kinds take the same steps: the value is written before the throw, so it is already
        // in holder.a when the throw leaves emit.
        switch (this.kind) {
            case 0 -> {
                this.holder.a = value;
                throw new j8.a_2(this);
            }
            default -> {
                this.holder.a = value;
                throw new j8.a_2(this);
            }
        }
    }
}
