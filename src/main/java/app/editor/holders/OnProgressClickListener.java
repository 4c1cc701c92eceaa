/*
 * Callback DownloadHolder uses to hand over a tapped position and its progress view.
 */
package app.editor.holders;

import com.pelrebex.stylishtext.highlights.view.prograssBar.CircleProgressView;

public interface OnProgressClickListener {
    void onProgressClick(int position, CircleProgressView progressView);
}
