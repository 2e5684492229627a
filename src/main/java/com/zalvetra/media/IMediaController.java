/*
 * Abstracts a media controller: bind a player control and an anchor view, then show, hide, enable
 * or query it.
 */
package com.zalvetra.media;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
	void setMediaPlayer(MediaController.MediaPlayerControl player);

	void setAnchorView(View view);

	void setEnabled(boolean enabled);

	boolean isShowing();

	void hide();

	void show(int timeout);

	void show();

	void showOnce(View view);
}
