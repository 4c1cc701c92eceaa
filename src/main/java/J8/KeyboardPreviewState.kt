package J8

/** The range the last inflated NormalSeekBar was given (max and start progress). */
object KeyboardPreviewState {
    @JvmField
    var maxProgress = 100

    @JvmField
    var startProgress = 0
}
