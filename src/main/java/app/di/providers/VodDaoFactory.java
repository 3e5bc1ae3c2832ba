/*
 * Supplies VodStatusDao by getting the Room database from its provider and returning that
 * database's vodStatusDao() through AppModule.provideVodDao.
 */
package app.di.providers;

import com.lanvonex.core.component.hub.vod.status.VodStatusDao;
import com.lanvonex.core.room.LanvonexRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VodDaoFactory implements Factory<VodStatusDao> {
  private final AppModule module;

  private final Provider<LanvonexRoomDatabase> databaseProvider;

  public VodDaoFactory(AppModule module, Provider<LanvonexRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VodStatusDao get() {
    // The database provider is read on every get(), so whether all DAOs share one database depends
    // on how that binding is scoped; a null DAO throws NullPointerException.
    return Preconditions.checkNotNull(module.provideVodDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VodStatusDao> create(AppModule module,
      Provider<LanvonexRoomDatabase> databaseProvider) {
    return new VodDaoFactory(module, databaseProvider);
  }
}
