package app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out whatever SeriesPage the held SeriesComponentFactory returns on each get, and throws
 * NullPointerException with the shown message when that result is null.
 */
public final class ResultFactory implements Factory<SeriesPage> {
  /**
   * Held directly, not through a provider.
   */
  private final SeriesComponentFactory resultProvider;

  public ResultFactory(SeriesComponentFactory resultProvider) {
    this.resultProvider = resultProvider;
  }

  public static Factory<SeriesPage> create(SeriesComponentFactory resultProvider) {
    return new ResultFactory(resultProvider);
  }

  @Override
  public SeriesPage get() {
    return Preconditions.checkNotNull(resultProvider.getSeriesPage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
