/*
 * Builds a shared-element transition name for a video preview by joining a string resource and the
 * video's image token. It returns null when there is no video or the token is blank.
 */
package com.lanvonex.core.util;

import com.mnet.player.R;
import com.lanvonex.core.model.AvodVideo;

import app.util2.StringResolver;

public class PreviewTransitionNameProvider {
	private final StringResolver stringUtils;

	public PreviewTransitionNameProvider(StringResolver stringUtils) {
		this.stringUtils = stringUtils;
	}

	public String getPreviewTransitionName(AvodVideo avodVideo) {
		if (avodVideo == null || stringUtils.isBlank(avodVideo.getImageToken())) {
			return null;
		}

		// With resource text P and token T the result is "P_T", so previews with the same token
		// share a name.
		return stringUtils.getString(R.string.transition_name_preview) + "_" + avodVideo.getImageToken();
	}
}
