/*
 * Supplies an AdsLoaderFactory built from an Android Context and a DateFormatter, both taken from
 * the stored providers.
 */
package app.player.host;

import android.content.Context;
import app.util2.DateFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelListFactory implements Factory<AdsLoaderFactory> {
  private final Provider<Context> context;

  private final Provider<DateFormatter> dateFormatterProvider;

  public ChannelListFactory(Provider<Context> context,
      Provider<DateFormatter> dateFormatterProvider) {
    this.context = context;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  /**
   * Each call resolves both providers again and constructs a new AdsLoaderFactory, passing the
   * Context first and the formatter second to match the constructor.
   */
  @Override
  public AdsLoaderFactory get() {
    return new AdsLoaderFactory(context.get(), dateFormatterProvider.get());
  }

  /**
   * Static alternative to the constructor; it returns a new factory each time.
   */
  public static Factory<AdsLoaderFactory> create(Provider<Context> context,
      Provider<DateFormatter> dateFormatterProvider) {
    return new ChannelListFactory(context, dateFormatterProvider);
  }
}
