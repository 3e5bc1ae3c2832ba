/*
 * Supplies the LanvonexRoomDatabase by passing the resolved Context to
 * AppModule.provideRoomDatabase. This class stores no database of its own, so each get() calls the
 * module again, and reusing one database depends on the module.
 */
package app.di.providers;

import android.content.Context;

import com.lanvonex.core.room.LanvonexRoomDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RoomDatabaseFactory implements Factory<LanvonexRoomDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public RoomDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LanvonexRoomDatabase get() {
    LanvonexRoomDatabase provided = module.provideRoomDatabase(contextProvider.get());
    // A null database throws NullPointerException here.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<LanvonexRoomDatabase> create(AppModule module,
      Provider<Context> contextProvider) {
    return new RoomDatabaseFactory(module, contextProvider);
  }
}
