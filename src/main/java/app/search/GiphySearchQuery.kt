package app.search

/**
 * The keyboard's GIF categories: "recents" stands for the recently sent GIFs; any other category
 * is searched by its name.
 */
class GiphySearchQuery {
    companion object {
        const val recents = "recents"
    }
}
