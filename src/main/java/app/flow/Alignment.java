package app.flow;

/** Where a FlowLayoutManager puts each line's items: at the start, the end or the middle. */
public enum Alignment {
    LEFT,
    RIGHT,
    CENTER
}
