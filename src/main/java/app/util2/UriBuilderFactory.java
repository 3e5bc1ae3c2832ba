/*
 * Hands out fluent wrappers around Uri.Builder, either seeded from an existing URL or empty. Each
 * setter changes the wrapped builder and returns the same wrapper for chaining.
 */
package app.util2;

import android.net.Uri;

public class UriBuilderFactory {

	public static class UriBuilder {

		private final Uri.Builder builder;

		public UriBuilder(final String url) {
			// An empty string is rejected; a null url fails on isEmpty with a
			// NullPointerException.
			if (url.isEmpty()) {
				throw new IllegalArgumentException("url must no be empty!");
			}

			final Uri parsed = Uri.parse(url);
			this.builder = parsed.buildUpon();
		}

		public UriBuilder() {
			this.builder = new Uri.Builder();
		}

		public UriBuilder setScheme(final String scheme) {
			builder.scheme(scheme);
			return this;
		}

		public UriBuilder setPath(final String path) {
			builder.path(path);
			return this;
		}

		public UriBuilder appendQueryParameter(String key, String value) {
			builder.appendQueryParameter(key, value);
			return this;
		}

		public Uri build() {
			return builder.build();
		}

		@Override
		public String toString() {
			// Builds a fresh Uri on each call, so the text reflects any later setter calls.
			return build().toString();
		}
	}

	public UriBuilderFactory() {

	}

	public UriBuilder newBuilderFor(String url) {
		return new UriBuilder(url);
	}

	public UriBuilder newBuilder() {
		return new UriBuilder();
	}
}
