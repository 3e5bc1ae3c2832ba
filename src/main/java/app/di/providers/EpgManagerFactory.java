/*
 * Builds the EpgCache through AppModule.provideProgramRepository from four resolved inputs. On
 * each get() the providers are queried left to right: EPG repository, EPG data source,
 * RecallPolicy, then channel data repository. Their results go straight into the module call, and
 * nothing is stored between calls.
 */
package app.di.providers;

import app.channel.data.ChannelDataRepository;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.util.RecallPolicy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Assembles EpgCache from the local EPG repository, the EPG data source, a RecallPolicy and
 * the channel data repository.
 */
public final class EpgManagerFactory implements Factory<EpgCache> {
  private final AppModule module;

  private final Provider<EpgRepository> epgRepositoryProvider;

  /**
   * Source of the ZapiEpgDataSource, passed as the second argument.
   */
  private final Provider<ZapiEpgDataSource> epgProvider;

  /**
   * Supplies the RecallPolicy passed as the third argument to provideProgramRepository.
   */
  private final Provider<RecallPolicy> timeProvider;

  /**
   * Supplies the ChannelDataRepository passed as the last argument.
   */
  private final Provider<ChannelDataRepository> recorderProvider;

  public EpgManagerFactory(AppModule module, Provider<EpgRepository> epgRepositoryProvider,
      Provider<ZapiEpgDataSource> epgProvider, Provider<RecallPolicy> timeProvider,
      Provider<ChannelDataRepository> recorderProvider) {
    this.module = module;
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.epgProvider = epgProvider;
    this.timeProvider = timeProvider;
    this.recorderProvider = recorderProvider;
  }

  @Override
  public EpgCache get() {
    EpgCache provided = module.provideProgramRepository(epgRepositoryProvider.get(), epgProvider.get(), timeProvider.get(), recorderProvider.get());
    // A null cache from the module throws NullPointerException here.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<EpgCache> create(AppModule module,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<ZapiEpgDataSource> epgProvider,
      Provider<RecallPolicy> timeProvider,
      Provider<ChannelDataRepository> recorderProvider) {
    return new EpgManagerFactory(module, epgRepositoryProvider, epgProvider, timeProvider, recorderProvider);
  }
}
