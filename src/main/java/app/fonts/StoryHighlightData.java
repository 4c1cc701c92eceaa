/*
 * Holds background, frame, sticker and font choices as plain public strings and flags, and renders
 * them in toString as one labelled entry per line.
 */
package app.fonts;

public final class StoryHighlightData {
    public String backgroundColor;
    public String backgroundName;
    public String frameCategoryName;
    public String frameName;
    public String frameColor;
    public boolean frameEditable;
    public String stickerCategoryName;
    public String stickerName;
    public String stickerColor;
    public boolean iconEditable;
    public String fontColor;

    @Override
    public final String toString() {
        // Each entry ends with a newline followed by a comma and space, so every line after the
        // first starts with ", ".
        StringBuilder builder = new StringBuilder();
        builder.append("StoryHighlightData{");
        // Some labels, such as this one, are written with no value, so they appear in the output
        // as a bare label and opening quote.
        builder.append("BackgroundColor='\n, ");
        builder.append("BackgroundCategoryName='").append(backgroundColor).append("\n, ");
        builder.append("BackgroundName='").append(backgroundName).append("\n, ");

        // These two overlay labels likewise carry no value, and neither do the frame and sticker
        // color category and color name labels below.
        builder.append("BackgroundOverlayColor='\n, ");
        builder.append("BackgroundOverlayColorOpacity='\n, ");

        builder.append("FrameCategoryName='").append(frameCategoryName).append("\n, ");
        builder.append("FrameName='").append(frameName).append("\n, ");
        builder.append("FrameColor='").append(frameColor).append("\n, ");
        builder.append("FrameColorCategoryName='\n, ");
        builder.append("FrameColorName='\n, ");
        builder.append("isFrameEditable='").append(frameEditable).append("\n, ");

        builder.append("stickerCategoryName='").append(stickerCategoryName).append("\n, ");
        builder.append("stickerName='").append(stickerName).append("\n, ");
        builder.append("stickerColor='").append(stickerColor).append("\n, ");
        builder.append("stickerColorCategoryName='\n, ");
        builder.append("stickerColorName='\n, ");
        builder.append("isIconEditable='").append(iconEditable).append("\n, ");
        // The last entry ends with a plain newline instead of the separator, so the closing brace
        // sits on its own line.
        builder.append("fontColor='").append(fontColor).append("\n");
        builder.append('}');
        return builder.toString();
    }
}
