/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): the stand-in's own GIFs. */
package com.giphy.sdk.ui.pagination;

import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Images;
import com.giphy.sdk.core.models.Media;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Takes the place of the Giphy server: the GIFs under giphy/ on the class path, listed in
 * giphy/index.txt (id, file, title, comma-separated tags; tab-separated).
 */
final class LocalGifs {
    private static List<Media> all;

    private LocalGifs() {
    }

    static synchronized List<Media> all() {
        if (all == null) {
            all = new ArrayList<>();
            try (InputStream in = LocalGifs.class.getResourceAsStream("/giphy/index.txt")) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] fields = line.split("\t");
                    URL url = LocalGifs.class.getResource("/giphy/" + fields[1]);
                    Image image = new Image(url.toString());
                    all.add(new Media(fields[0], fields[2], Arrays.asList(fields[3].split(",")), new Images(image)));
                }
            } catch (IOException e) {
                throw new IllegalStateException("giphy/index.txt unreadable", e);
            }
        }
        return all;
    }

    static Media find(String id) {
        for (Media media : all()) {
            if (media.getId().equals(id)) {
                return media;
            }
        }
        return null;
    }

    /**
     * The GIFs having the whole query, or any one of its words, as a tag (case ignored). An empty
     * query matches none.
     */
    static List<Media> search(String query) {
        String text = query.trim().toLowerCase(Locale.ROOT);
        List<String> words = Arrays.asList(text.split("\\s+"));
        List<Media> result = new ArrayList<>();
        for (Media media : all()) {
            for (String tag : media.getTags()) {
                if (tag.equals(text) || words.contains(tag)) {
                    result.add(media);
                    break;
                }
            }
        }
        return result;
    }
}
