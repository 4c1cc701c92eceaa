package models;

import app.theme.ThemeItem;

import java.util.ArrayList;

/**
 * The root of assets/theme/keypad_theme.json: the list of ready-made keyboard themes.
 */
public final class ThemeConfig {
    private ArrayList<ThemeItem> themes;

    public ArrayList<ThemeItem> getThemes() {
        return themes;
    }
}
