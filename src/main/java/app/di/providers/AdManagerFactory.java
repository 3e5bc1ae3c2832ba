/*
 * Supplies a CommandHolder by passing the Context resolved from contextProvider to
 * AppModule2.provideAdManager. Nothing is cached, so each get() resolves the Context again and the
 * module builds a new holder.
 */
package app.di.providers;

import android.content.Context;

import com.lanvonex.core.util.n1.CommandHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdManagerFactory implements Factory<CommandHolder> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public AdManagerFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommandHolder get() {
    CommandHolder provided = module.provideAdManager(contextProvider.get());
    // A null result from the module throws NullPointerException with this message instead of
    // reaching the injection site.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<CommandHolder> create(AppModule2 module,
      Provider<Context> contextProvider) {
    return new AdManagerFactory(module, contextProvider);
  }
}
