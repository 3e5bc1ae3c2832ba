/*
 * Supplies the EpgEntityDao that AppModule.provideEpgDao derives from the Room database. get()
 * first resolves LanvonexRoomDatabase from databaseProvider and then hands it to the module.
 * Nothing is cached here, so repeated calls repeat both steps.
 */
package app.di.providers;

import com.lanvonex.core.epg.EpgEntityDao;
import com.lanvonex.core.room.LanvonexRoomDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EpgDaoFactory implements Factory<EpgEntityDao> {
  private final AppModule module;

  private final Provider<LanvonexRoomDatabase> databaseProvider;

  public EpgDaoFactory(AppModule module, Provider<LanvonexRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EpgEntityDao get() {
    EpgEntityDao provided = module.provideEpgDao(databaseProvider.get());
    // A null DAO is turned into NullPointerException with this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<EpgEntityDao> create(AppModule module,
      Provider<LanvonexRoomDatabase> databaseProvider) {
    return new EpgDaoFactory(module, databaseProvider);
  }
}
