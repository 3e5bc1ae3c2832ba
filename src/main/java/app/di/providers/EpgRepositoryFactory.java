/*
 * Supplies EpgRepository by passing an EpgEntityDao and an EpgEntityMapper to
 * AppModule.provideEpgRepository. On each get() the DAO is resolved before the mapper, and the
 * module's result is checked for null before it is returned.
 */
package app.di.providers;

import com.lanvonex.core.epg.EpgEntityDao;
import com.lanvonex.core.epg.EpgEntityMapper;
import com.lanvonex.core.epg.EpgRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EpgRepositoryFactory implements Factory<EpgRepository> {
  private final AppModule module;

  /**
   * Provides the EpgEntityDao given as the first argument to provideEpgRepository.
   */
  private final Provider<EpgEntityDao> serviceProvider;

  /**
   * Provides the EpgEntityMapper given as the second argument.
   */
  private final Provider<EpgEntityMapper> dbProvider;

  public EpgRepositoryFactory(AppModule module, Provider<EpgEntityDao> serviceProvider,
      Provider<EpgEntityMapper> dbProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public EpgRepository get() {
    EpgRepository provided = module.provideEpgRepository(serviceProvider.get(), dbProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<EpgRepository> create(AppModule module,
      Provider<EpgEntityDao> serviceProvider,
      Provider<EpgEntityMapper> dbProvider) {
    return new EpgRepositoryFactory(module, serviceProvider, dbProvider);
  }
}
